/*
 * Shared base for the app's activities. Its constructor registers a saved-state provider under
 * "androidx:appcompat" and a context listener, so both are in place before any lifecycle callback
 * runs. It also reports whether a usable network is up, computes an adaptive banner size from an
 * ad container's width and the screen height, and hides the status bar on every resume.
 */
package app.button.listeners;

import activity.ContextListener;
import activity.HostActivity;

import ads.BannerSize;

import adsclient.ClientState;

import adsutil.AdHelper;

import savedstate.StateProvider;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.FrameLayout;

public abstract class BaseActivity extends HostActivity {
    public BaseActivity() {
        this.savedStateController.registry.registerProvider("androidx:appcompat", new StateProvider(this));
        addContextListener(new ContextListener(this));
    }

    /**
     * On API 23+ the answer comes from the active network's capabilities: true only for Wi-Fi,
     * cellular or Ethernet transport, and false when the capabilities are null. Older versions use
     * NetworkInfo.isConnected.
     */
    public final boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network nw = cm.getActiveNetwork();
            NetworkCapabilities caps = cm.getNetworkCapabilities(nw);

            if (caps != null) {
                return caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        || caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
            }
            return false;
        } else {
            NetworkInfo ni = cm.getActiveNetworkInfo();
            return ni != null && ni.isConnected();
        }
    }

    /**
     * Converts the container width to dp and picks a height from width bands. Example: 1080 px at
     * density 2.625 gives 411 dp, and a 2220 px screen gives 846 dp, so the cap is min(90, 127) =
     * 90. Since 411 is at most 432, the height is round(411 / 320 * 50) = 64, giving a 411 x 64
     * size.
     */
    public final BannerSize getAdSize(FrameLayout adContainer) {
        float adWidthPixels = adContainer.getWidth();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics wmm = getWindowManager().getCurrentWindowMetrics();
            Rect windowBounds = wmm.getBounds();

            // Below API 30 a zero-width container stays 0 dp wide.
            if (adWidthPixels == 0) {
                adWidthPixels = windowBounds.width();
            }
        }

        float density = getResources().getDisplayMetrics().density;
        int adWidth = (int) (adWidthPixels / density);

        BannerSize size = BannerSize.PRESET;

        AdHelper config = ClientState.helper;
        Context ctx = getApplicationContext();
        if (ctx == null)
            ctx = this;
        Resources r = ctx.getResources();
        DisplayMetrics metrics;
        int maxHeight;
        // -1 marks missing resources, display metrics or configuration, and it yields
        // BannerSize.INVALID.
        if ((r != null) && ((metrics = r.getDisplayMetrics()) != null) && (r.getConfiguration() != null)) {
            maxHeight = Math.round(metrics.heightPixels / metrics.density);
        } else {
            maxHeight = -1;
        }

        if (maxHeight == -1) {
            size = BannerSize.INVALID;
        } else {
            // The height follows the width, capped at 15% of the screen height (at most 90) and at least 50.
            int heightCap = Math.min(90, Math.round(maxHeight * 0.15F));
            int adHeight;
            // Between the scaling bands the heights are fixed: 633 to 655 dp gives 81, and 433 to
            // 526 dp gives 68.
            if (adWidth > 655) {
                adHeight = Math.round(adWidth / 728.0F * 90.0F);
            } else if (adWidth > 632) {
                adHeight = 81;
            } else if (adWidth > 526) {
                adHeight = Math.round(adWidth / 468.0F * 60.0F);
            } else if (adWidth > 432) {
                adHeight = 68;
            } else {
                adHeight = Math.round(adWidth / 320.0F * 50.0F);
            }
            // The floor is applied last, so on a short screen it beats the cap: a 300 dp screen
            // gives a cap of 45, but the height still ends at 50.
            adHeight = Math.max(Math.min(adHeight, heightCap), 50);

            size = new BannerSize(adWidth, adHeight);
        }
        // adaptive is set on whichever object is returned, including the shared INVALID instance.
        size.adaptive = true;
        return size;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied on each resume. On API 30+ the status bar is hidden through the insets
        // controller and a swipe shows it only transiently; older versions set FLAG_FULLSCREEN
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getWindow().setDecorFitsSystemWindows(true);
            WindowInsetsController insetsController = getWindow().getInsetsController();
            if (insetsController != null) {
                insetsController.hide(WindowInsets.Type.statusBars());
                insetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            }
        } else {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
            );
        }
    }
}
