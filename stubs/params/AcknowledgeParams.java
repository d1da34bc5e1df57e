// Stand-in for Play Billing's AcknowledgePurchaseParams: the purchase token.
package params;

public final class AcknowledgeParams {
    public String token;
}
