/*
 * Brings the app up in a Robolectric host and dumps what the user would see. It writes the
 * accessibility settings and the overlay permission first, connects AccessService, then opens
 * MainActivity and idles the main looper so posted work and dialogs appear. Visible text is
 * printed from the screen and from every dialog still showing, and both the screen and the
 * service's bar are rendered to PNG files under target/.
 */
package galrero.aplications.com.button;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import galrero.aplications.com.button.activity.MainActivity;
import galrero.aplications.com.button.service.AccessService;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

/**
 * The app's start in its host (run by the README's start command, left out of the test run): the
 * user has turned the service on, the system connects it, and the launcher opens MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        // Enabled services are listed as "package/class" component names.
        String service = "galrero.aplications.com.button/" + AccessService.class.getName();
        Settings.Secure.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, service);
        ShadowSettings.setCanDrawOverlays(true);
        AccessService accessService = Robolectric.buildService(AccessService.class).create().get();
        accessService.onServiceConnected();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs work posted during setup, such as dialogs, before anything is printed.
        ShadowLooper.idleMainLooper();

        View screen = activity.getWindow().getDecorView();
        print(screen);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("-- dialog --");
                print(dialog.getWindow().getDecorView());
            }
        }
        // The screen is drawn at a fixed 1080×2200; the bar is drawn at the size its layout params
        // give.
        save(screen, 1080, 2200, "target/main-screen.png");
        View bar = accessService.bar;
        save(bar, bar.getLayoutParams().width, bar.getLayoutParams().height, "target/bar.png");
    }

    private static void print(View view) {
        // A hidden view hides its whole subtree, so it is skipped without descending.
        if (view.getVisibility() != View.VISIBLE) return;
        // Buttons and other TextView subclasses are printed too; empty text is skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }

    private static void save(View view, int width, int height, String path) throws Exception {
        // EXACTLY specs force the given size, independent of any window, before layout and drawing
        // into an ARGB_8888 bitmap.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + path);
    }
}
