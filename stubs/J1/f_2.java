// Stand-in for Play Billing's pending-purchases options; the local store needs none.
package J1;

public final class f_2 {
    public f_2(int kind) {
    }
}
