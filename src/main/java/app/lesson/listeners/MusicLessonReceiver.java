package app.lesson.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gallelor.englishconversation.cmconverstion.LessonDetailActivity;
import com.gallelor.englishconversation.ms.MusicService;

import app.database.DatabaseHelper;

/**
 * Rebuilds the list on every lesson broadcast. MusicStateReceiver does this only when the id
 * changes.
 */
public class MusicLessonReceiver extends BroadcastReceiver {
    public final LessonDetailActivity activity;

    public MusicLessonReceiver(LessonDetailActivity lessonDetailActivity) {
        this.activity = lessonDetailActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null lesson clears currentLesson and selectedLesson but keeps the previous list and
        // adapter.
        this.activity.currentLesson = (Lesson) intent.getExtras().getSerializable(MusicService.LESSON_KEY);
        this.activity.selectedLesson = this.activity.currentLesson;
        if (this.activity.currentLesson != null) {
            this.activity.lessonDuration = this.activity.selectedLesson.getDuration();
            this.activity.lessonItems = DatabaseHelper.getInstance().getSubjectAction(this.activity.lessonDuration);
            this.activity.adapter = new TranslationAdapter(this.activity);
            this.activity.adapter.setColorMode(this.activity.colorMode);
            this.activity.adapter.setLayoutVariant(LessonDetailActivity.computeLayoutVariant(this.activity, this.activity.lessonDuration));
            this.activity.adapter.setTranslationVisibility(-1);
            this.activity.adapter.applyTextColor(this.activity.lessonItems);
            this.activity.listView.setAdapter(this.activity.adapter);
            this.activity.adapter.notifyDataSetChanged();
            // The title gets the position as a prefix, for example "3. " plus the title.
            // MusicStateReceiver sets the title without it.
            LessonDetailActivity.setTitleText(this.activity, this.activity.currentLesson.getPosition() + ". " + this.activity.currentLesson.getTitle());
        }
    }
}
