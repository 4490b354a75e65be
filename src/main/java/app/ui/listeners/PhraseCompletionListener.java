/*
 * Completion callback for the phrase screen's MediaPlayer; it keeps the activity reference but
 * takes no action when playback ends.
 */
package app.ui.listeners;

import android.media.MediaPlayer;

import com.gallelor.englishconversation.mn.CommonPharseActivity;

public class PhraseCompletionListener implements MediaPlayer.OnCompletionListener {

    public final CommonPharseActivity activity;

    public PhraseCompletionListener(CommonPharseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
    }
}
