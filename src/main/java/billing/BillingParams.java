/*
 * Mutable holders for purchase options: BillingParams gathers an update item, a detail list,
 * flags, account and profile ids and extras, while ProductParams fixes a product and offer token
 * taken from its Builder.
 */
package billing;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;

public final class BillingParams {

    public UpdateParams item;
    public ArrayList skuDetailsList;
    public boolean isSubscription;
    public boolean isEnabled;
    public String accountId;
    public String profileId;
    public ImmutableList extras;

    public static final class UpdateParams {
        public String oldPurchaseToken;
        public int type;

        public UpdateParams() {
            type = 0;
        }
    }

    public static final class ProductParams {

        public final ProductDetails details;
        public final String offerToken;

        public static final class Builder {
            public ProductDetails product;
            public String offerToken;
        }

        /**
         * Both fields are read once, so later assignments on the Builder do not change this
         * instance.
         */
        public ProductParams(Builder builder) {
            this.details = builder.product;
            this.offerToken = builder.offerToken;
        }
    }

}
