// Stand-in for Play Billing's ProductDetails: an in-app product of the local catalogue.
package billing;

import java.util.List;

public final class ProductInfo {
    public final String id;
    // Offers belong to subscriptions; in-app products have none.
    public final List subscriptionOffers = null;

    public ProductInfo(String id) {
        this.id = id;
    }

    // The one-time offer; local products carry no offer token.
    public Offer offer() {
        return null;
    }

    public static final class Offer {
        public String token;
    }
}
