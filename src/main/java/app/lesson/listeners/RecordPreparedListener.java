package app.lesson.listeners;

import android.media.MediaPlayer;

import com.gallelor.englishconversation.cmconverstion.RecordLessonActivity;

public class RecordPreparedListener implements MediaPlayer.OnPreparedListener {
    public final RecordLessonActivity activity;

    public RecordPreparedListener(RecordLessonActivity recordLessonActivity) {
        this.activity = recordLessonActivity;
    }

    /**
     * recordingActive is set before the worker starts, so startPlayer already sees it. Each
     * prepare replaces workerThread with a new thread.
     */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        this.activity.recordingActive = true;
        this.activity.workerThread = new Thread(new RecordPlaybackRunnable(this));
        this.activity.workerThread.start();
    }
}
