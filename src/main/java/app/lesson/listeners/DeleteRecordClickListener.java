/*
 * Click handler for a button in the given Dialog: it deletes the lesson's recording file, resets
 * the record controls so only the start button shows, and then closes the dialog.
 */
package app.lesson.listeners;

import android.app.Dialog;
import android.view.View;

import com.gallelor.englishconversation.cmconverstion.RecordLessonActivity;

import app.rating.AppUtils;

import java.io.File;

public class DeleteRecordClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final RecordLessonActivity activity;

    public DeleteRecordClickListener(RecordLessonActivity recordLessonActivity, Dialog dialog) {
        this.activity = recordLessonActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        try {
            // The path comes from the activity's lessonId and lessonFolder, the same pair the
            // existence check below uses.
            File file = new File(AppUtils.buildRecordPath(this.activity.lessonId, this.activity.lessonFolder));
            if (AppUtils.recordExists(this.activity.lessonId, this.activity.lessonFolder)) {
                // Buttons change only when the delete succeeds; a failed delete leaves the
                // controls as they were.
                if (file.delete()) {
                    this.activity.stopButton.setVisibility(View.GONE);
                    this.activity.startRecordButton.setVisibility(View.VISIBLE);
                    this.activity.playRecordingButton.setVisibility(View.GONE);
                    this.activity.deleteButton.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try, so the dialog closes even if the delete threw or no recording existed.
        this.dialog.dismiss();
    }
}
