/*
 * Receives the outcome of an interstitial load for MainActivity: a failure clears the activity's
 * ad, while a success stores the ad and attaches a kind 0 AdCallbackAdapter so later ad events
 * reach MainActivity.
 */
package app.button.listeners;

import T1.J_2;

import galrero.aplications.com.button.activity.MainActivity;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.qa;

public final class InterstitialLoadCallback extends Y1.b_2 {
    public final MainActivity activity;

    public InterstitialLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void c(N1.i_2 adError) {
        this.activity.interstitialAd = null;
    }

    @Override
    public final void e(Object obj) {
        // The loaded object is cast to qa to reach its client; a RemoteException while attaching
        // the adapter is logged, and the ad stays stored.
        Y1.a_2 interstitialAd = (Y1.a_2)obj;
        activity.interstitialAd = interstitialAd;
        AdCallbackAdapter adCallbackAdapter = new AdCallbackAdapter(this, 0);

        try {
            J_2 client = ((qa) interstitialAd).c;
            if (client != null) {
                client.H3(new T1.s_2(adCallbackAdapter));
            }
        } catch (RemoteException e) {
            X1.h_2.i("#007 Could not call remote method.", e);
        }
    }
}
