/*
 * Saves the spinner position under "Konumu" through the supplied editor on each selection, then
 * asks the accessibility service to reload when it is enabled. Clearing the selection changes
 * nothing.
 */
package app.button.listeners;

import galrero.aplications.com.button.activity.MainActivity;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

public final class PositionSelectListener implements AdapterView.OnItemSelectedListener {
    public final MainActivity activity;
    public final SharedPreferences.Editor editor;

    public PositionSelectListener(MainActivity activity, SharedPreferences.Editor editor) {
        this.activity = activity;
        this.editor = editor;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The stored value is the zero-based index, so the first entry stores 0, the same as the
        // default that LockScreenCheckListener reads.
        editor.putInt("Konumu", position).apply();
        if (activity.isAccessibilityServiceEnabled()) {
            activity.requestServiceUpdate();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
