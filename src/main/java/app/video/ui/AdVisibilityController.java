/*
 * Shows or hides the video screen's ad container and ad view as ad-loading callbacks arrive. When
 * an ad loads, both become visible only if the activity is not fullscreen and the isRemoveAds
 * preference is false. In every other case, including a failed load, both are set to GONE.
 */
package app.video.ui;

import android.view.View;

import com.gallelor.englishconversation.video.FullVideoActivity;

import app.ads.AdListener;
import app.rating.AppPreferences;

public class AdVisibilityController implements AdListener{

	public final FullVideoActivity activity;

	public AdVisibilityController(FullVideoActivity activity)
	{
		this.activity= activity;
	}
	@Override
	public void onAdLoaded() {
		int visibility;
        // Fullscreen takes priority: the preference is not read at all in that case.
        if (!FullVideoActivity.isFullscreen(activity)) {
            if (!AppPreferences.getInstance().getBoolean(
                    "isRemoveAds", false)) {

                FullVideoActivity.getAdContainer(activity).setVisibility(View.VISIBLE);
                visibility = View.VISIBLE;
            } else {
                FullVideoActivity.getAdContainer(activity).setVisibility(View.GONE);
                
                visibility = View.GONE;
            }
        } else {
            FullVideoActivity.getAdContainer(activity).setVisibility(View.GONE);
            visibility = View.GONE;

        }
        // The ad view always ends up with the same visibility as its container.
        FullVideoActivity.getAdView(activity).setVisibility(visibility);
		
	}

	@Override
	public void onAdFailed() {
		
		FullVideoActivity.getAdContainer(activity).setVisibility(View.GONE);
		
        FullVideoActivity.getAdView(activity).setVisibility(View.GONE);
		
	}

}
