/*
 * Value holders for a product query: SkuQuery takes its builder's list reference as is, and Item
 * copies an id and a type from its builder.
 */
package billing;

import java.util.List;

public final class SkuQuery {
    public final List items;

    public SkuQuery(Builder builder) {
        this.items = builder.items;
    }

    public static final class Builder {
        public List items;
    }

    public static final class Item {
        public final String itemId;
        public final String itemType;

        public Item(Builder builder) {
            this.itemId = builder.itemId;
            this.itemType = builder.itemType;
        }

        public static final class Builder {
            public String itemId;
            public String itemType;

            public Item build() {
                // Only null is rejected, so empty strings pass; the id is checked before the type.
                if (itemId == null) {
                    throw new IllegalArgumentException("Product id must be provided.");
                }
                if (itemType == null) {
                    throw new IllegalArgumentException("Product type must be provided.");
                }
                return new Item(this);
            }
        }
    }
}
