/*
 * Copies the player state that MusicService broadcasts into the owning BasePlayerActivity's fields
 * and mini player views. It reads the play type, category and paused flag, then stores the current
 * item as a Lesson or a Category according to the category type. It calls onPlayingItemChanged
 * when that item's id differs from the one already shown, and updates the title texts. A nonzero
 * play type reveals the media bar and replaces the loading bar with the play button.
 */
package app.talveto;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.gallelor.englishconversation.R;
import com.gallelor.englishconversation.ms.MusicService;

import app.model.Category;
import app.model.MediaCategory;
import app.lesson.listeners.Lesson;

public class MusicStateReceiver extends BroadcastReceiver {
    public final BasePlayerActivity activity;

    public MusicStateReceiver(BasePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
        // An intent without extras throws here; the catch below only prints it, so the views keep
        // their previous state.
        activity.playType = intent.getExtras().getInt(MusicService.TOTAL_TIME_KEY);
        activity.category = (MediaCategory) intent.getExtras().getSerializable(MusicService.CATEGORY_KEY);
        activity.paused = intent.getExtras().getBoolean(MusicService.STATE_KEY);
            // The same LESSON_KEY extra carries a Lesson for nonzero category types and a Category
            // for type 0.
            if (activity.category != null) {
                if (activity.category.getType() != 0) {
                    activity.prevLesson = (Lesson) intent.getExtras().getSerializable(MusicService.LESSON_KEY);
                }
                else {
                    activity.prevTalk = (Category) intent.getExtras().getSerializable(MusicService.LESSON_KEY);
                }
                if (activity.category.getType() != 0) {
                    // The callback fires only when both items are non-null and their ids differ,
                    // so the first broadcast, with lesson still null, just stores the item. The
                    // new lesson is assigned before the call so the subclass sees it.
                    if (activity.prevLesson != null && activity.lesson != null && activity.prevLesson.getId() != activity.lesson.getId()) {
                        activity.lesson = (Lesson) intent.getExtras().getSerializable(MusicService.LESSON_KEY);
                        activity.onPlayingItemChanged();
                    }
                    activity.lesson = (Lesson) intent.getExtras().getSerializable(MusicService.LESSON_KEY);
                    if (activity.lesson != null) {
                        activity.currentLessonText.setText(activity.lesson.getPosition() + ". " + activity.lesson.getTitle());
                        activity.categoryText.setText(activity.lesson.getPath());
                    }
                } else {
                    if (activity.prevTalk != null && activity.talk != null && activity.prevTalk.getId() != activity.talk.getId()) {
                        activity.talk = (Category) intent.getExtras().getSerializable(MusicService.LESSON_KEY);
                        activity.onPlayingItemChanged();
                    }
                    activity.talk = (Category) intent.getExtras().getSerializable(MusicService.LESSON_KEY);
                    if (activity.talk != null) {
                        activity.currentLessonText.setText(activity.talk.getPosition() + ". " + activity.talk.getTitle());
                        activity.categoryText.setText(activity.talk.getSubtitle());
                    }
                }
            }

            // The paused flag only chooses the icon, play when paused and pause while playing;
            // both branches hide the spinner that the button handlers turned on.
            if (activity.playType != 0) {
                activity.mediaLayout.setVisibility(View.VISIBLE);
                if (activity.paused) {
                    activity.playButton.setBackgroundResource(R.drawable.playbg);
                    activity.loadingBar.setVisibility(ProgressBar.GONE);
                    activity.playButton.setVisibility(Button.VISIBLE);
                } else {
                    activity.playButton.setBackgroundResource(R.drawable.pausebg);
                    activity.loadingBar.setVisibility(ProgressBar.GONE);
                    activity.playButton.setVisibility(Button.VISIBLE);
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
