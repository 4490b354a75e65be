/*
 * Runs when billing setup finishes. If setup succeeded and the helper still exists, it starts an
 * inventory query, passing true and a one-entry list holding the premium SKU, with the results
 * delivered to the activity's inventory listener.
 */
package app.removeads;

import android.util.Log;

import com.gallelor.englishconversation.remove_ads.RemoveAdsActivity;

import java.util.ArrayList;

import app.billing.IabHelper;
import app.billing.IabResult;
import app.rating.AppPreferences;

public class SetupHandler implements IabHelper.OnSetupFinishedListener {
    public final RemoveAdsActivity activity;

    public SetupHandler(RemoveAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSetupFinished(IabResult res) {
        // A failed setup or a disposed helper ends here silently, so no inventory query is made.
        if (!res.isSuccess()) return;
        if (activity.mHelper == null) return;
        // IAB is fully set up. Now, let's get an inventory of stuff we own.
        Log.d("TrivialDrive", "Setup successful. Querying inventory.");
        ArrayList<String> moreSkus = new ArrayList<>();
        moreSkus.add(AppPreferences.skuPremium);
        activity.mHelper.queryInventory(true, moreSkus, activity.mGotInventoryListener);
    }
}
