// Stand-in for Play Billing's QueryProductDetailsParams builder.
package Z0;

import java.util.ArrayList;

public final class h_2 {
    public ArrayList products;

    public h_2(int kind, boolean unused) {
    }

    public void C(ArrayList products) {
        this.products = products;
    }
}
