// Stand-in for Google Mobile Ads' background start-up task.
package com.google.android.gms.internal.ads;

import T1.D0_2;

import android.content.Context;

public final class ry implements Runnable {
    public final D0_2 manager;
    public final Context context;

    public ry(D0_2 manager, int kind, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.p(context);
    }
}
