/*
 * When recorded playback finishes, puts the play button back to its record_play image, the same
 * image HeadsetUnplugReceiver sets on pause.
 */
package app.ui.listeners;

import android.media.MediaPlayer;

import com.gallelor.englishconversation.R;
import com.gallelor.englishconversation.mn.RecordingActivity;

public class RecordingCompletionListener implements MediaPlayer.OnCompletionListener {

    public final RecordingActivity activity;

    public RecordingCompletionListener(RecordingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.playButton.setBackgroundResource(R.drawable.record_play);
    }
}
