// Stand-in for Play Billing's ProductDetailsParams: the product a flow buys.
package billing;

import holders.ParamsBuilder;

public final class ProductParams {
    public final ProductInfo product;

    public ProductParams(ParamsBuilder builder) {
        product = builder.product;
    }
}
