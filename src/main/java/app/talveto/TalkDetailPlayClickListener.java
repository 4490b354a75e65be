package app.talveto;

import android.view.View;

import com.gallelor.englishconversation.m.TalkDetailActivity;

public class TalkDetailPlayClickListener implements View.OnClickListener {
    public final TalkDetailActivity activity;

    public TalkDetailPlayClickListener(TalkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Hands the click to the activity's static startRecordingFor.
        TalkDetailActivity.startRecordingFor(activity);
    }
}
