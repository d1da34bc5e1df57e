// Stand-in for Play Billing's timeout task: reports SERVICE_TIMEOUT (-3) for an unfinished call.
package tasks;

import app.button.listeners.PurchaseListener;

import response.BillingResponse;

public final class TimeoutTask implements Runnable {
    public final PurchaseListener listener;

    public TimeoutTask(Z0.a_2 client, int kind, PurchaseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onPurchaseAcknowledged(new BillingResponse(-3));
    }
}
