package app.button.listeners;

import galrero.aplications.com.button.activity.ThemeSelectorActivity;
import galrero.aplications.com.button.view.ThemeScrollView;

import android.view.animation.Animation;

/**
 * The lock panel's shake: once it ends, the panel's tag (set when the shake starts) is cleared.
 */
public final class ThemeAnimationListener implements Animation.AnimationListener {
    public final ThemeSelectorActivity activity;

    public ThemeAnimationListener(ThemeSelectorActivity activity, ThemeScrollView scrollView) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.lockOverlay.setTag(null);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
