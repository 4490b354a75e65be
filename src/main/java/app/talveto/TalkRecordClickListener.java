/*
 * Click listener that, for any clicked view, passes its fixed TalkDetailActivity to that class's
 * static startRecordingFor.
 */
package app.talveto;

import android.view.View;

import com.gallelor.englishconversation.m.TalkDetailActivity;

public class TalkRecordClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor.
     */
    public final TalkDetailActivity activity;

    public TalkRecordClickListener(TalkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Hands the click to the activity's static startRecordingFor.
        TalkDetailActivity.startRecordingFor(activity);
    }
}
