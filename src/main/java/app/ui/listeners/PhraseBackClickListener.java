/*
 * Handles the phrase screen's back button by running the activity's normal back navigation.
 */
package app.ui.listeners;

import android.view.View;

import com.gallelor.englishconversation.R;
import com.gallelor.englishconversation.mn.CommonPharseActivity;

import app.rating.AppUtils;

public class PhraseBackClickListener implements View.OnClickListener {

    public final CommonPharseActivity activity;

    public PhraseBackClickListener(CommonPharseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.onBackPressed();
        } catch (Exception e) {
            // If onBackPressed throws, the user sees the ShowError string instead of a crash, and
            // the message uses the clicked view's context.
            AppUtils.showMessage(v.getContext(), v.getResources().getString(R.string.ShowError));
        }
    }
}
