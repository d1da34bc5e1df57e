package app.button.util;

import android.app.Application;
import android.content.SharedPreferences;

/**
 * The application: holds the "pref" settings and whether ads are on.
 */
public class VersionUtils extends Application {
    public static SharedPreferences prefs;

    @Override
    public void onCreate() {
        super.onCreate();
        prefs = getSharedPreferences("pref", 0);
    }

    public static boolean isAdsEnabled() {
        return !prefs.getBoolean("isRemoveAd", false);
    }

    // commit, not apply: a restart that ends the process may follow at once.
    public static void onPurchaseConfirmed() {
        prefs.edit().putBoolean("isRemoveAd", true).commit();
    }

    // The consent stand-in keeps its state under "consent"; without it the next start asks again.
    public static void resetAds() {
        prefs.edit().remove("consent").commit();
    }
}
