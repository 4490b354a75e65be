/*
 * Routes a click on the view it is set on to the RecordLessonActivity's onBackPressed, so the tap
 * acts like the system back key.
 */
package app.lesson.listeners;

import android.view.View;

import com.gallelor.englishconversation.cmconverstion.RecordLessonActivity;

public class  BackClickListener implements View.OnClickListener {
    public final RecordLessonActivity activity;

    public BackClickListener(RecordLessonActivity recordLessonActivity) {
        this.activity = recordLessonActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
