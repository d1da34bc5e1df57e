// Stand-in for Play Billing's BillingFlowParams: the products a purchase flow buys.
package support;

import java.util.ArrayList;

public final class FlowParams {
    public final ArrayList productParams;

    public FlowParams(ArrayList productParams) {
        this.productParams = productParams;
    }
}
