/*
 * Saves one of MainActivity's checkbox settings whenever it toggles, and mode picks the key: 0
 * writes "UzunBas2", 1 writes "Keyboard" and any other writes "KeyboardH". Checking a box unchecks
 * the paired checkBox. When the accessibility service is enabled, it is then asked to reload
 * through requestServiceUpdate.
 */
package app.button.listeners;

import galrero.aplications.com.button.activity.MainActivity;

import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.CompoundButton;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final MainActivity activity;
    public final SharedPreferences.Editor editor;

    public final CheckBox checkBox;

    public CheckedChangeListener(MainActivity activity, SharedPreferences.Editor editor, CheckBox checkBox,int mode) {
        this.mode = mode;
        this.activity = activity;
        this.editor = editor;
        this.checkBox = checkBox;
    }
    /**
     * Arguments come in a different order from the four-argument constructor, and this form always
     * uses mode 0.
     */
    public CheckedChangeListener(MainActivity activity, CheckBox checkBox, SharedPreferences.Editor editor) {
        this.mode = 0;
        this.activity = activity;
        this.checkBox = checkBox;
        this.editor = editor;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        CheckBox check = checkBox;
        switch (mode){
            case 0:{
                compoundButton.setChecked(isChecked);
                // Mode 0 clears the partner box before saving its own key, while the other modes
                // save first; either order stores the same value for this key.
                if (isChecked) {
                    check.setChecked(false);
                }
                editor.putBoolean("UzunBas2", isChecked).apply();
                // When the service is not enabled, the value is only stored.
                if (activity.isAccessibilityServiceEnabled()) {
                    activity.requestServiceUpdate();
                }
                return;
            }
            case 1:{
                compoundButton.setChecked(isChecked);
                editor.putBoolean("Keyboard", isChecked).apply();
                if (isChecked) {
                    check.setChecked(false);
                }
                if (activity.isAccessibilityServiceEnabled()) {
                    activity.requestServiceUpdate();
                }
                return;
            }
            // Covers mode 2 and any other value.
            default : {
                compoundButton.setChecked(isChecked);
                editor.putBoolean("KeyboardH", isChecked).apply();
                if (isChecked) {
                    check.setChecked(false);
                }
                if (activity.isAccessibilityServiceEnabled()) {
                    activity.requestServiceUpdate();
                }
            }
        }

    }

}
