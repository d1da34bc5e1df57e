/*
 * Billing callback for MainActivity. onPurchasesUpdated acknowledges each purchase still marked
 * unacknowledged and hands each result to onPurchaseAcknowledged on a fresh listener. That method
 * records the purchase through VersionUtils and posts StartupTask mode 2 on success, or shows
 * ErrorNotice otherwise. Code 7 calls checkConsentUnderGDPR instead. launchBillingFlow builds flow
 * parameters from the first product in a list and launches the purchase through
 * activity.consentRequester, the same client used for acknowledgement.
 */
package app.button.listeners;

import support.FlowParams;

import tasks.TimeoutTask;

import galrero.aplications.com.button.activity.MainActivity;

import android.text.TextUtils;

import app.button.util.VersionUtils;

import billing.BillingListener;
import billing.BillingLogs;
import billing.BillingResults;
import billing.FlowOptions;
import billing.ProductInfo;
import billing.ProductParams;

import calls.AcknowledgeCall;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.C0_2;
import com.google.android.gms.internal.play_billing.p_2;

import flow.FlowParamsBuilder;

import holders.ParamsBuilder;

import notices.ErrorNotice;

import params.AcknowledgeParams;

import response.BillingResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public final class PurchaseListener implements BillingListener {
    public final MainActivity activity;

    public PurchaseListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Called directly below with an immediate failure result; the listener is also handed to
     * AcknowledgeCall and TimeoutTask. Success posts to mainHandler, and any other code shows
     * ErrorNotice on the UI thread.
     */
    public void onPurchaseAcknowledged(BillingResponse billingResult) {
        if (billingResult.code == 0) {
            VersionUtils.onPurchaseConfirmed();
            activity.mainHandler.post(new StartupTask(activity, 2));
        } else {
            activity.runOnUiThread(new ErrorNotice(activity, false));
        }
    }


    @Override
    public void onPurchasesUpdated(BillingResponse billingResult, List list) {
        // A success code with a null list does nothing; only code 7 (already owned) restores the
        // purchase.
        if ((billingResult.code == 0) && (list != null)) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Purchase purchase = (Purchase) it.next();
                // A missing "acknowledged" key defaults to true, so only purchases that explicitly
                // carry false are acknowledged.
                if (!purchase.c.optBoolean("acknowledged", true)) {
                    Z0.a_2 billingClient = activity.consentRequester;
                    JSONObject jSONObject = purchase.c;
                    // The token comes from "token", falling back to "purchaseToken". When both are
                    // missing, optString yields an empty string, which the isEmpty check below
                    // reports as EMPTY_TOKEN.
                    String optString = jSONObject.optString("token", jSONObject.optString("purchaseToken"));
                    if (optString == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    AcknowledgeParams params = new AcknowledgeParams();
                    params.token = optString;
                    // Each purchase gets its own listener to receive that purchase's result.
                    PurchaseListener listener = new PurchaseListener(activity);
                    BillingResponse billingResult2;
                    C0_2 logEntry;
                    // Each failure below is logged once and passed straight to
                    // onPurchaseAcknowledged, which shows ErrorNotice unless its code is 0.
                    if (!billingClient.isReady()) {
                        billingResult2 = BillingResults.NOT_CONNECTED;
                        logEntry = BillingLogs.entry(2, 3, billingResult2);
                    } else {
                        int reason;
                        if (TextUtils.isEmpty(params.token)) {
                            p_2.e("BillingClient", "Please provide a valid purchase token.");
                            billingResult2 = BillingResults.EMPTY_TOKEN;
                            reason = 26;
                        } else if (!billingClient.featureSupported) {
                            billingResult2 = BillingResults.UNSUPPORTED;
                            reason = 27;
                        } else {
                            // The call runs with a 30000 ms timeout. A non-null return skips the
                            // immediate log and report for this purchase, while a null one reports
                            // currentResult at once.
                            if (billingClient.submit(new AcknowledgeCall(billingClient, params, listener, 5), 30000L, new TimeoutTask(billingClient, 2, listener), billingClient.resultHandler()) != null) {
                                continue;
                            }
                            billingResult2 = billingClient.currentResult();
                            reason = 25;
                        }
                        logEntry = BillingLogs.entry(reason, 3, billingResult2);
                    }
                    billingClient.log(logEntry);
                    listener.onPurchaseAcknowledged(billingResult2);
                }
            }
            // Returning here keeps a success code from reaching the code 7 check.
            return;
        }
        if (billingResult.code == 7) {
            activity.checkConsentUnderGDPR();
        }
    }

    /**
     * Only the first product is used; an empty list shows ErrorNotice instead of launching a flow.
     */
    public void launchBillingFlow(ArrayList productDetailsList) {
        if (!productDetailsList.isEmpty()) {
            ProductInfo productDetails = (ProductInfo) productDetailsList.get(0);
            try {
                ArrayList arrayList = new ArrayList();
                ParamsBuilder productDetailsParams = new ParamsBuilder(6, false);
                productDetailsParams.product = productDetails;
                // The offer token is copied when present. A product with subscriptionOffers but no
                // token throws below, and the catch swallows that, so no flow launches and no
                // notice appears.
                if (productDetails.offer() != null) {
                    String str = productDetails.offer().token;
                    if (str != null) {
                        productDetailsParams.offerToken = str;
                    }
                }
                ProductInfo productDetails2 = productDetailsParams.product;
                if (productDetails2 == null) {
                    throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                }
                if ((productDetails2.subscriptionOffers != null) && productDetailsParams.offerToken == null) {
                    throw new NullPointerException("offerToken is required for constructing ProductDetailsParams for subscriptions.");
                }
                arrayList.add(new ProductParams(productDetailsParams));
                FlowParamsBuilder billingFlowParamsBuilder = new FlowParamsBuilder(6, false);
                FlowOptions options = new FlowOptions(0);
                options.enabled = true;
                billingFlowParamsBuilder.options = options;
                // The builder gets its own copy of the one-element list.
                billingFlowParamsBuilder.productParams = new ArrayList((List) arrayList);
                FlowParams billingFlowParams = billingFlowParamsBuilder.build();
                activity.consentRequester.launchBillingFlow(activity, billingFlowParams);
            } catch (Exception ignored) {
                ignored.fillInStackTrace();
            }
        } else {
            activity.runOnUiThread(new ErrorNotice(activity, false));
        }
    }
}
