/*
 * Watches a settings URI for MainActivity and relaunches MainActivity on each change. If the
 * accessibility service is now enabled, the observer held in the activity's Permlistener is
 * unregistered; if not, AccessService is stopped and Permlistener is registered again on the same
 * URI so the next change is also seen.
 */
package app.button.listeners;

import galrero.aplications.com.button.activity.MainActivity;
import galrero.aplications.com.button.service.AccessService;

import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public final class SettingsObserver extends ContentObserver {
    public final MainActivity activity;
    public final Uri uri;

    public SettingsObserver(MainActivity activity, Handler handler, Uri uri) {
        super(handler);
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
        if (activity.isAccessibilityServiceEnabled()) {
            Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
            intent.addFlags(268435456);
            activity.startActivity(intent);
            activity.getApplicationContext().getContentResolver().unregisterContentObserver(activity.Permlistener);
            return;
        }
        try {
            // The stop intent carries the action "guncelle"; a failure to stop is swallowed so the
            // relaunch still happens.
            Intent serviceIntent = new Intent(activity.getApplicationContext(), AccessService.class);
            serviceIntent.setAction("guncelle");
            activity.stopService(serviceIntent);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        Intent restartIntent = new Intent(activity.getApplicationContext(), MainActivity.class);
        restartIntent.addFlags(268435456);
        activity.startActivity(restartIntent);
        // The false argument means only this exact URI triggers the observer, not its descendants.
        activity.getApplicationContext().getContentResolver().registerContentObserver(this.uri, false, activity.Permlistener);
    }
}
