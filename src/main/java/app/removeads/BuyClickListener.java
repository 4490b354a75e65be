package app.removeads;

import android.view.View;

import com.gallelor.englishconversation.remove_ads.RemoveAdsActivity;

import app.rating.AppPreferences;

public class BuyClickListener implements View.OnClickListener {
    public final RemoveAdsActivity activity;

    public BuyClickListener(RemoveAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // 10001 is the request code passed with the purchase flow. Exceptions, including one
            // from a null mHelper, are printed and swallowed.
            activity.mHelper.launchPurchaseFlow(activity, AppPreferences.skuPremium,
                    10001, activity.mPurchaseFinishedListener, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
