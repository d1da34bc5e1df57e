/*
 * Shows the tutorial screen: an ad container that is set up only when ads are enabled, and a
 * tutorial image chosen by Android version and device language. The image goes to
 * backgroundImageView through the same b_2 call chain in all six cases, and only the drawable
 * differs. adView's methods are called from onPause, onResume and onDestroy when it is present.
 */
package galrero.aplications.com.button.activity;

import galrero.aplications.com.button.R;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.button.listeners.BaseActivity;
import app.button.listeners.AdLayoutListener;
import app.button.listeners.CloseOnBackCallback;

import com.bumptech.glide.b_2;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public class TutorialActivity extends BaseActivity {

    public final AtomicBoolean adShown = new AtomicBoolean(false);
    public N1.f_2 adView;
    public FrameLayout adContainer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, which is why this comes first.
        getWindow().requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
        setContentView(R.layout.activity_tutorial);

        adContainer = findViewById(R.id.tutorial_ad_container);

        // With ads enabled, AdLayoutListener with code 2 is attached to the container's global
        // layout pass. Otherwise the container is set to GONE and takes no space.
        if (app.button.util.VersionUtils.isAdsEnabled()) {
            adContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                    new AdLayoutListener(this, 2));
        } else {
            adContainer.setVisibility(View.GONE);
        }

        // Find the ImageView for the background
        ImageView backgroundImageView = findViewById(R.id.tutorial_image);

        // Get the user's locale
        String locale = Locale.getDefault().getLanguage();

        // Load the appropriate image based on the device version and locale
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // getLanguage gives only the lowercase language code, so es_MX and es_ES both match
            // "es". Any other language gets the default image.
            switch (locale) {
                case "es":
                    b_2.b(this)
                            .c(this)
                            .m(R.drawable.tutorial_q_es)
                            .w(backgroundImageView);
                    break;
                case "pt":
                    b_2.b(this)
                            .c(this)
                            .m(R.drawable.tutorial_q_pt)
                            .w(backgroundImageView);
                    break;
                default:
                    b_2.b(this)
                            .c(this)
                            .m(R.drawable.tutorial_q)
                            .w(backgroundImageView);
                    break;
            }
        } else {
            // Below API 29 (Q) the tutorial_old drawables are used, with the same choice by
            // language.
            switch (locale) {
                case "es":
                    b_2.b(this)
                            .c(this)
                            .m(R.drawable.tutorial_old_es)
                            .w(backgroundImageView);
                    break;
                case "pt":
                    b_2.b(this)
                            .c(this)
                            .m(R.drawable.tutorial_old_pt)
                            .w(backgroundImageView);
                    break;
                default:
                    b_2.b(this)
                            .c(this)
                            .m(R.drawable.tutorial_old)
                            .w(backgroundImageView);
                    break;
            }
        }

        // Back presses go to CloseOnBackCallback, built with code 3 and registered on this
        // activity's dispatcher.
        this.getOnBackPressedDispatcher().addCallback(new CloseOnBackCallback(this, 3));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) item finishes the activity, and every item still reaches the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onDestroy() {
        // adView is set by AdLayoutListener only once the banner is built, so each
        // lifecycle hook null-checks it before use.
        if (adView != null) {
            adView.a();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        if (adView != null) {
            adView.c();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        // super.onResume runs before adView's call, the reverse of onPause, where adView's call
        // comes before super.onPause.
        super.onResume();
        if (adView != null) {
            adView.d();
        }
    }
}
