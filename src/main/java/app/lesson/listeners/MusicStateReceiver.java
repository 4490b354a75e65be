/*
 * Applies MusicService's playback state to the LessonDetailActivity: the paused flag, current and
 * total time, repeat setting and the playing lesson. When the lesson's id differs from the active
 * one, the list is rebuilt for the new lesson's level, as in MusicLessonReceiver but with a title
 * that has no position prefix. The time labels, seek bar and play button are then refreshed from
 * the activity's fields.
 */
package app.lesson.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gallelor.englishconversation.R;
import com.gallelor.englishconversation.cmconverstion.LessonDetailActivity;
import com.gallelor.englishconversation.ms.MusicService;

import app.database.DatabaseHelper;

public class MusicStateReceiver extends BroadcastReceiver {
    public final LessonDetailActivity activity;

    public MusicStateReceiver(LessonDetailActivity lessonDetailActivity) {
        this.activity = lessonDetailActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Lesson lesson;
        try {
            // Any exception here is printed, and the code after the try still runs with whichever
            // fields were already updated.
            this.activity.paused = intent.getExtras().getBoolean(MusicService.STATE_KEY);
            this.activity.currentTime = intent.getExtras().getInt(MusicService.CURRENT_TIME_KEY);
            this.activity.totalTime = intent.getExtras().getInt(MusicService.TOTAL_TIME_KEY);
            this.activity.repeatOne = intent.getExtras().getBoolean(MusicService.SETTING_KEY);
            LessonDetailActivity.setRepeatIconOf(this.activity, this.activity.repeatOne);
            lesson = (Lesson) intent.getExtras().getSerializable(MusicService.LESSON_KEY);
            // If either lesson is null, the incoming one is only stored and nothing is rebuilt, so
            // the first non-null lesson after a null does not reload the list.
            if (lesson == null || this.activity.activeLesson == null) {
                this.activity.activeLesson = lesson;
            } else if (lesson.getId() != this.activity.activeLesson.getId()) {
                // The service switched to another lesson: reload its items into a new adapter
                this.activity.level = lesson.getNumber();
                this.activity.activeLesson = lesson;
                this.activity.lesson = lesson;
                this.activity.subjectAction = DatabaseHelper.getInstance().getSubjectAction(this.activity.level);
                this.activity.adapter = new TranslationAdapter(this.activity);
                this.activity.adapter.setColorMode(this.activity.lessonId);
                this.activity.adapter.setMode(this.activity.subjectAction);
                this.activity.adapter.setTranslationVisibility(-1);
                this.activity.adapter.setItems(LessonDetailActivity.getLessonItemsOf(this.activity, this.activity.level));
                this.activity.listView.setAdapter(this.activity.adapter);
                this.activity.adapter.notifyDataSetChanged();
                LessonDetailActivity.setTitleTextOf(this.activity, this.activity.activeLesson.getTitle());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is the percent of the total, truncated: 45000 ms of 120000 ms gives 37.5, which is
        // stored as 37.
        this.activity.progressPercent = (int) ((((float) this.activity.currentTime) / ((float) this.activity.totalTime)) * 100.0f);
        // Zero values leave the previous labels and seek position in place.
        if (this.activity.currentTime > 0) {
            this.activity.currentTimeText.setText(LessonDetailActivity.formatTimeOf(this.activity, this.activity.currentTime));
        }
        if (this.activity.totalTime > 0) {
            this.activity.totalTimeText.setText(LessonDetailActivity.formatTimeOf(this.activity, this.activity.totalTime));
        }
        if (this.activity.progressPercent > 0) {
            this.activity.seekBar.setProgress(this.activity.progressPercent);
        }
        // The button background follows paused on every broadcast, even when the other values were
        // not updated.
        if (this.activity.paused) {
            this.activity.playButton.setBackgroundResource(R.drawable.playbg);
        } else {
            this.activity.playButton.setBackgroundResource(R.drawable.pausebg);
        }
    }
}
