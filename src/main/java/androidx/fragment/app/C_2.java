package androidx.fragment.app;

import android.app.Activity;

import androidx.activity.BackCallback;

/**
 * The back callback of the main (kind 1), theme (2) and tutorial (3) screens: on each of them
 * back closes the screen.
 */
public final class C_2 extends BackCallback {
    public final Activity activity;

    public C_2(Activity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        activity.finish();
    }
}
