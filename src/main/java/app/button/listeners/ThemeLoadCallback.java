package app.button.listeners;

import T1.J_2;

import galrero.aplications.com.button.activity.ThemeSelectorActivity;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.qa;

/**
 * Keeps the theme screen's loaded interstitial on the activity and clears it when loading fails.
 */
public final class ThemeLoadCallback extends Y1.b_2 {
    public final ThemeSelectorActivity activity;

    public ThemeLoadCallback(ThemeSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void c(N1.i_2 adError) {
        activity.interstitialAd = null;
    }

    @Override
    public final void e(Object obj) {
        Y1.a_2 interstitialAd = (Y1.a_2) obj;
        activity.interstitialAd = interstitialAd;
        try {
            J_2 client = ((qa) interstitialAd).c;
            // Kind 1: a click on the ad unlocks the themes, closing it counts the attempt.
            if (client != null) {
                client.H3(new T1.s_2(new AdCallbackAdapter(activity, 1)));
            }
        } catch (RemoteException e) {
            X1.h_2.i("#007 Could not call remote method.", e);
        }
    }
}
