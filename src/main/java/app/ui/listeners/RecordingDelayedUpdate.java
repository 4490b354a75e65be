package app.ui.listeners;

import com.gallelor.englishconversation.mn.RecordingActivity;

public class RecordingDelayedUpdate implements Runnable {

    public final RecordingActivity activity;
    public final long startTime;

    public RecordingDelayedUpdate(RecordingActivity activity, long startTime) {
        this.activity = activity;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        // Passes the start time plus 1000, so a start of 5000 reaches updateTimerStatic as 6000.
        RecordingActivity.updateTimerStatic((activity), (startTime + 1000));
    }
}
