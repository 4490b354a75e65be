package app.removeads;

import com.gallelor.englishconversation.remove_ads.RemoveAdsActivity;

import app.billing.IabHelper;
import app.billing.IabResult;
import app.billing.Inventory;
import app.billing.Purchase;
import app.database.DatabaseHelper;
import app.rating.AppPreferences;

public class InventoryHandler implements IabHelper.OnInventoryListener {
    public final RemoveAdsActivity activity;

    public InventoryHandler(RemoveAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInventoryReceived(IabResult result, Inventory inv) {
        // Have we been disposed of in the meantime? If so, quit.
        if (activity.mHelper == null) return;

        // Is it a failure?
        if (result.isFailure()) {
            // On failure the stored flag, the button text and the views are all left as they were.
            return;
        }

        Purchase premiumPurchase = inv.getPurchase(AppPreferences.skuPremium);
        // isRemovedAd is recomputed on every inventory result: false when no premium purchase
        // exists or verifyPurchase rejects it. The stored flag is only ever set true here.
        activity.isRemovedAd = (premiumPurchase != null && activity.verifyPurchase(premiumPurchase));
        if (activity.isRemovedAd) {
            AppPreferences.getInstance().putBoolean("isRemoveAds", true);
            DatabaseHelper.getInstance().setOptionEnabled(true);
        }

        // The button shows the store price only when details and a price are present; otherwise
        // its text stays.
        if (inv != null && inv.getSkuDetails(AppPreferences.skuPremium) != null && inv.getSkuDetails(AppPreferences.skuPremium).getPrice() != null) {
            activity.btnRemoveAds.setText(inv.getSkuDetails(AppPreferences.skuPremium).getPrice());
        }

        RemoveAdsActivity.refreshViewState(activity);
    }

}
