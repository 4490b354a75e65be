package app.lesson.listeners;

import com.gallelor.englishconversation.cmconverstion.RecordLessonActivity;

/**
 * Calls startPlayer on the worker thread, not on the UI thread.
 */
public class RecordPlaybackRunnable implements Runnable {
    public final RecordPreparedListener listener;

    public RecordPlaybackRunnable(RecordPreparedListener recordPreparedListener) {
        this.listener = recordPreparedListener;
    }

    @Override
    public void run() {
        RecordLessonActivity.startPlayer(this.listener.activity);
    }
}
