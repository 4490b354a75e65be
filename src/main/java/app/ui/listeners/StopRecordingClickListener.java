/*
 * Closes the recording dialog when the stop-recording button is clicked; clicks from any other
 * view id are ignored.
 */
package app.ui.listeners;

import android.view.View;

import com.gallelor.englishconversation.R;
import com.gallelor.englishconversation.mn.CommonPharseActivity;

public class StopRecordingClickListener implements View.OnClickListener {

    public final CommonPharseActivity.RecordDialog dialogHolder;

    public StopRecordingClickListener(CommonPharseActivity.RecordDialog dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    @Override
    public void onClick(View v) {
        try {
            if (v.getId() == R.id.btnStopRecording) {
                // Recording stops through this dismissal, via whatever dismiss listener the dialog
                // carries, such as PhraseDismissListener; exceptions are printed.
                dialogHolder.dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
