/*
 * Applies the unlock to a live theme screen: flips its unlocked field, saves "Unlock" as true in
 * its preferences, hides the lock overlay, then clears the lock mark on each theme view.
 */
package runnables;

import galrero.aplications.com.button.activity.ThemeSelectorActivity;
import galrero.aplications.com.button.view.ActionBarViewTheme;

import android.view.View;

// Runs after the user clicked the theme screen's ad: unlocks every theme for good.
public final class HideThemeRunnable implements Runnable {
    public final ThemeSelectorActivity activity;

    public HideThemeRunnable(ThemeSelectorActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.unlocked = true;
        activity.prefs.edit().putBoolean("Unlock", true).apply();
        activity.lockOverlay.setVisibility(View.GONE);
        for (ActionBarViewTheme view : activity.themeViews) {
            view.setIsLockTheme(false);
        }
    }
}
