package app.button.listeners;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;

/**
 * The back callback of the main (kind 1), theme (2) and tutorial (3) screens: on each of them
 * back closes the screen.
 */
public final class CloseOnBackCallback extends OnBackPressedCallback {
    public final Activity activity;

    public CloseOnBackCallback(Activity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        activity.finish();
    }
}
