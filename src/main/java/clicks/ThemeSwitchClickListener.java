package clicks;

import galrero.aplications.com.button.activity.ThemeSelectorActivity;

import android.content.DialogInterface;

// OK of the status dialog when an ad is held: counts the attempt and shows the ad.
public final class ThemeSwitchClickListener implements DialogInterface.OnClickListener {
    public final ThemeSelectorActivity activity;

    public ThemeSwitchClickListener(ThemeSelectorActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.adAttempts++;
        activity.interstitialAd.b(activity);
    }
}
