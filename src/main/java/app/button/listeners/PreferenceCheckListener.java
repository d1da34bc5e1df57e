/*
 * Saves one of two boolean settings from a checkbox, chosen by kind: 0 writes "Rotation" and any
 * other value writes "UzunBas". After saving, an enabled accessibility service is asked to reload
 * so it picks up the change.
 */
package app.button.listeners;

import galrero.aplications.com.button.activity.MainActivity;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

public final class PreferenceCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final MainActivity activity;
    public final SharedPreferences.Editor editor;

    public PreferenceCheckListener(MainActivity activity, SharedPreferences.Editor editor, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.editor = editor;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (kind) {
            case 0:
                compoundButton.setChecked(isChecked);
                editor.putBoolean("Rotation", isChecked).apply();
                if (activity.isAccessibilityServiceEnabled()) {
                    activity.requestServiceUpdate();
                    return;
                }
                return;
            default:
                compoundButton.setChecked(isChecked);
                // Turning long press on switches MainActivity's service switch off; turning it off
                // leaves that switch as it is.
                if (isChecked) {
                    activity.serviceSwitch.setChecked(false);
                }
                editor.putBoolean("UzunBas", isChecked).apply();
                if (activity.isAccessibilityServiceEnabled()) {
                    activity.requestServiceUpdate();
                    return;
                }
                return;
        }
    }
}
