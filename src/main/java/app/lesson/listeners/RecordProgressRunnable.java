package app.lesson.listeners;

import com.gallelor.englishconversation.cmconverstion.RecordLessonActivity;

public class RecordProgressRunnable implements Runnable {
    public final RecordLessonActivity activity;
    public final long delay;

    public RecordProgressRunnable(RecordLessonActivity recordLessonActivity, long delay) {
        this.activity = recordLessonActivity;
        this.delay = delay;
    }

    /**
     * Each run passes delay plus 1000, so a delay of 4000 gives 5000.
     */
    @Override
    public void run() {
        // Advance the recording timer by one second
        RecordLessonActivity.tickTimer(this.activity, this.delay + 1000L);
    }
}
