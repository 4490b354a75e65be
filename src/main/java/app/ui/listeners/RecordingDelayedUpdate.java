/*
 * Advances the recording screen's timer: when run, it passes elapsed plus 1000 to
 * updateTimerStatic, so 5000 becomes 6000.
 */
package app.ui.listeners;

import com.gallelor.englishconversation.mn.RecordingActivity;

public class RecordingDelayedUpdate implements Runnable {

    public final RecordingActivity activity;
    public final long elapsed;

    public RecordingDelayedUpdate(RecordingActivity activity, long elapsed) {
        this.activity = activity;
        this.elapsed = elapsed;
    }

    @Override
    public void run() {
        RecordingActivity.updateTimerStatic(activity, elapsed + 1000);
    }
}
