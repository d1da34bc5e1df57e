// Stand-in for AndroidX's WindowCompat and WindowInsetsControllerCompat (API 30 and above).
package insets;

import android.view.Window;
import android.view.WindowInsetsController;

public final class InsetsHelper {
    // Content stays inside the bars that remain shown.
    public static void configureWindow(Window window) {
        window.setDecorFitsSystemWindows(true);
    }

    // A swipe shows the hidden status bar for a moment.
    public static void configureController(WindowInsetsController controller) {
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
