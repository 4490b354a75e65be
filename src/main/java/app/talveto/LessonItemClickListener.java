package app.talveto;

import android.view.View;
import android.widget.AdapterView;

import com.gallelor.englishconversation.m.LessonActivity;

import app.model.Category;

public class LessonItemClickListener implements AdapterView.OnItemClickListener {
    public final LessonActivity activity;

    public LessonItemClickListener(LessonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Lesson type 3 opens a sentence list, 4 a video list, 5 a category list (a situation's
        // subjects), and any other type a conversation. The type is read again on each click.
        Category item = (Category) LessonActivity.getAdapter(activity).getItem(position);
        // Open the item according to the lesson type
        if (LessonActivity.getLessonType(activity) == 3) {
            LessonActivity.startCommonPhrases(activity, item);
        } else if (LessonActivity.getLessonType(activity) == 4) {
            LessonActivity.startVideo(activity, item);

        } else if (LessonActivity.getLessonType(activity) == 5) {
            LessonActivity.startSituation(activity, item);
        } else {
            LessonActivity.startTalkDetail(activity, item);
        }
    }
}
