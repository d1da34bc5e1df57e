// Stand-in for Play Billing's BillingResult: a response code (0 OK, 1 user cancelled, 7 already owned).
package response;

public final class BillingResponse {
    public final int code;

    public BillingResponse(int code) {
        this.code = code;
    }
}
