// Stand-in for Play Billing's BillingClient: a local store where nothing can be paid.
package Z0;

import app.button.listeners.PurchaseListener;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import billing.BillingListener;
import billing.BillingResults;
import billing.ProductInfo;
import billing.ProductParams;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.C0_2;
import com.google.android.gms.internal.play_billing.p_2;

import response.BillingResponse;

import support.FlowParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public final class a_2 {
    // The purchases the Play account holds (JSON: productId, purchaseToken, acknowledged). No payment
    // can be made here, so only tests add to it; main code never does.
    public static final ArrayList<Purchase> owned = new ArrayList<>();

    public final BillingListener listener;
    // The local store can acknowledge purchases.
    public boolean featureSupported = true;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public BillingResponse state = BillingResults.NOT_CONNECTED;

    public a_2(J1.f_2 options, Context context, BillingListener listener) {
        this.listener = listener;
    }

    public void d(b_2 stateListener) {
        state = new BillingResponse(0);
        stateListener.e(state);
    }

    public boolean isReady() {
        return state.code == 0;
    }

    public BillingResponse currentResult() {
        return state;
    }

    public Handler resultHandler() {
        return handler;
    }

    // The local catalogue holds every product asked for.
    public void c(c4.c_2 params, PurchaseListener productListener) {
        ArrayList details = new ArrayList();
        for (Object id : params.products) {
            details.add(new ProductInfo((String) id));
        }
        productListener.launchBillingFlow(details);
    }

    // Runs the call on its own thread; one still running after the timeout is cancelled and
    // onTimeout runs.
    public Future submit(Runnable call, long timeout, Runnable onTimeout, Handler timeoutHandler) {
        FutureTask task = new FutureTask(call, null);
        new Thread(task).start();
        timeoutHandler.postDelayed(() -> {
            if (task.cancel(true)) {
                onTimeout.run();
            }
        }, timeout);
        return task;
    }

    public void log(C0_2 entry) {
        p_2.e("BillingClient", entry.text);
    }

    // Nothing can be paid: the user leaves the flow (1, USER_CANCELED), unless the account holds
    // the product: acknowledged it is already owned (7), else it is delivered as just bought (0).
    public void launchBillingFlow(Activity activity, FlowParams params) {
        String id = ((ProductParams) params.productParams.get(0)).product.id;
        for (Purchase purchase : owned) {
            if (id.equals(purchase.c.optString("productId"))) {
                boolean acknowledged = purchase.c.optBoolean("acknowledged", true);
                listener.onPurchasesUpdated(new BillingResponse(acknowledged ? 7 : 0), acknowledged ? null : Collections.singletonList(purchase));
                return;
            }
        }
        listener.onPurchasesUpdated(new BillingResponse(1), null);
    }

    // The purchases the account holds; all are in-app here.
    public ArrayList<Purchase> queryPurchases() {
        return owned;
    }
}
