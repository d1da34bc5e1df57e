package app.button.listeners;

import galrero.aplications.com.button.activity.ThemeSelectorActivity;

// The colour dialog's listener on the theme screen.
public final class DataHolder implements d.f_2 {
    public final ThemeSelectorActivity activity;

    public DataHolder(Object activity, int kind) {
        this.activity = (ThemeSelectorActivity) activity;
    }

    // key is "color" (bar) or "ColIcon" (icons).
    @Override
    public void v(String key, int value) {
        activity.prefs.edit().putInt(key, value).apply();
        i();
    }

    @Override
    public void i() {
        if (activity.isAccessibilityServiceEnabled()) {
            activity.refreshService();
        }
    }
}
