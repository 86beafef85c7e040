package billing;

import com.google.android.gms.internal.play_billing.zzu;

import java.util.ArrayList;

public final class BillingParams {

    public ItemInfo item;
    public ArrayList skuList;
    public boolean isSubscription;
    public boolean isEnabled;
    public String accountId;
    public String profileId;
    public zzu extras;

    public static final class ItemInfo {
        public String sku;
        public int type;

        public ItemInfo() {
            type = 0;
        }
    }

    public static final class ProductParams {

        public final ProductDetails details;
        public final String productId;

        public static final class Builder {
            public ProductDetails details;
            public String productId;
        }

        public ProductParams(Builder builder) {
            this.details = builder.details;
            this.productId = builder.productId;
        }
    }

}
