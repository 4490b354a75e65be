/*
 * Redraws the adapter's list when playback fails on the recording screen.
 */
package app.ui.listeners;

import android.media.MediaPlayer;

import com.gallelor.englishconversation.mn.RecordingActivity;

public class RecordingErrorListener implements MediaPlayer.OnErrorListener {

    public final RecordingActivity activity;

    public RecordingErrorListener(RecordingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        RecordingActivity.getAdapter(activity).notifyDataSetChanged();
        // Returning false marks the error as unhandled, so MediaPlayer then calls its completion
        // listener.
        return false;
    }
}
