/*
 * Handles two MainActivity buttons chosen by kind. Kind 0 walks a permission sequence: it sends
 * the user to the overlay permission screen when that permission is missing and the accessibility
 * service is off, otherwise offers to stop a running AccessService, and otherwise opens
 * accessibility setup. Any other kind shows the dialog built by DialogFactory with a
 * SettingsCallback. Exceptions from the settings and dialog steps are caught and dropped.
 */
package app.button.listeners;

import galrero.aplications.com.button.R;
import galrero.aplications.com.button.activity.MainActivity;
import galrero.aplications.com.button.service.AccessService;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

public final class PermissionClickListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public PermissionClickListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Stays false below API 23 and when the overlay check throws, so those cases skip
                // the overlay request.
                boolean needsOverlayPermission = false;
                try {
                    if (Build.VERSION.SDK_INT >= 23) {
                        needsOverlayPermission = !Settings.canDrawOverlays(activity);
                    }
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
                // The overlay request happens only when the permission is missing and the
                // accessibility service is off; with the service on, the click moves on to the
                // stop or setup branches.
                if (needsOverlayPermission && !activity.isAccessibilityServiceEnabled()) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        try {
                            // The permission is checked again just before launching, and the
                            // method returns whether or not the settings screen was opened.
                            if (!Settings.canDrawOverlays(activity)) {
                                Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + activity.getApplicationContext().getPackageName()));
                                activity.startActivity(intent);
                            }
                            return;
                        } catch (Exception e) {
                            e.fillInStackTrace();
                            return;
                        }
                    }
                } else if (AccessService.active) {
                    try {
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
                        dialogBuilder.setTitle(activity.getString(R.string.status_title));
                        dialogBuilder.setMessage(activity.getString(R.string.stop_service_desc));
                        dialogBuilder.setIcon(R.drawable.warning);
                        dialogBuilder.setPositiveButton(activity.getString(R.string.stop_service), new DialogClickListener(activity, 8));
                        dialogBuilder.setNegativeButton(activity.getString(android.R.string.cancel), null);
                        dialogBuilder.create().show();
                        return;
                    } catch (Exception e2) {
                        e2.fillInStackTrace();
                        return;
                    }
                }
                // Reached only when no overlay request was made and AccessService is not active.
                activity.accessibility();
                return;
            default:
                try {
                    // The dialog reports back through a new SettingsCallback bound to the same
                    // activity.
                    factories.DialogFactory factory = new factories.DialogFactory(activity, new SettingsCallback(activity));
                    factory.dialog.show();
                    return;
                } catch (Exception e4) {
                    e4.fillInStackTrace();
                    return;
                }
        }
    }
}
