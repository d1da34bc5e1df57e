package common;

import galrero.aplications.com.button.activity.HelpActivity;

// Shows the help screen's interstitial as soon as it has loaded; a failed load shows nothing.
public final class InterstitialLoadCallback extends Y1.b_2 {
    public final HelpActivity activity;

    public InterstitialLoadCallback(HelpActivity activity, int flag) {
        this.activity = activity;
    }

    @Override
    public final void c(N1.i_2 adError) {
    }

    @Override
    public final void e(Object ad) {
        ((Y1.a_2) ad).b(activity);
    }
}
