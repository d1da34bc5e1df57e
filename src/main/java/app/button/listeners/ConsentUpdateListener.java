package app.button.listeners;

import galrero.aplications.com.button.activity.MainActivity;

/**
 * Consent update succeeded. The consent stand-in obtains consent without a form, so no consent
 * form is shown: the result goes straight to the ResultHandler.
 */
public final class ConsentUpdateListener implements B2.SuccessListener {
    public final PurchaseListener purchaseListener;

    public ConsentUpdateListener(MainActivity activity, int kind, PurchaseListener purchaseListener) {
        this.purchaseListener = purchaseListener;
    }

    @Override
    public void onSuccess() {
        new ResultHandler(purchaseListener, 1).onResult(null);
    }
}
