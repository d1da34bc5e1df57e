// Stand-in for Google Mobile Ads' start-up status listener handed to the service connection.
package T1;

public final class C0_2 {
    public C0_2(D0_2 manager, int kind) {
    }
}
