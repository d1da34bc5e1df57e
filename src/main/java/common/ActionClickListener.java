/*
 * Runs one of two help-screen actions fixed by kind, where any kind other than 0 sends mail. Any
 * exception from starting an activity is caught, so a missing settings screen or mail app leaves
 * the tap without effect.
 */
package common;

import galrero.aplications.com.button.R;
import galrero.aplications.com.button.activity.HelpActivity;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

// Help screen buttons: kind 0 the battery optimisation settings, kind 1 the feedback mail.
public final class ActionClickListener implements View.OnClickListener {
    public final HelpActivity activity;
    public final int kind;

    public ActionClickListener(HelpActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        try {
            // kind is set in the constructor, so each button needs its own instance.
            if (kind == 0) {
                activity.startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
            } else {
                Intent i = new Intent(Intent.ACTION_SENDTO);
                i.putExtra(Intent.EXTRA_EMAIL, new String[]{activity.getString(R.string.mail)});
                i.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name3));
                // ACTION_SENDTO with mailto: data limits the chooser to mail apps; the address
                // travels in EXTRA_EMAIL, not in the URI.
                i.setData(Uri.parse("mailto:"));
                activity.startActivity(Intent.createChooser(i, activity.getString(R.string.mail_intent)));
            }
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
