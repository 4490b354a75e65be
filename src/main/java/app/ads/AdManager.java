/*
 * Holds one Activity's ad flags, unit ids, SDK ad objects and container views, and loads Google or
 * Facebook banners, interstitials and Facebook native ads. Each load method creates the ad object,
 * stores it in a field and attaches a listener that keeps a reference back to this manager. Those
 * listeners read the shared state through the static getters. Some of them also switch an id to
 * its fallback and call another load method, which chains a failure on one network into a load on
 * the other. Every load method except loadNativeAd catches and prints exceptions instead of
 * passing them on.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.NativeAd;
import com.gallelor.englishconversation.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdManager implements AdLoader {

    /**
     * When this is null, the banner and native container lookups use rootView instead, so rootView
     * must then be set.
     */
    public Activity activity;
    /**
     * Only read when activity is null; the constructor here leaves it unset.
     */
    public View rootView;
    public Context context;
    /**
     * Optional. Every listener checks it for null before calling it.
     */
    public AdListener listener;

    /**
     * Read by AdHostActivity.loadAds to pick the network and format. All flags start false, so
     * nothing loads until a caller sets them.
     */
    public boolean useGoogle = false;
    public boolean useFacebook = false;
    public boolean useBanner = false;
    public boolean useInterstitial = false;
    public boolean useNative = false;

    /**
     * Shared by both banner loaders: loadGoogleBanner uses it as the Google unit id and
     * loadFacebookBanner as the Facebook placement id.
     */
    public String bannerAdId = "";
    /**
     * GoogleBannerListener copies this into bannerAdId after a Google banner fails, and the
     * Facebook banner retry then uses it.
     */
    public String fallbackBannerAdId = "";
    public String interstitialAdId = "";
    /**
     * GoogleInterstitialListener copies this into interstitialAdId when a Google interstitial
     * fails, and the Facebook retry then uses it.
     */
    public String fallbackInterstitialAdId = "";
    public String nativeAdId = "";

    public AdView googleBanner;
    public InterstitialAd googleInterstitial;
    public com.facebook.ads.AdView facebookBanner;
    public com.facebook.ads.InterstitialAd facebookInterstitial;
    public NativeAd nativeAd;
    public LinearLayout nativeContainer;
    public RelativeLayout bannerContainer;

    // ---- Constructor for Activity ----
    public AdManager(Activity activity) {
        this.activity = activity;
        this.context = activity;
    }

    /**
     * Static accessors the listener classes use to read this manager's current fields. Each
     * returns the field as it is, which may be null.
     */
    public static InterstitialAd getGoogleInterstitial(AdManager manager) {
        return manager.googleInterstitial;
    }

    public static com.facebook.ads.InterstitialAd getFacebookInterstitial(AdManager manager) {
        return manager.facebookInterstitial;
    }

    public static LinearLayout getNativeContainer(AdManager manager) {
        return manager.nativeContainer;
    }

    public static NativeAd getNativeAd(AdManager manager) {
        return manager.nativeAd;
    }

    public static Context getContext(AdManager manager) {
        return manager.context;
    }

    public static AdListener getListener(AdManager manager) {
        return manager.listener;
    }

    public static RelativeLayout getBannerContainer(AdManager manager) {
        return manager.bannerContainer;
    }

    /**
     * Hide toàn bộ container banner / native khi user đã mua gỡ quảng cáo
     */
    public void hideAds() {
        // Each view is null-checked, so this can run before any load. Only the Google banner is
        // destroyed; Facebook ads are left as they are.
        try {
            if (nativeContainer != null) {
                nativeContainer.setVisibility(View.GONE);
            }
            if (bannerContainer != null) {
                bannerContainer.setVisibility(View.GONE);
            }
            if (googleBanner != null) {
                googleBanner.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // --------------------------------------------
    // GOOGLE INTERSTITIAL
    // --------------------------------------------
    @Override
    public void loadGoogleInterstitial() {
        try {
            googleInterstitial = new InterstitialAd(context);
            googleInterstitial.setAdUnitId(interstitialAdId);
            AdRequest.Builder builder = new AdRequest.Builder();
            googleInterstitial.loadAd(builder.build());

            // The listener shows the ad once it loads. On failure it switches to the fallback id
            // and tries a Facebook interstitial.
            googleInterstitial.setAdListener(new GoogleInterstitialListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // --------------------------------------------
    // FACEBOOK INTERSTITIAL
    // --------------------------------------------
    @Override
    public void loadFacebookInterstitial() {
        try {
            // After a Google failure, interstitialAdId already holds fallbackInterstitialAdId
            // here.
            facebookInterstitial = new com.facebook.ads.InterstitialAd(context, interstitialAdId);
            if (facebookInterstitial != null) {
                facebookInterstitial.setAdListener(new FacebookInterstitialListener(this));
                facebookInterstitial.loadAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void skipLoad() {

    }

    // --------------------------------------------
    // GOOGLE BANNER
    // --------------------------------------------
    @Override
    public void loadGoogleBanner() {
        try {
            // If the view with this id is missing, bannerContainer becomes null and nothing loads.
            // A view of another type makes the cast throw, which is caught below.
            View target = (activity != null) ? activity.findViewById(R.id.bannerAdsView)
                    : rootView.findViewById(R.id.bannerAdsView);
            bannerContainer = (RelativeLayout) target;

            if (bannerContainer != null) {
                googleBanner = new AdView(context);
                googleBanner.setAdUnitId(bannerAdId);
                googleBanner.setAdSize(AdSize.BANNER);

                RelativeLayout.LayoutParams params =
                        new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT
                        );
                // Added full width with wrapped height. GoogleBannerListener later sets the
                // container's visibility from the load result.
                bannerContainer.addView(googleBanner, params);
                googleBanner.setAdListener(new GoogleBannerListener(this));

                AdRequest.Builder builder = new AdRequest.Builder();
                if (googleBanner != null) {
                    googleBanner.loadAd(builder.build());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // --------------------------------------------
    // FACEBOOK BANNER
    // --------------------------------------------
    @Override
    public void loadFacebookBanner() {
        try {
            View target = (activity != null) ? activity.findViewById(R.id.bannerAdsView)
                    : rootView.findViewById(R.id.bannerAdsView);
            bannerContainer = (RelativeLayout) target;
            if (bannerContainer != null) {
                // Each call adds another banner view to the container without removing earlier
                // ones. After a Google failure, the container therefore holds both banners.
                facebookBanner = new com.facebook.ads.AdView(context, bannerAdId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                bannerContainer.addView(facebookBanner);

                facebookBanner.setAdListener(new FacebookBannerListener(this));
                facebookBanner.loadAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // --------------------------------------------
    // FACEBOOK NATIVE
    // --------------------------------------------
    @Override
    public void loadNativeAd() {
        // No try/catch here, so a failed lookup or cast propagates to the caller.
        nativeAd = new NativeAd(context, nativeAdId);
        View target = (activity != null) ? activity.findViewById(R.id.nativeAdsLayout)
                : rootView.findViewById(R.id.nativeAdsLayout);
        nativeContainer = (LinearLayout) target;
        // nativeAd is never null after the constructor, so this branch depends on whether the
        // native layout was found. If it was not, a Google banner is loaded with bannerAdId
        // instead.
        if (nativeAd != null && nativeContainer != null) {
            nativeAd.setAdListener(new FacebookNativeListener(this));
            nativeAd.loadAd();
        } else {
            Log.v("ADS", "Load native khong co thi load banner");
            loadGoogleBanner();
        }
    }

    /**
     * Set this before loading so the listeners can report results. While it is null, the listeners
     * skip the callback.
     */
    public void setListener(AdListener listener) {
        this.listener = listener;
    }
}
