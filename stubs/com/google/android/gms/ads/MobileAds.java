// Stand-in for Google Mobile Ads' MobileAds: start-up through the same manager as StartupTask.
package com.google.android.gms.ads;

import T1.D0_2;
import T1.InitListener;

import android.content.Context;

public final class MobileAds {
    public static void initialize(Context context, InitListener listener) {
        D0_2 manager = D0_2.f();
        synchronized (manager.a) {
            manager.e.add(listener);
        }
        manager.p(context);
    }
}
