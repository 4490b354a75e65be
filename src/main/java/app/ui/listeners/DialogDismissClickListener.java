/*
 * Closes the given dialog on any click, whichever view was pressed, and keeps the activity
 * reference alongside it.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.gallelor.englishconversation.mn.RecordingActivity;

public class DialogDismissClickListener implements View.OnClickListener {

    public final RecordingActivity activity;
    public final Dialog dialog;

    public DialogDismissClickListener(RecordingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Nothing else in the activity is touched, so the buttons keep their current visibility.
        dialog.dismiss();
    }
}
