/*
 * Deletes the selected recording after the user confirms in a dialog, then leaves only the record
 * button visible and closes the dialog.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.gallelor.englishconversation.mn.RecordingActivity;

import java.io.File;

import app.rating.AppUtils;

public class DeleteRecordingClickListener implements View.OnClickListener {

    public final RecordingActivity activity;
    public final Dialog dialog;

    public DeleteRecordingClickListener(RecordingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            // The path comes from the activity's selectedId and recordFolder, and the existence
            // check below uses the same pair.
            File f = new File(AppUtils.buildRecordPath(activity.selectedId, activity.recordFolder));
            if (AppUtils.recordExists(activity.selectedId, activity.recordFolder)) {
                // Buttons change only when delete returns true; for a missing file or a failed
                // delete the layout stays as it was.
                if (f.delete()) {
                    activity.stopButton.setVisibility(View.GONE);
                    activity.startRecordButton.setVisibility(View.VISIBLE);
                    activity.playButton.setVisibility(View.GONE);
                    activity.deleteButton.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sits after the try/catch, so the dialog closes even when deletion throws.
        dialog.dismiss();
    }
}
