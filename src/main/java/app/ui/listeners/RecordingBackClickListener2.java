package app.ui.listeners;

import android.view.View;

import com.gallelor.englishconversation.mn.RecordingActivity;

public class RecordingBackClickListener2 implements View.OnClickListener {

    public final RecordingActivity activity;

    public RecordingBackClickListener2(RecordingActivity musicListener) {
        this.activity = musicListener;
    }

    /**
     * Unlike RecordingBackClickListener, exceptions from onBackPressed are not caught here.
     */
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
