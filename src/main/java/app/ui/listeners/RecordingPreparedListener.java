/*
 * When the recording's player is ready, marks the activity as paused and starts playback on a new
 * background thread.
 */
package app.ui.listeners;

import android.media.MediaPlayer;

import com.gallelor.englishconversation.mn.RecordingActivity;

public class RecordingPreparedListener implements MediaPlayer.OnPreparedListener {

    public final RecordingActivity activity;

    public RecordingPreparedListener(RecordingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        activity.isPaused = true;
        // The thread is stored in activity.thread and replaces any earlier reference held there.
        activity.thread = new Thread(new RecordingStartRunnable(this));
        activity.thread.start();
    }
}
