package A3;

import billing.BillingListener;

import response.BillingResponse;

import java.util.List;

/**
 * The purchases listener of the restore client: owned purchases reach U0.s_2 by its query, so
 * nothing is left to do here.
 */
public final class f_2 implements BillingListener {
    public f_2(int kind) {
    }

    @Override
    public final void onPurchasesUpdated(BillingResponse result, List purchases) {
    }
}
