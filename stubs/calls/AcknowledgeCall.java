// Stand-in for Play Billing's acknowledge call: marks the held purchase acknowledged, then reports.
package calls;

import app.button.listeners.PurchaseListener;

import com.android.billingclient.api.Purchase;

import org.json.JSONException;

import params.AcknowledgeParams;

import response.BillingResponse;

public final class AcknowledgeCall implements Runnable {
    public final AcknowledgeParams params;
    public final PurchaseListener listener;

    public AcknowledgeCall(Z0.a_2 client, AcknowledgeParams params, PurchaseListener listener, int kind) {
        this.params = params;
        this.listener = listener;
    }

    @Override
    public void run() {
        // 8 is ITEM_NOT_OWNED: the account holds no purchase with this token.
        int code = 8;
        for (Purchase purchase : Z0.a_2.owned) {
            if (params.token.equals(purchase.c.optString("purchaseToken"))) {
                try {
                    purchase.c.put("acknowledged", true);
                    code = 0;
                } catch (JSONException e) {
                    e.fillInStackTrace();
                }
            }
        }
        listener.onPurchaseAcknowledged(new BillingResponse(code));
    }
}
