/*
 * Shared click handler for the recording screen's four buttons, dispatched by view id.
 */
package app.ui.listeners;

import android.view.View;

import com.gallelor.englishconversation.R;
import com.gallelor.englishconversation.mn.RecordingActivity;

public class RecordingButtonClickListener implements View.OnClickListener {

    public final RecordingActivity activity;

    public RecordingButtonClickListener(RecordingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // Music is paused before the switch, so this happens on every click, including views
            // whose id matches no case.
            activity.pauseMusicService();
            // Start resets and records, play toggles playback, stop ends the recording, and delete
            // opens the delete dialog; exceptions from any of these are printed.
            switch (v.getId()) {
                case R.id.btnStartRecord:
                    activity.resetAndRecord();
                    break;
                case R.id.btnPlay:
                    activity.togglePlayback();
                    break;
                case R.id.btnStop:
                    activity.onRecordStopped();
                    break;
                case R.id.btnDelete:
                    activity.showDeleteDialog();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
