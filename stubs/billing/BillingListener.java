// Stand-in for Play Billing's PurchasesUpdatedListener: a purchase flow's result and its purchases.
package billing;

import response.BillingResponse;

import java.util.List;

public interface BillingListener {
    void onPurchasesUpdated(BillingResponse result, List purchases);
}
