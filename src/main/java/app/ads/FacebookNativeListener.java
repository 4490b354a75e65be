/*
 * Renders a loaded Facebook native ad into the manager's native container and makes its title and
 * call-to-action button clickable. On error it falls back to a Google banner. When rendering
 * succeeds it also hides the banner container, so the native ad replaces any banner shown there.
 */
package app.ads;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.gallelor.englishconversation.R;

import java.util.ArrayList;
import java.util.List;

public class FacebookNativeListener implements com.facebook.ads.NativeAdListener {
    public final AdManager manager;

    public FacebookNativeListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError error) {
        // Loads a Google banner with bannerAdId. The host's AdListener is not told about this
        // failure.
        manager.loadGoogleBanner();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        try {
            if (AdManager.getContext(manager) != null) {
                // Ignores callbacks for any ad other than the manager's current nativeAd. For
                // example, a second loadNativeAd call replaces the field, and a result arriving
                // for the first ad is then dropped.
                if (ad != AdManager.getNativeAd(manager)) {
                    return;
                }
                if (AdManager.getListener(manager) != null) {
                    AdManager.getListener(manager).onAdLoaded();
                }
                if (AdManager.getBannerContainer(manager) != null) {
                    AdManager.getBannerContainer(manager).setVisibility(View.GONE);
                }
                if (AdManager.getNativeAd(manager) != null) {
                    // Clears any earlier view registration before the container's views are bound
                    // again.
                    AdManager.getNativeAd(manager).unregisterView();
                }

                // Each of these ids must exist inside the native container. A missing view returns
                // null, and the exception thrown when its text is set is caught below, leaving the
                // ad partly rendered.
                MediaView nativeAdIcon = AdManager.getNativeContainer(manager).findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = AdManager.getNativeContainer(manager).findViewById(R.id.native_ad_title);
                TextView nativeAdBody = AdManager.getNativeContainer(manager).findViewById(R.id.native_ad_body);
                MediaView nativeAdMedia = AdManager.getNativeContainer(manager).findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = AdManager.getNativeContainer(manager).findViewById(R.id.native_ad_social_context);
                Button nativeAdCallToAction = AdManager.getNativeContainer(manager).findViewById(R.id.native_ad_call_to_action);

                nativeAdTitle.setText(AdManager.getNativeAd(manager).getAdvertiserName());
                nativeAdBody.setText(AdManager.getNativeAd(manager).getAdBodyText());
                nativeAdSocialContext.setText(AdManager.getNativeAd(manager).getAdSocialContext());
                // INVISIBLE rather than GONE keeps the button's space in the layout when the ad
                // has no call to action.
                nativeAdCallToAction.setVisibility(AdManager.getNativeAd(manager).hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(AdManager.getNativeAd(manager).getAdCallToAction());

                // Register the Title and CTA button to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // Only the title and the button receive clicks; the media and icon views are
                // passed so the SDK can fill them.
                AdManager.getNativeAd(manager).registerViewForInteraction(AdManager.getNativeContainer(manager), nativeAdMedia, nativeAdIcon, clickableViews);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
