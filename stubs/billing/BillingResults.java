// Stand-in for Play Billing's preset results.
package billing;

import response.BillingResponse;

public final class BillingResults {
    // SERVICE_DISCONNECTED
    public static final BillingResponse NOT_CONNECTED = new BillingResponse(-1);
    // DEVELOPER_ERROR
    public static final BillingResponse EMPTY_TOKEN = new BillingResponse(5);
    // FEATURE_NOT_SUPPORTED
    public static final BillingResponse UNSUPPORTED = new BillingResponse(-2);
}
