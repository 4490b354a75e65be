/*
 * Stand-in for the YouTube Android Player API's view (the YouTube app can't be had). It shows the
 * id of the video it is given; initialising with an empty key fails as INVALID_APPLICATION_SIGNATURE.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider, YouTubePlayer {
    public String videoId;
    public boolean playing;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String developerKey, OnInitializedListener listener) {
        if (developerKey == null || developerKey.isEmpty()) {
            listener.onInitializationFailure(this, YouTubeInitializationResult.INVALID_APPLICATION_SIGNATURE);
        } else {
            listener.onInitializationSuccess(this, this, false);
        }
    }

    @Override
    public void cueVideo(String videoId) {
        this.videoId = videoId;
        setText("Video " + videoId);
    }

    @Override
    public void loadVideo(String videoId) {
        cueVideo(videoId);
        playing = true;
    }
}
