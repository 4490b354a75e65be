package app.lesson.listeners;

import android.view.View;

import com.gallelor.englishconversation.cmconverstion.LessonDetailActivity;

public class LessonPlayClickListener implements View.OnClickListener {
    public final LessonDetailActivity activity;

    public LessonPlayClickListener(LessonDetailActivity lessonDetailActivity) {
        this.activity = lessonDetailActivity;
    }

    @Override
    public void onClick(View view) {
        // The start/stop decision lives in togglePlayback. This listener keeps no state.
        LessonDetailActivity.openRecordLessonOf(this.activity);
    }
}
