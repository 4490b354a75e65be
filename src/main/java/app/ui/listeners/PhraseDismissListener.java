/*
 * Stops the phrase recording whenever its dialog is dismissed.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.gallelor.englishconversation.mn.CommonPharseActivity;

public class PhraseDismissListener implements DialogInterface.OnDismissListener {

    public final CommonPharseActivity.RecordDialog dialogHolder;
    public final CommonPharseActivity activity;

    public PhraseDismissListener(CommonPharseActivity.RecordDialog dialogHolder, CommonPharseActivity activity) {
        this.dialogHolder = dialogHolder;
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        try {
            // This runs on every dismissal, so recording ends the same way whatever closed the
            // dialog; exceptions are printed and the dismissal still completes.
            CommonPharseActivity.RecordDialog.stopRecordingFor(dialogHolder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
