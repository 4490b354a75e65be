/*
 * Starts a new phrase recording from the list: it pauses background music, pauses and resets the
 * adapter's playback, then opens the record dialog.
 */
package app.ui.listeners;

import android.view.View;

import com.gallelor.englishconversation.mn.CommonPharseActivity;

public class PhraseResetClickListener implements View.OnClickListener {

    public final CommonPharseActivity.PhraseAdapter adapter;
    public final CommonPharseActivity.RecordDialog dialogHolder;

    public PhraseResetClickListener(CommonPharseActivity.PhraseAdapter adapter, CommonPharseActivity.RecordDialog dialogHolder) {
        this.adapter = adapter;
        this.dialogHolder = dialogHolder;
    }

    @Override
    public void onClick(View v) {
        // If either pause step throws, the exception is printed and the dialog is not opened.
        try {
            CommonPharseActivity.pauseMusicServiceFor(adapter.activity);
            adapter.pauseAndReset();
            CommonPharseActivity.RecordDialog.showDialogFor(dialogHolder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
