/*
 * Handles the recording screen's back button with the activity's normal back navigation.
 */
package app.ui.listeners;

import android.view.View;

import com.gallelor.englishconversation.R;
import com.gallelor.englishconversation.mn.RecordingActivity;

import app.rating.AppUtils;

public class RecordingBackClickListener implements View.OnClickListener {

    public final RecordingActivity activity;

    public RecordingBackClickListener(RecordingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.onBackPressed();
        } catch (Exception e) {
            // Any exception from onBackPressed becomes a ShowError message in the view's context
            // rather than escaping the click handler.
            AppUtils.showMessage(v.getContext(), v.getResources().getString(R.string.ShowError));
        }
    }
}
