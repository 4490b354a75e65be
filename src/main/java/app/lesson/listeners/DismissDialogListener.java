/*
 * Click handler that only dismisses the given Dialog; onClick does not use the
 * RecordLessonActivity it holds.
 */
package app.lesson.listeners;

import android.app.Dialog;
import android.view.View;

import com.gallelor.englishconversation.cmconverstion.RecordLessonActivity;

public class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;
    public final RecordLessonActivity activity;

    public DismissDialogListener(RecordLessonActivity recordLessonActivity, Dialog dialog) {
        this.activity = recordLessonActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The activity's state is left as it was.
        this.dialog.dismiss();
    }
}
