// Stand-in for Google Mobile Ads' start-up task for executor b.
package r3;

import T1.D0_2;

import android.content.Context;

public final class a_2 implements Runnable {
    public final D0_2 manager;
    public final Context context;

    public a_2(D0_2 manager, int kind, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.p(context);
    }
}
