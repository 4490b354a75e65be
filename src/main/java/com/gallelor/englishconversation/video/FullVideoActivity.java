/*
 * Shows one YouTube video whose id arrives in the VIDEO_ID_KEY extra, with a Back label above the
 * player and an ad container below it. onCreate builds the layout in code, starts player
 * initialization with this activity as the listener, and loads a banner unless the isRemoveAds
 * preference is set. Once the player is ready, onInitializationSuccess cues the video. The public
 * static accessors hand the fullscreen flag, the container and whichever banner exists to code
 * outside the activity.
 */
package com.gallelor.englishconversation.video;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallelor.englishconversation.R;
import com.gallelor.englishconversation.common.Z;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import app.ads.AdManager;
import app.rating.AppPreferences;
import app.video.ui.AdVisibilityController;
import app.video.ui.BackClickListener;
import app.video.ui.BaseVideoActivity;
import app.video.ui.CrashHandler;

/**
 * Plays one video (VIDEO_ID_KEY) in the YouTube player, with a banner below it outside full
 * screen.
 */
public class FullVideoActivity extends BaseVideoActivity {
    public static final String VIDEO_ID_KEY = "VIDEO_ID";
    public YouTubePlayerView playerView;
    public RelativeLayout adContainer;
    public AdManager adManager;
    /**
     * Set once in onCreate from the orientation at that moment: true in landscape, false
     * otherwise.
     */
    public boolean fullscreen;

    public static boolean isFullscreen(FullVideoActivity activity) {
        return activity.fullscreen;
    }

    public static View getAdContainer(FullVideoActivity activity) {
        return activity.adContainer;
    }

    public static View getAdView(FullVideoActivity activity) {
        // Prefers the first banner and returns the fallback banner only when the first is null, so
        // the result can itself be null.
        return activity.adManager.googleBanner != null ? activity.adManager.googleBanner : activity.adManager.facebookBanner;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installed on the thread running onCreate, the main thread, so uncaught exceptions there
        // go to a CrashHandler built with this activity.
        Thread.currentThread().setUncaughtExceptionHandler(new CrashHandler(this));
        fullscreen = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView back = new TextView(this);
        back.setText("Back");
        back.setPadding(24, 24, 24, 24);
        back.setOnClickListener(new BackClickListener(this));
        playerView = new YouTubePlayerView(this, null);
        adContainer = new RelativeLayout(this);
        adContainer.setId(R.id.bannerAdsView);
        layout.addView(back);
        // Height 0 with weight 1 makes the player take all the height left after the back label
        // and the ad container.
        layout.addView(playerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(adContainer);
        setContentView(layout);
        getPlayer().initialize("YOUR_API_KEY", this);
        adManager = new AdManager(this);
        // With ads removed the manager still exists, but it gets no listener, no ids and no load
        // call.
        if (!AppPreferences.getInstance().getBoolean("isRemoveAds", false)) {
            adManager.setListener(new AdVisibilityController(this));
            adManager.bannerAdId = Z.getInstance().googleBanner4();
            adManager.fallbackBannerAdId = Z.getInstance().faceBanner4();
            adManager.loadGoogleBanner();
        }
    }

    @Override
    public YouTubePlayer.Provider getPlayer() {
        return playerView;
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // When the player restored its own state, cueing again would restart the video; cueVideo
        // shows the video without starting playback.
        if (!wasRestored) {
            player.cueVideo(getIntent().getStringExtra(VIDEO_ID_KEY));
        }
    }
}
