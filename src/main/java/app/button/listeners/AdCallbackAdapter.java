/*
 * Routes ad callbacks to one of three targets chosen by the kind field: 0 means an
 * InterstitialLoadCallback owned by MainActivity, 1 a ThemeSelectorActivity, and any other value a
 * mediation listener cast to gt. Each overridden callback switches on kind, so the object given to
 * the constructor must match the kind or the cast in that branch throws ClassCastException.
 * InterstitialLoadCallback creates kind 0 instances once an ad has loaded, and the adapter
 * constructor fixes kind at 2 for the mediation path.
 */
package app.button.listeners;

import galrero.aplications.com.button.R;
import galrero.aplications.com.button.activity.MainActivity;
import galrero.aplications.com.button.activity.ThemeSelectorActivity;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.internal.ads.gt;

import p2.A_2;

public final class AdCallbackAdapter extends N1.q_2 {
    /**
     * Selects the branch in every callback; it is set once in a constructor and never changes.
     */
    public final int kind;
    /**
     * Object the callbacks act on; its runtime type must agree with kind.
     */
    public final Object target;

    /**
     * Fixes kind at 2, so every callback takes the default branch and casts the listener to gt;
     * the adapter argument is not stored.
     */
    public AdCallbackAdapter(AbstractAdViewAdapter adapter, Z1.j listener) {
        super();

        this.kind = 2;
        this.target = listener;
    }

    public AdCallbackAdapter(Object obj, int kind) {
        super();

        this.kind = kind;
        this.target = obj;
    }

    private final void ignoreMainEvent() {
    }

    private final void ignoreThemeEvent() {
    }

    @Override
    public void a() {
        // Only kind 1 reacts here: it drops the activity's interstitial reference and schedules
        // hideRunnable one second later.
        switch (kind) {
            case 1:
                ThemeSelectorActivity themeSelectorActivity = (ThemeSelectorActivity)target;
                themeSelectorActivity.interstitialAd = null;
                Handler handler = themeSelectorActivity.handler;
                Runnable runnable = themeSelectorActivity.hideRunnable;

                // The handler is created lazily on the main looper; when it already exists, any
                // pending hideRunnable is removed first so repeated calls leave one delayed run
                // queued instead of several.
                if (handler == null) {
                    themeSelectorActivity.handler = new Handler(Looper.getMainLooper());
                } else {
                    handler.removeCallbacks(runnable);
                }

                themeSelectorActivity.handler.postDelayed(runnable, 1000L);
                return;

            default:
                return;
        }
    }

    @Override
    public final void b() {
        Object obj = target;
        switch (kind) {
            // Kind 0 at once requests the next interstitial with a fresh InterstitialLoadCallback,
            // then continues with the action that followed the ad in MainActivity.
            case 0:
                InterstitialLoadCallback interstitialLoadCallback = (InterstitialLoadCallback)obj;
                MainActivity activity = interstitialLoadCallback.activity;

                N1.d_2 adRequest = new N1.d_2(new A3.g_2(20));
                Y1.a_2.a(activity, activity.getString(R.string.inter_main), adRequest, new InterstitialLoadCallback(activity));
                MainActivity activity2 = interstitialLoadCallback.activity;
                // Only a conta value that begins with "Mail" sends mail; any other value,
                // including one with "Mail" later in the string, goes to the transition redirect.
                if (activity2.conta.startsWith("Mail")) {
                    activity2.sendMail();
                    return;
                } else {
                    activity2.startTransitionRedirect();
                    return;
                }

            case 1:
                ThemeSelectorActivity themeSelectorActivity = (ThemeSelectorActivity)obj;
                themeSelectorActivity.interstitialAd = null;
                // The attempt counter is stored under "count" before the reload decision, so the
                // saved value matches what was checked.
                themeSelectorActivity.prefs.edit().putInt("count", themeSelectorActivity.adAttempts).apply();
                // Reloading stops once adAttempts reaches 3: with 2 another ad is requested, with
                // 3 nothing more happens.
                if (themeSelectorActivity.adAttempts < 3) {
                    themeSelectorActivity.loadInterstitialAd();
                    return;
                }
                return;

            default:
                // The default branch checks for the main thread, then forwards to the mediation
                // listener's remote object; a RemoteException is logged and swallowed, so the
                // caller never sees it.
                gt mediationListener = (gt)((Z1.j)obj);
                A_2.c("#008 Must be called on the main UI thread.");
                X1.h_2.b("Adapter called onAdClosed.");
                try {
                    mediationListener.u.c();
                    return;
                } catch (RemoteException e) {
                    X1.h_2.i("#007 Could not call remote method.", e);
                    return;
                }
        }
    }

    @Override
    public void d() {
        // Kinds 0 and 1 clear the stored interstitial so later code finds no ad; other kinds
        // ignore this callback.
        switch (kind) {
            case 0:
                ((InterstitialLoadCallback)target).activity.interstitialAd = null;
                return;
            case 1:
                ((ThemeSelectorActivity)target).interstitialAd = null;
                return;
            default:
                return;
        }
    }

    @Override
    public final void f() {
        Object obj = target;
        // Only the mediation path reacts here; kinds 0 and 1 return at once.
        switch (kind) {
            case 0:
                return;
            case 1:
                return;
            default:
                gt mediationListener = (gt)((Z1.j)obj);
                A_2.c("#008 Must be called on the main UI thread.");
                X1.h_2.b("Adapter called onAdOpened.");
                try {
                    mediationListener.u.q();
                    return;
                } catch (RemoteException e) {
                    X1.h_2.i("#007 Could not call remote method.", e);
                    return;
                }
        }
    }
}
