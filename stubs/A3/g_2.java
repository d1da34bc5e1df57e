// Stand-in for Google Mobile Ads' AdRequest.Builder (g_2(int)), and for UMP's failure listener of
// the privacy-options consent retry (g_2(c0_2, int)), which ends the retry.
package A3;

import B0.a_2;
import B2.FailureListener;
import B2.c0_2;

public final class g_2 implements FailureListener {
    public final c0_2 consent;

    public g_2(int kind) {
        consent = null;
    }

    public g_2(c0_2 consent, int kind) {
        this.consent = consent;
    }

    @Override
    public void onFailure(a_2 error) {
        consent.c(false);
    }
}
