package app.button.listeners;

import galrero.aplications.com.button.activity.ThemeSelectorActivity;

import android.view.View;

// The unlock button: the status dialog, which offers the ad only when one is held.
public final class ClickHandler implements View.OnClickListener {
    public final ThemeSelectorActivity activity;

    public ClickHandler(ThemeSelectorActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showStatusDialog(activity.interstitialAd == null);
    }
}
