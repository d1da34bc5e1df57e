// Stand-in for Play Billing's QueryProductDetailsParams: the product ids asked for.
package c4;

import java.util.ArrayList;

public final class c_2 {
    public final ArrayList products;

    public c_2(Z0.h_2 builder) {
        products = builder.products;
    }
}
