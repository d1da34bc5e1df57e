package app.button.listeners;

import billing.BillingListener;

import response.BillingResponse;

import java.util.List;

/**
 * The purchases listener of the restore client: owned purchases reach PurchaseRestorer by its query, so
 * nothing is left to do here.
 */
public final class RestorePurchasesListener implements BillingListener {
    public RestorePurchasesListener(int kind) {
    }

    @Override
    public final void onPurchasesUpdated(BillingResponse result, List purchases) {
    }
}
