/*
 * Dialog button handler that stores false under "NoMore" in the shared VersionUtils preferences
 * and then closes the dialog.
 */
package app.button.listeners;

import app.button.util.VersionUtils;

import android.content.DialogInterface;

public final class NoMoreDismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        VersionUtils.prefs.edit().putBoolean("NoMore", false).apply();
        dialogInterface.dismiss();
    }
}
