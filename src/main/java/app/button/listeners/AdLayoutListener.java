/*
 * Starts banner ad loading from a global-layout callback, once per activity, and mode decides
 * which activity the stored BaseActivity is cast to. Mode 0 hands off to MainActivity.loadBanner.
 * Mode 1 (ThemeSelectorActivity) and every other mode (TutorialActivity) build the ad view here,
 * size it with BaseActivity.getAdSize against the laid-out adContainer, add it and start a load.
 * Each branch flips an atomic flag with getAndSet(true), so only the first layout pass that finds
 * the flag false goes on.
 */
package app.button.listeners;

import galrero.aplications.com.button.R;
import galrero.aplications.com.button.activity.MainActivity;
import galrero.aplications.com.button.activity.ThemeSelectorActivity;
import galrero.aplications.com.button.activity.TutorialActivity;

import ads.BannerSize;

import android.view.ViewTreeObserver;

public final class AdLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int mode;
    public final BaseActivity activity;


    public AdLayoutListener(BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // The cast must match the activity passed to the constructor; a mismatched mode throws
        // ClassCastException on the first layout pass.
        switch (mode){
            case 0:{
                MainActivity activity = (MainActivity) this.activity;
                // getAndSet runs before the consent check, so a pass where consentInfo.t.a() is
                // false still sets adsRequested, and later passes do not retry.
                if (!activity.adsRequested.getAndSet(true)&& activity.consentInfo.t.a()) {
                    activity.loadBanner();
                }
                return;
            }
            case 1:{
                ThemeSelectorActivity activity = (ThemeSelectorActivity) this.activity;
                if (!activity.adShown.getAndSet(true)) {
                    try {
                        activity.adView = new N1.f_2(activity);
                        activity.adView.setAdUnitId(activity.getString(R.string.banner_theme));
                        // This runs after layout, so adContainer has its real width; getAdSize
                        // falls back to the window width only on API 30+ when that width is 0.
                        BannerSize size = activity.getAdSize(activity.adContainer);
                        activity.adView.setAdSize(size);
                        activity.adContainer.addView(activity.adView);
                        A3.g_2 source = new A3.g_2(20);
                        N1.d_2 loader = new N1.d_2(source);
                        activity.adView.b(loader);
                    } catch (Exception ignored) {
                        ignored.fillInStackTrace();
                    }
                }
                return;
            }
            default: {
                TutorialActivity activity = (TutorialActivity) this.activity;
                if (!activity.adShown.getAndSet(true)) {
                    try {
                        activity.adView = new N1.f_2(activity);
                        activity.adView.setAdUnitId(activity.getString(R.string.banner_tutorial));
                        BannerSize size = activity.getAdSize(activity.adContainer);
                        activity.adView.setAdSize(size);
                        activity.adContainer.addView(activity.adView);
                        A3.g_2 source = new A3.g_2(20);
                        N1.d_2 loader = new N1.d_2(source);
                        activity.adView.b(loader);
                    } catch (Exception ignored) {
                        ignored.fillInStackTrace();
                    }
                }
            }
        }
    }
}
