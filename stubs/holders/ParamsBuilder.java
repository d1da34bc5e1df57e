// Stand-in for Play Billing's ProductDetailsParams builder.
package holders;

import billing.ProductInfo;

public final class ParamsBuilder {
    public ProductInfo product;
    public String offerToken;

    public ParamsBuilder(int kind, boolean unused) {
    }
}
