/*
 * Rebuilds the LessonDetailActivity's list when a broadcast carries a Lesson under
 * MusicService.LESSON_KEY. The lesson becomes both activeLesson and lesson, and its number picks
 * the level. A new TranslationAdapter with that level's items then replaces the list view's
 * adapter before the title is updated.
 */
package app.lesson.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gallelor.englishconversation.cmconverstion.LessonDetailActivity;
import com.gallelor.englishconversation.ms.MusicService;

import app.database.DatabaseHelper;

public class MusicLessonReceiver extends BroadcastReceiver {
    public final LessonDetailActivity activity;

    public MusicLessonReceiver(LessonDetailActivity lessonDetailActivity) {
        this.activity = lessonDetailActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing lesson extra sets both activeLesson and lesson to null and skips the rebuild
        // below.
        this.activity.activeLesson = (Lesson) intent.getExtras().getSerializable(MusicService.LESSON_KEY);
        this.activity.lesson = this.activity.activeLesson;
        if (this.activity.activeLesson != null) {
            this.activity.level = this.activity.lesson.getNumber();
            this.activity.subjectAction = DatabaseHelper.getInstance().getSubjectAction(this.activity.level);
            this.activity.adapter = new TranslationAdapter(this.activity);
            this.activity.adapter.setColorMode(this.activity.lessonId);
            this.activity.adapter.setMode(this.activity.subjectAction);
            this.activity.adapter.setTranslationVisibility(-1);
            this.activity.adapter.setItems(LessonDetailActivity.getLessonItemsOf(this.activity, this.activity.level));
            this.activity.listView.setAdapter(this.activity.adapter);
            this.activity.adapter.notifyDataSetChanged();
            // The title is prefixed with the lesson's position, so position 3 and title Greetings
            // give "3. Greetings".
            LessonDetailActivity.setTitleTextOf(this.activity, this.activity.activeLesson.getPosition() + ". " + this.activity.activeLesson.getTitle());
        }
    }
}
