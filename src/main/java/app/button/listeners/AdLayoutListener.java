package app.button.listeners;

import galrero.aplications.com.button.activity.MainActivity;
import galrero.aplications.com.button.activity.ThemeSelectorActivity;
import galrero.aplications.com.button.activity.TutorialActivity;

import adrequest.ThemeDialogBuilderSource;

import ads.AdLifecycleHelper;
import ads.AdLoader;
import ads.BannerSize;

import android.view.ViewTreeObserver;

/**
 * Runs on every global layout. The mode picks the activity cast: 0 MainActivity, 1
 * ThemeSelectorActivity, anything else TutorialActivity. A mismatched activity throws
 * ClassCastException.
 */
public final class AdLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int mode;
    public final BaseActivity activity;


    public AdLayoutListener(BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        switch (mode){
            case 0:{
                MainActivity activity = (MainActivity) this.activity;
                // The flag is set before the consent check, so if ads cannot yet be requested,
                // later layouts do not retry here.
                if (!activity.adLoadRequested.getAndSet(true)&& activity.consentInfo.source.canRequestAds()) {
                    activity.loadBannerAd();
                }
                return;
            }
            case 1:{
                ThemeSelectorActivity activity = (ThemeSelectorActivity) this.activity;
                // Only the first layout pass builds the banner, and by then the container has a
                // width for getAdSize.
                if (!activity.adShown.getAndSet(true)) {
                    try {
                        activity.lifecycleHelper = new AdLifecycleHelper(activity);
                        activity.lifecycleHelper.setAdUnitId(activity.getString(2131886154));
                        BannerSize size = activity.getAdSize(activity.adContainer);
                        activity.lifecycleHelper.setAdSize(size);
                        activity.adContainer.addView(activity.lifecycleHelper);
                        ThemeDialogBuilderSource source = new ThemeDialogBuilderSource(20);
                        AdLoader loader = new AdLoader(source);
                        activity.lifecycleHelper.load(loader);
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
                        activity.bannerView = new AdLifecycleHelper(activity);
                        // Same steps as mode 1, with a different ad unit id resource.
                        activity.bannerView.setAdUnitId(activity.getString(2131886155));
                        BannerSize size = activity.getAdSize(activity.adContainer);
                        activity.bannerView.setAdSize(size);
                        activity.adContainer.addView(activity.bannerView);
                        ThemeDialogBuilderSource source = new ThemeDialogBuilderSource(20);
                        AdLoader loader = new AdLoader(source);
                        activity.bannerView.load(loader);
                    } catch (Exception ignored) {
                        ignored.fillInStackTrace();
                    }
                }
            }
        }
    }
}
