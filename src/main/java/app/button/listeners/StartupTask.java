/*
 * Runnable with four jobs selected by kind. Kind 0, started on a new thread by ResultHandler,
 * performs the ad settings setup and then queues the default kind on the UI thread. Kind 1 records
 * the promo time and shows the promo dialog, kind 2 shows the critical error dialog and restarts
 * the app if that fails, and any other kind loads the banner when ads were requested and requests
 * the main interstitial.
 */
package app.button.listeners;

import T1.C0_2;
import T1.D0_2;

import app.button.util.VersionUtils;

import galrero.aplications.com.button.R;
import galrero.aplications.com.button.activity.MainActivity;

import android.app.AlertDialog;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.T7;
import com.google.android.gms.internal.ads.Wa;
import com.google.android.gms.internal.ads.r8;
import com.google.android.gms.internal.ads.ry;

import java.util.ArrayList;

public final class StartupTask implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public StartupTask(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                InitCallback initCallback = new InitCallback();
                D0_2 settingManager = D0_2.f();
                // only the caller that flips the flag runs the initialization, outside the first lock
                boolean startInitialization = false;
                // When b is set the callback is only queued; when c is set d runs instead and
                // nothing is queued; otherwise this call sets b, queues the callback and performs
                // the setup below.
                synchronized (settingManager.a) {
                    if (settingManager.b) {
                        ((ArrayList) settingManager.e).add(initCallback);
                    } else if (settingManager.c) {
                        settingManager.d();
                    } else {
                        settingManager.b = true;
                        ((ArrayList) settingManager.e).add(initCallback);
                        startInitialization = true;
                    }
                }
                if (startInitialization) {
                    synchronized (settingManager.d) {
                        try {
                            settingManager.a(activity);
                            settingManager.f.h1(new C0_2(settingManager, 0));
                            settingManager.f.j1(new Wa());
                        } catch (RemoteException e) {
                            X1.h_2.h("MobileAdsSettingManager initialization failed", e);
                        }
                        T7.a(activity);
                        // Three paths: one executor when r8.a and T7.ja are both true, another
                        // executor when r8.b and T7.ja are, and otherwise the current thread.
                        if (((Boolean) r8.a.t()).booleanValue() && ((Boolean) T1.r_2.d.c.a(T7.ja)).booleanValue()) {
                            X1.h_2.b("Initializing on bg thread");
                            X1.c_2.a.execute(new ry(settingManager, 23, activity));
                        } else if (((Boolean) r8.b.t()).booleanValue() && ((Boolean) T1.r_2.d.c.a(T7.ja)).booleanValue()) {
                            X1.c_2.b.execute(new r3.a_2(settingManager, 27, activity));
                        } else {
                            X1.h_2.b("Initializing on calling thread");
                            settingManager.p(activity);
                        }
                    }
                }
                // Runs whichever branch was taken above, so the ad loading of the default kind
                // always follows on the UI thread.
                activity.runOnUiThread(new StartupTask(activity, 3));
                return;
            case 1:
                try {
                    long currentTimeMillis = System.currentTimeMillis();
                    // The promo time is saved on the activity and in prefs, and FirstRun is
                    // cleared, before the dialog is built, so a failure while building it still
                    // counts as shown.
                    activity.lastPromo = currentTimeMillis;
                    VersionUtils.prefs.edit().putLong("LastPromo", currentTimeMillis).apply();
                    VersionUtils.prefs.edit().putBoolean("FirstRun", false).apply();
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
                    dialogBuilder.setTitle(R.string.promo_title);
                    dialogBuilder.setIcon(R.drawable.dialog_icon);
                    // Not cancelable: the user must press cancel, which only closes it, or OK,
                    // which goes to DialogClickListener kind 10.
                    dialogBuilder.setCancelable(false);
                    dialogBuilder.setMessage(R.string.promo_desc);
                    dialogBuilder.setNegativeButton(android.R.string.cancel, null);
                    dialogBuilder.setPositiveButton(android.R.string.ok, new DialogClickListener(activity, 10));
                    dialogBuilder.create().show();
                    return;
                } catch (Exception e3) {
                    e3.fillInStackTrace();
                    return;
                }
            case 2:
                try {
                    activity.showCriticalErrorDialog();
                    return;
                } catch (Exception e4) {
                    // If the error dialog cannot be shown, the app restarts, and VersionUtils is
                    // reset first only while ads are enabled.
                    if (VersionUtils.isAdsEnabled()) {
                        VersionUtils.resetAds();
                    }
                    activity.restartApp();
                    e4.fillInStackTrace();
                    return;
                }
            default:
                // The banner loads only when adsRequested is set; the interstitial request below
                // is made regardless, and its result goes to a new InterstitialLoadCallback.
                if (activity.adsRequested.get()) {
                    activity.loadBanner();
                }
                N1.d_2 adRequest = new N1.d_2(new A3.g_2(20));
                Y1.a_2.a(activity, activity.getString(R.string.inter_main), adRequest, new InterstitialLoadCallback(activity));
                return;
        }
    }
}
