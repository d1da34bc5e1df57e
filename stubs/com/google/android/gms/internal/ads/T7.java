// Stand-in for Google Mobile Ads' flag store: the flags are fixed locally, so there is nothing to load.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class T7 {
    public static final r8 ja = new r8();

    public static void a(Context context) {
    }

    public Object a(r8 flag) {
        return flag.t();
    }
}
