/*
 * Reacts to the phrase player becoming ready by starting a background thread that hands the
 * follow-up work back to the UI thread.
 */
package app.ui.listeners;

import android.media.MediaPlayer;

import com.gallelor.englishconversation.mn.CommonPharseActivity;

public class PhrasePreparedListener implements MediaPlayer.OnPreparedListener {

    public final CommonPharseActivity activity;

    public PhrasePreparedListener(CommonPharseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // PhraseUiThreadRunnable posts a PhraseRefreshTask, which resumes the player and resets
        // the list.
        Thread thread = new Thread(new PhraseUiThreadRunnable(this));
        thread.start();
    }
}
