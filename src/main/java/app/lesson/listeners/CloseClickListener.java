/*
 * Closes the LessonDetailActivity on click and replaces the default closing transition with the
 * popenter and popexit animations.
 */
package app.lesson.listeners;

import android.view.View;

import com.gallelor.englishconversation.R;
import com.gallelor.englishconversation.cmconverstion.LessonDetailActivity;

public class CloseClickListener implements View.OnClickListener {
    public final LessonDetailActivity activity;

    public CloseClickListener(LessonDetailActivity lessonDetailActivity) {
        this.activity = lessonDetailActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
        // Called right after finish so the override applies to this closing transition.
        this.activity.overridePendingTransition(R.anim.popenter, R.anim.popexit);
    }
}
