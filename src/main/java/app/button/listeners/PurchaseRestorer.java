package app.button.listeners;

import app.button.util.VersionUtils;

import com.android.billingclient.api.Purchase;

import galrero.aplications.com.button.activity.MainActivity;

import response.BillingResponse;

/**
 * Restores the remove-ads purchase once the billing client is set up: an owned
 * no_ads_app_but_mul is stored again and the restart dialog shown.
 */
public final class PurchaseRestorer implements Z0.b_2 {
    public final MainActivity activity;
    public final Z0.a_2 client;

    public PurchaseRestorer(MainActivity activity, Z0.a_2 client, int kind, boolean unused) {
        this.activity = activity;
        this.client = client;
    }

    @Override
    public final void e(BillingResponse result) {
        if (result.code == 0) {
            for (Purchase purchase : client.queryPurchases()) {
                if ("no_ads_app_but_mul".equals(purchase.c.optString("productId"))) {
                    VersionUtils.onPurchaseConfirmed();
                    activity.runOnUiThread(new StartupTask(activity, 2));
                    return;
                }
            }
        }
    }

    // A lost connection leaves the restore to the next try from the menu.
    @Override
    public final void r() {
    }
}
