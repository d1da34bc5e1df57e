/*
 * Callback for MainActivity's billing, consent, settings dialog and color picker flows. A billing
 * response with code 0 starts a query for the no_ads_app_but_mul in-app product, whose results go
 * to a PurchaseListener. Dialog dismissal and color choices ask an enabled accessibility service
 * to reload, and r hands a fresh SettingsCallback to consentRequester.
 */
package app.button.listeners;

import galrero.aplications.com.button.activity.MainActivity;

import android.content.SharedPreferences;

import java.util.ArrayList;

import response.BillingResponse;

public final class SettingsCallback implements Z0.b_2, ColorChoiceListener {
    public final MainActivity activity;

    public SettingsCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void e(BillingResponse activityResult) {
        // The purchase query for the inapp product no_ads_app_but_mul runs only when code is 0.
        // Failures are caught and dropped.
        if (activityResult.code == 0) {
            try {
                ArrayList arrayList = new ArrayList();
                Z0.i_2 builder = new Z0.i_2();
                builder.b = "inapp";
                builder.a = "no_ads_app_but_mul";
                arrayList.add(builder.a());
                // The query list holds exactly one product, the one built just above with type
                // inapp.
                Z0.h_2 billingClientBuilder = new Z0.h_2(0, false);

                billingClientBuilder.C(arrayList);
                c4.c_2 queryParams = new c4.c_2(billingClientBuilder);

                activity.consentRequester.c(queryParams, new PurchaseListener(activity));
            } catch (Exception e) {
                e.fillInStackTrace();
            }
        }
    }

    @Override
    public final void onDialogGone() {

        if (activity.isAccessibilityServiceEnabled()) {
            activity.requestServiceUpdate();
        }
    }

    @Override
    public final void r() {
        try {
            // Hands a new callback for the same activity to consentRequester; any exception is
            // swallowed.
            activity.consentRequester.d(new SettingsCallback(activity));
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public final void onColorChosen(String str, int value) {
        SharedPreferences.Editor edit = activity.pref.edit();
        // Only the key "ColIcon" stores the icon color; "color" and every other key write to
        // "color", so an unexpected key such as "x" overwrites the main color.
        if (str.equals("color")) {
            edit.putInt("color", value).apply();
        } else {
            if (!str.equals("ColIcon")) {
                edit.putInt("color", value).apply();
            } else {
                edit.putInt("ColIcon", value).apply();
            }
        }
        if (activity.isAccessibilityServiceEnabled()) {
            activity.requestServiceUpdate();
        }
    }
}
