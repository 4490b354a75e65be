/* Stand-in for the billing helper's inventory (see IabHelper). */
package app.billing;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
    public final Map<String, Purchase> purchases = new HashMap<>();
    public final Map<String, SkuDetails> skuDetails = new HashMap<>();

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }

    public SkuDetails getSkuDetails(String sku) {
        return skuDetails.get(sku);
    }
}
