/*
 * Handles the lock screen checkbox on MainActivity: it saves the choice under "LockScreen" and
 * switches the dependent controls between two states. Turning it on forces position 0 and long
 * press off and locks those controls, while turning it off restores the saved position and enables
 * them again. In both cases an enabled accessibility service is asked to reload its settings.
 */
package app.button.listeners;

import galrero.aplications.com.button.activity.MainActivity;

import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;

public final class LockScreenCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final MainActivity activity;
    public final SharedPreferences.Editor editor;
    public final CheckBox overlayCheck;
    public final CheckBox longPressCheck;
    public final CheckBox iconCheck;
    public final Spinner positionSpinner;

    public LockScreenCheckListener(MainActivity activity, SharedPreferences.Editor editor, CheckBox overlayCheck, CheckBox longPressCheck, CheckBox iconCheck, Spinner positionSpinner) {
        this.activity = activity;
        this.editor = editor;
        this.overlayCheck = overlayCheck;
        this.longPressCheck = longPressCheck;
        this.iconCheck = iconCheck;
        this.positionSpinner = positionSpinner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        compoundButton.setChecked(isChecked);
        this.editor.putBoolean("LockScreen", isChecked).apply();
        // The overlay box can stay checked only while lock screen is off; checking lock screen
        // always clears it.
        overlayCheck.setChecked(!isChecked && overlayCheck.isChecked());
        Spinner spinner = this.positionSpinner;
        if (isChecked) {
            // Position 0 and long press false are written to prefs as well as to the widgets, so
            // the stored values match the locked controls.
            activity.pref.edit().putInt("Konumu", 0).apply();
            activity.pref.edit().putBoolean("UzunBas", false).apply();
            longPressCheck.setChecked(false);
            longPressCheck.setEnabled(false);
            iconCheck.setEnabled(true);
            iconCheck.setChecked(false);
            spinner.setSelection(0);
            spinner.setEnabled(false);
            spinner.setClickable(false);
        } else {
            // Reads the saved position, defaulting to 0 when none is stored.
            int selectedPos = activity.pref.getInt("Konumu", 0);
            boolean isLongPress = activity.pref.getBoolean("UzunBas", false);
            // Writes back the value just read, so a missing entry becomes an explicit false.
            activity.pref.edit().putBoolean("UzunBas", isLongPress).apply();
            longPressCheck.setEnabled(true);
            spinner.setEnabled(true);
            spinner.setClickable(true);
            iconCheck.setChecked(false);
            iconCheck.setEnabled(false);
            spinner.setSelection(selectedPos);
        }
        if (activity.isAccessibilityServiceEnabled()) {
            activity.requestServiceUpdate();
        }
    }
}
