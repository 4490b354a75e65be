/*
 * Handles the billing result once a purchase flow ends. A failed result stores the remove-ads
 * preference as false and shows a toast. A verified purchase of the premium SKU sets the flag on
 * the activity and in preferences, enables the database option and refreshes the view. Any
 * exception thrown while handling is printed and swallowed.
 */
package app.removeads;

import android.util.Log;

import com.gallelor.englishconversation.R;
import com.gallelor.englishconversation.remove_ads.RemoveAdsActivity;

import app.billing.IabHelper;
import app.billing.IabResult;
import app.billing.Purchase;
import app.database.DatabaseHelper;
import app.rating.AppPreferences;

public class PurchaseFinishedHandler implements IabHelper.OnPurchaseFinishedListener {
    public final RemoveAdsActivity activity;

    public PurchaseFinishedHandler(RemoveAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchaseFinished(IabResult result, Purchase purchase) {
        try {
            // Uses the same log tag as SetupHandler.
            Log.d("TrivialDrive", "Purchase finished: " + result + ", purchase: "
                    + purchase);

            // A null mHelper means the helper was disposed, so the callback stops before
            // touching the activity.
            if (activity.mHelper == null) return;

            // Failure clears only the stored preference and leaves activity.isRemovedAd as it was.
            if (result.isFailure()) {
                AppPreferences.getInstance().putBoolean("isRemoveAds", false);
                RemoveAdsActivity.showToast(activity, activity.getString(R.string.TransactionFailt));
                return;
            }

            // verifyPurchase decides whether the purchase is accepted; when it returns false nothing
            // is stored or refreshed.
            if (!activity.verifyPurchase(purchase)) return;

            Log.d("TrivialDrive", "Purchase successful.");

            // A verified purchase of any other SKU is logged as successful but changes no state.
            if (purchase.getSku().equals(AppPreferences.skuPremium)) {
                // bought the premium upgrade!
                Log.d("TrivialDrive", "Purchase is premium upgrade. Congratulating user.");

                activity.isRemovedAd = true;
                AppPreferences.getInstance().putBoolean("isRemoveAds", true);

                DatabaseHelper.getInstance().setOptionEnabled(true);

                RemoveAdsActivity.refreshViewState(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
