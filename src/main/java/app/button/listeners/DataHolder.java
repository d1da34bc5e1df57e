package app.button.listeners;

import galrero.aplications.com.button.activity.ThemeSelectorActivity;

// The colour dialog's listener on the theme screen.
public final class DataHolder implements ColorChoiceListener {
    public final ThemeSelectorActivity activity;

    public DataHolder(Object activity, int kind) {
        this.activity = (ThemeSelectorActivity) activity;
    }

    // key is "color" (bar) or "ColIcon" (icons).
    @Override
    public void onColorChosen(String key, int value) {
        activity.prefs.edit().putInt(key, value).apply();
        onDialogGone();
    }

    @Override
    public void onDialogGone() {
        if (activity.isAccessibilityServiceEnabled()) {
            activity.refreshService();
        }
    }
}
