/*
 * Stand-in for the in-app billing helper (Google Play billing can't be had here).
 * It answers as a store where nothing has been bought: setup succeeds, the inventory holds
 * only what a test recorded in {@link #purchases} and {@link #prices}, and a purchase flow
 * fails unless a test recorded that sku as bought.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    /** Purchases by sku; empty unless a test's own call records one. */
    public static final Map<String, Purchase> purchases = new HashMap<>();
    /** Store prices by sku; empty unless a test's own call sets one. */
    public static final Map<String, String> prices = new HashMap<>();

    public boolean disposed;

    public interface OnSetupFinishedListener { void onSetupFinished(IabResult result); }
    public interface OnInventoryListener { void onInventoryReceived(IabResult result, Inventory inventory); }
    public interface OnPurchaseFinishedListener { void onPurchaseFinished(IabResult result, Purchase purchase); }

    public IabHelper(Context context, String base64PublicKey) {
    }

    public void enableDebugLogging(boolean enable) {
    }

    public void startSetup(OnSetupFinishedListener listener) {
        listener.onSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
    }

    public void queryInventory(boolean querySkuDetails, List<String> moreSkus, OnInventoryListener listener) {
        Inventory inventory = new Inventory();
        for (String sku : moreSkus) {
            if (purchases.containsKey(sku)) inventory.purchases.put(sku, purchases.get(sku));
            if (querySkuDetails && prices.containsKey(sku)) inventory.skuDetails.put(sku, new SkuDetails(sku, prices.get(sku)));
        }
        listener.onInventoryReceived(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory);
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnPurchaseFinishedListener listener, String payload) {
        Purchase purchase = purchases.get(sku);
        if (purchase == null) {
            listener.onPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "Billing is not available."), null);
        } else {
            listener.onPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
        }
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
        disposed = true;
    }
}
