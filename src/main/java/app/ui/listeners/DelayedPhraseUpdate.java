/*
 * Advances the recording dialog's timer one step: when run, it passes elapsed plus 1000 to
 * RecordDialog.tickTimerFor, so an elapsed of 3000 is reported as 4000.
 */
package app.ui.listeners;

import com.gallelor.englishconversation.mn.CommonPharseActivity;

public class DelayedPhraseUpdate implements Runnable {

    public final CommonPharseActivity.RecordDialog dialogHolder;
    public final long elapsed;

    public DelayedPhraseUpdate(CommonPharseActivity.RecordDialog dialogHolder, long elapsed) {
        this.dialogHolder = dialogHolder;
        this.elapsed = elapsed;
    }

    @Override
    public void run() {
        CommonPharseActivity.RecordDialog.tickTimerFor(dialogHolder, elapsed + 1000);
    }
}
