// Stand-in for Play Billing's subscription-update options; in-app purchases ignore them.
package billing;

public final class FlowOptions {
    public boolean enabled;

    public FlowOptions(int kind) {
    }
}
