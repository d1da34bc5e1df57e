/*
 * Dialog button handler that sets "permApp" to false in the given preferences, asks MainActivity
 * for the notification permission and then dismisses the dialog.
 */
package app.button.listeners;

import galrero.aplications.com.button.activity.MainActivity;

import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class PermAppClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public final SharedPreferences prefs;
    public PermAppClickListener(MainActivity activity, SharedPreferences prefs) {
        this.activity = activity;
        this.prefs = prefs;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        // apply() changes the in-memory value at once, so anything that reads the preference
        // during the request already sees false.
        prefs.edit().putBoolean("permApp", false).apply();
        activity.requestNotificationPermission();
        dialog.dismiss();
    }
}
