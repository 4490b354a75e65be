/* Stand-in for the YouTube Android Player API's player (see YouTubePlayerView). */
package com.google.android.youtube.player;

/**
 * Declares only cueVideo and loadVideo; the real player interface also has play, pause and
 * release.
 */
public interface YouTubePlayer {
    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);
        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    void cueVideo(String videoId);
    void loadVideo(String videoId);
}
