// Stand-in for Play Billing's log entries: describes a failed call.
package billing;

import com.google.android.gms.internal.play_billing.C0_2;

import response.BillingResponse;

public final class BillingLogs {
    public static C0_2 entry(int reason, int call, BillingResponse result) {
        return new C0_2("call " + call + " failed, reason " + reason + ", code " + result.code);
    }
}
