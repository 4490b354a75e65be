package app.lesson.listeners;

import com.gallelor.englishconversation.cmconverstion.RecordLessonActivity;

public class RecordProgressRunnable implements Runnable {
    public final RecordLessonActivity activity;
    public final long elapsed;

    public RecordProgressRunnable(RecordLessonActivity recordLessonActivity, long elapsed) {
        this.activity = recordLessonActivity;
        this.elapsed = elapsed;
    }

    /**
     * Each run passes elapsed plus 1000, so an elapsed of 4000 gives 5000.
     */
    @Override
    public void run() {
        // Advance the recording timer by one second
        RecordLessonActivity.tickTimer(this.activity, this.elapsed + 1000L);
    }
}
