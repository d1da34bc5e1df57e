/*
 * Reacts to app-op changes by checking the overlay permission itself, so nothing happens until
 * drawing over other apps is actually allowed.
 */
package app.button.listeners;

import galrero.aplications.com.button.activity.MainActivity;

import android.app.AppOpsManager;
import android.content.Intent;
import android.provider.Settings;

/**
 * Watches the overlay permission: once it is granted, stops watching and brings MainActivity back.
 */
public final class OverlayPermissionListener implements AppOpsManager.OnOpChangedListener {
    public final MainActivity activity;

    public OverlayPermissionListener(MainActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public final void onOpChanged(String op, String packageName) {
        // The op and packageName arguments are not inspected, so a change that still leaves
        // overlays denied does nothing.
        if (Settings.canDrawOverlays(activity)) {
            // Stopping the watch first keeps later op changes from launching MainActivity again.
            activity.appOpsManager.stopWatchingMode(this);
            Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }
}
