// Stand-in for Play Billing's BillingClientStateListener.
package Z0;

import response.BillingResponse;

public interface b_2 {
    // Setup finished with this result.
    void e(BillingResponse result);

    // The connection to the store was lost.
    void r();
}
