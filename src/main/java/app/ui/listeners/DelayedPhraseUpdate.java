package app.ui.listeners;

import com.gallelor.englishconversation.mn.CommonPharseActivity;

public class DelayedPhraseUpdate implements Runnable {

    public final CommonPharseActivity.RecordDialog dialogHolder;
    public final long startTime;

    public DelayedPhraseUpdate(CommonPharseActivity.RecordDialog dialogHolder, long startTime) {
        this.dialogHolder = dialogHolder;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        // Hands tickTimerFor the start time plus 1000, so 2000 arrives as 3000.
        CommonPharseActivity.RecordDialog.tickTimerFor(dialogHolder, (startTime + 1000));
    }
}
