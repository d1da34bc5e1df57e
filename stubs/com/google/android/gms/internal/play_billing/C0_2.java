// Stand-in for Play Billing's log entry: one line of text.
package com.google.android.gms.internal.play_billing;

public final class C0_2 {
    public final String text;

    public C0_2(String text) {
        this.text = text;
    }
}
