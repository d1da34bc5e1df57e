/*
 * Handles a button press in one of MainActivity's dialogs, and mode chooses the action. Mode 0
 * opens battery-optimization settings, 1 requests notification permission, 2 turns the
 * "Notification" setting off and 3 finishes the activity. Modes 4 and 5 call playstore and
 * sendMail, 6 posts StartupTask mode 1, 7 resets settings, 8 switches the service off, 9 and 10
 * clear "NoMore" and call showConsentForm, and any other mode calls restartApp. Every mode except
 * 8 dismisses the dialog.
 */
package app.button.listeners;

import galrero.aplications.com.button.activity.MainActivity;
import galrero.aplications.com.button.service.AccessService;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

import app.button.util.VersionUtils;

import java.util.Map;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final MainActivity activity;

    public DialogClickListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (mode){
            case 0:{
                final int i2 = MainActivity.initialFlag;
                try {
                    // Only API 23+ gets the intent. A failing startActivity, such as on a device
                    // without that settings screen, is caught so the dialog is still dismissed.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        activity.startActivity(new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS"));
                    }
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
                dialogInterface.dismiss();
                return;
            }
            case 1:{
                final int i2 = MainActivity.initialFlag;
                if (Build.VERSION.SDK_INT >= 33) {
                    // The runtime POST_NOTIFICATIONS permission exists from API 33, so older
                    // versions only dismiss the dialog; the answer comes back to the activity with
                    // request code 0.
                    activity.requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 0);
                }
                dialogInterface.dismiss();
                return;
            }
            case 2:
                // apply() updates the in-memory preference at once, so updateServiceState already
                // sees false.
                activity.pref.edit().putBoolean("Notification", false).apply();
                activity.updateServiceState();
                dialogInterface.dismiss();
                return;
            case 3: {
                final int i2 = MainActivity.initialFlag;
                dialogInterface.dismiss();
                activity.finish();
                return;
            }
            case 4: {
                final int i2 = MainActivity.initialFlag;
                activity.playstore();
                dialogInterface.dismiss();
                return;
            }
            case 5: {
                final int i2 = MainActivity.initialFlag;
                activity.sendMail();
                dialogInterface.dismiss();
                return;
            }
            case 6: {
                final int i2 = MainActivity.initialFlag;
                // Skipped while the activity is finishing or ads are off.
                if (!activity.isFinishing() && VersionUtils.isAdsEnabled()) {
                    // runOnUiThread runs the task immediately when called on the UI thread, and
                    // otherwise posts it.
                    activity.runOnUiThread(new StartupTask(activity, 1));
                }
                dialogInterface.dismiss();
                return;
            }
            case 7: {
                final int i2 = MainActivity.initialFlag;
                try {
                    // Clears all settings except the purchase, rating and permission flags.
                    for (Map.Entry entry : activity.pref.getAll().entrySet()) {
                        if (!((String) entry.getKey()).equals("NoMore")
                                && !((String) entry.getKey()).equals("LastPromo")
                                && !((String) entry.getKey()).equals("isRemoveAd")
                                && !((String) entry.getKey()).equals("Unlock")
                                && !((String) entry.getKey()).equals("permApp")
                                && !((String) entry.getKey()).equals("rated")) {
                            activity.pref.edit().remove((String) entry.getKey()).apply();
                        }
                    }
                    // MainActivity is then started with FLAG_ACTIVITY_CLEAR_TOP, which clears
                    // activities above an existing MainActivity instance. Only
                    // ActivityNotFoundException is caught, so any other failure propagates.
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.fillInStackTrace();
                }
                dialogInterface.dismiss();
                return;
            }
            case 8: {
                final int i2 = MainActivity.initialFlag;
                try {
                    // With the service running on API 24+, it is told to switch off through a
                    // package-scoped broadcast and an announcement event (16384 is
                    // TYPE_ANNOUNCEMENT) carrying "falseOn,". Otherwise accessibility settings open. This
                    // mode leaves the dialog open.
                    if (AccessService.running && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Intent intent = new Intent();
                        intent.setPackage(activity.getPackageName());
                        intent.setAction("galrero.aplications.com.button.home.is.on");
                        intent.putExtra("is.on", false);
                        activity.sendBroadcast(intent);
                        activity.serviceButton.setContentDescription("falseOn,");
                        activity.serviceButton.sendAccessibilityEvent(16384);
                    } else {
                        activity.accessibility();
                    }
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
                return;
            }
            case 9: {
                final int i2 = MainActivity.initialFlag;
                // Modes 9 and 10 do the same thing: clear "NoMore" in VersionUtils.prefs (the same
                // "pref" file as activity.pref), then offer the purchase.
                VersionUtils.prefs.edit().putBoolean("NoMore", false).apply();
                activity.showConsentForm();
                dialogInterface.dismiss();
                return;
            }
            case 10: {
                VersionUtils.prefs.edit().putBoolean("NoMore", false).apply();
                activity.showConsentForm();
                dialogInterface.dismiss();
                return;
            }
            default:{
                final int i2 = MainActivity.initialFlag;
                activity.restartApp();
                dialogInterface.dismiss();
            }
        }

    }
}
