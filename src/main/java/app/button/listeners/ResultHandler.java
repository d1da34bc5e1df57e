/*
 * Handles a result for one of two owners chosen by type. Type 0 treats the owner as MainActivity
 * and shows the result text in a toast, ignoring null results; any other type treats the owner as
 * a PurchaseListener and drives its activity's startup from the consent state.
 */
package app.button.listeners;

import galrero.aplications.com.button.activity.MainActivity;

import android.widget.Toast;

public final class ResultHandler {
    public final int type;
    public final Object owner;

    public ResultHandler(Object obj, int type) {
        this.type = type;
        this.owner = obj;
    }

    public final void onResult(B0.a_2 result) {
        Object obj = this.owner;

        switch (type) {
            case 0:
                MainActivity activity = (MainActivity)obj;
                if (result != null) {
                    Toast.makeText(activity, result.t, 0).show();
                }
                return;

            default:
                MainActivity activity2 = ((PurchaseListener)obj).activity;

                // getAndSet lets the startup task run at most once per initDone flag, even when
                // several results arrive; it runs on a new thread because StartupTask kind 0 does
                // the ad settings setup outside the UI thread.
                if (activity2.consentInfo.t.a() && !activity2.initDone.getAndSet(true)) {
                    new Thread(new StartupTask(activity2, 0)).start();
                }

                if (activity2.consentInfo.t.b() == 3) {
                    activity2.invalidateOptionsMenu();
                }
                return;
        }
    }
}
