// Stand-in for AndroidX's OnBackPressedDispatcher.
package androidx.activity;

import java.util.ArrayList;

public final class u_2 {
    private final ArrayList<BackCallback> callbacks = new ArrayList<>();

    public void b(BackCallback callback) {
        callbacks.add(callback);
    }

    /**
     * Gives the press to the last added enabled callback; false when there is none.
     */
    public boolean a() {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            BackCallback callback = callbacks.get(i);
            if (callback.enabled) {
                callback.handleOnBackPressed();
                return true;
            }
        }
        return false;
    }
}
