package app.ads;

import android.os.Bundle;
import android.util.Log;

import app.rating.AppPreferences;

/**
 * Subclasses supply the layout and get the AdManager to set flags and ids before loadAds runs.
 */
public abstract class BaseAdActivity extends AdHostActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before loadAds, because the loaders look up bannerAdsView and
        // nativeAdsLayout in it.
        setContentView(getLayoutId());

        // Nếu app đã mua gỡ quảng cáo, không load
        boolean isPurchased = AppPreferences.getInstance().getBoolean("isRemoveAds", false);
        if (!isPurchased) {
            Log.v("ADS", "App có quảng cáo");
            setAdManager(getAdManager());
            loadAds();
        } else {
            Log.v("ADS", "App đã mua");
        }
    }

    /**
     * Các Activity con cần return đúng layout XML
     */
    public abstract int getLayoutId();

    /**
     * Activity con nhận AdManager để cấu hình trước khi load quảng cáo
     */
    public abstract void setAdManager(AdManager manager);

    @Override
    public void onResume() {
        try {
            super.onResume();
            // The flag is read again on each resume, so a purchase made while this screen is alive
            // hides the ads it already shows.
            boolean isPurchased = AppPreferences.getInstance().getBoolean("isRemoveAds", false);
            if (isPurchased) {
                getAdManager().hideAds();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
