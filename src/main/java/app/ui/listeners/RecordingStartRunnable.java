/*
 * Body of the thread started by RecordingPreparedListener; it calls startPlayback off the UI
 * thread with that listener's activity.
 */
package app.ui.listeners;

import com.gallelor.englishconversation.mn.RecordingActivity;

public class RecordingStartRunnable implements Runnable {

    public final RecordingPreparedListener preparedListener;

    public RecordingStartRunnable(RecordingPreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    @Override
    public void run() {
        RecordingActivity.startPlayback(preparedListener.activity);
    }
}
