// Stand-in for a Google Mobile Ads start-up flag. Every flag is off, so start-up runs on the
// calling thread.
package com.google.android.gms.internal.ads;

public final class r8 {
    // Start up on a background thread; start up on executor b.
    public static final r8 a = new r8();
    public static final r8 b = new r8();

    public Object t() {
        return Boolean.FALSE;
    }
}
