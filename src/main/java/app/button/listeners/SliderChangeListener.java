/*
 * Handles five MainActivity sliders chosen by kind: 0 Boyut, 1 Size, 2 Seffaflik, 3 TransIcon and
 * any other value Height. While the thumb moves, the slider announces its label and value through
 * accessibility when the service is enabled. The value is saved under the matching preference key
 * only when tracking stops, so a drag writes once per gesture rather than on every step.
 */
package app.button.listeners;

import galrero.aplications.com.button.activity.MainActivity;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.SeekBar;

public final class SliderChangeListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Chooses both the announcement label and the preference key; for each kind the label equals
     * the key.
     */
    public final int kind;
    public final MainActivity activity;
    /**
     * Receives the content description and the accessibility event; it need not be the SeekBar
     * passed to each callback.
     */
    public final SeekBar view;
    public final SharedPreferences.Editor editor;

    public SliderChangeListener(MainActivity activity, SeekBar seekBar, SharedPreferences.Editor editor, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.view = seekBar;
        this.editor = editor;
    }

    private final void startTrackingBoyut(SeekBar seekBar) {}

    private final void startTrackingSize(SeekBar seekBar) {}

    private final void startTrackingSeffaflik(SeekBar seekBar) {}

    private final void startTrackingTransIcon(SeekBar seekBar) {}

    private final void startTrackingHeight(SeekBar seekBar) {}

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        View sliderView = this.view;
        switch (kind) {
            case 0:
                // Setting the progress to the value just reported leaves the bar as it is; the
                // announcement text is the label, a comma and the value, so kind 1 at 40 gives
                // "Size,40".
                seekBar.setProgress(progress);
                // Announcements happen only while the accessibility service is enabled; otherwise
                // the change is silent.
                if (activity.isAccessibilityServiceEnabled()) {
                    sliderView.setContentDescription("Boyut," + progress);
                    sliderView.sendAccessibilityEvent(16384);
                    return;
                }
                return;
            case 1:
                seekBar.setProgress(progress);
                if (activity.isAccessibilityServiceEnabled()) {
                    sliderView.setContentDescription("Size," + progress);
                    sliderView.sendAccessibilityEvent(16384);
                    return;
                }
                return;
            case 2:
                seekBar.setProgress(progress);
                if (activity.isAccessibilityServiceEnabled()) {
                    sliderView.setContentDescription("Seffaflik," + progress);
                    sliderView.sendAccessibilityEvent(16384);
                    return;
                }
                return;
            case 3:
                seekBar.setProgress(progress);
                if (activity.isAccessibilityServiceEnabled()) {
                    sliderView.setContentDescription("TransIcon," + progress);
                    sliderView.sendAccessibilityEvent(16384);
                    return;
                }
                return;
            default:
                seekBar.setProgress(progress);
                if (activity.isAccessibilityServiceEnabled()) {
                    sliderView.setContentDescription("Height," + progress);
                    sliderView.sendAccessibilityEvent(16384);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (kind) {
            case 0:
                // The final progress is read on release, so only where a drag ends is stored:
                // dragging from 10 to 55 stores 55 under "Boyut".
                int progress = seekBar.getProgress();
                editor.putInt("Boyut", progress).apply();
                return;
            case 1:
                int progress2 = seekBar.getProgress();
                editor.putInt("Size", progress2).apply();
                return;
            case 2:
                int progress3 = seekBar.getProgress();
                editor.putInt("Seffaflik", progress3).apply();
                return;
            case 3:
                int progress4 = seekBar.getProgress();
                editor.putInt("TransIcon", progress4).apply();
                return;
            default:
                // Every kind above 3, and any negative kind, lands here and saves Height.
                int progress5 = seekBar.getProgress();
                editor.putInt("Height", progress5).apply();
                return;
        }
    }
}
