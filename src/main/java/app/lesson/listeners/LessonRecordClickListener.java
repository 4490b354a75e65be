/*
 * A click listener that passes each tap to LessonDetailActivity.openRecordLessonOf, with the
 * activity it was built with, held in a final field.
 */
package app.lesson.listeners;

import android.view.View;

import com.gallelor.englishconversation.cmconverstion.LessonDetailActivity;

public class LessonRecordClickListener implements View.OnClickListener {
    public final LessonDetailActivity activity;

    public LessonRecordClickListener(LessonDetailActivity lessonDetailActivity) {
        this.activity = lessonDetailActivity;
    }

    @Override
    public void onClick(View view) {
        // Opens the lesson's recording screen. This listener keeps no state.
        LessonDetailActivity.openRecordLessonOf(this.activity);
    }
}
