/*
 * Click listener that runs the held RecordingActivity's back handling on every click, whatever
 * view it is attached to.
 */
package app.ui.listeners;

import android.view.View;

import com.gallelor.englishconversation.mn.RecordingActivity;

public class RecordingBarBackClickListener implements View.OnClickListener {

    /**
     * The activity whose onBackPressed each click calls.
     */
    public final RecordingActivity activity;

    public RecordingBarBackClickListener(RecordingActivity activity) {
        this.activity = activity;
    }

    /**
     * Unlike RecordingBackClickListener, exceptions from onBackPressed are not caught here.
     */
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
