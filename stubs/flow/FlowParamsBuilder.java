// Stand-in for Play Billing's BillingFlowParams builder.
package flow;

import billing.FlowOptions;

import support.FlowParams;

import java.util.ArrayList;

public final class FlowParamsBuilder {
    public FlowOptions options;
    public ArrayList productParams;

    public FlowParamsBuilder(int kind, boolean unused) {
    }

    /**
     * Unlike Play Billing: no product check, options dropped.
     */
    public FlowParams build() {
        return new FlowParams(productParams);
    }
}
