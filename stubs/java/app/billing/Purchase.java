/* Stand-in for a purchase of the billing helper (see IabHelper). */
package app.billing;

public class Purchase {
    public final String sku;
    public final String developerPayload;

    public Purchase(String sku, String developerPayload) {
        this.sku = sku;
        this.developerPayload = developerPayload;
    }

    public String getSku() {
        return sku;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }
}
