/*
 * MediaPlayer completion callback bound to a RecordLessonActivity; it changes only the button
 * background and leaves the player itself untouched.
 */
package app.lesson.listeners;

import android.media.MediaPlayer;

import com.gallelor.englishconversation.R;
import com.gallelor.englishconversation.cmconverstion.RecordLessonActivity;

/**
 * Restores the record_play background on playRecordingButton when playback of the recording
 * finishes.
 */
public class RecordPlayCompletionListener implements MediaPlayer.OnCompletionListener {
    public final RecordLessonActivity activity;

    public RecordPlayCompletionListener(RecordLessonActivity recordLessonActivity) {
        this.activity = recordLessonActivity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // No visibility or other button changes happen here.
        this.activity.playRecordingButton.setBackgroundResource(R.drawable.record_play);
    }
}
