/* Stand-in for a store product's details of the billing helper (see IabHelper). */
package app.billing;

public class SkuDetails {
    public final String sku;
    public final String price;

    public SkuDetails(String sku, String price) {
        this.sku = sku;
        this.price = price;
    }

    public String getPrice() {
        return price;
    }
}
