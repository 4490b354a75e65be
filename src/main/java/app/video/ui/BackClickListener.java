/*
 * Handles a click by forwarding it to the activity's back-press handling, and shows the ShowError
 * message if any exception is thrown.
 */
package app.video.ui;

import android.view.View;

import app.rating.AppUtils;

import com.gallelor.englishconversation.R;
import com.gallelor.englishconversation.video.FullVideoActivity;

public class BackClickListener implements View.OnClickListener {

	public final FullVideoActivity activity;

	public BackClickListener(FullVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {

			activity.onBackPressed();

		} catch (Exception ex) {
			// The message text is taken from the clicked view's resources and shown in that view's
			// context.
			AppUtils.showMessage(v.getContext(),v.getResources().getString(R.string.ShowError));
		}
	}

}
