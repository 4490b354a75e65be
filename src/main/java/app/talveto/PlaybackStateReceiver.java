/*
 * Applies a MusicService status broadcast to the detail screen. It copies play state, position,
 * duration and repeat setting into the activity's public fields. If the service reports a
 * different conversation, it reloads that conversation's phrases and title. Afterwards it redraws
 * the timers, seek bar and play button from those fields.
 */
package app.talveto;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gallelor.englishconversation.R;
import com.gallelor.englishconversation.m.TalkDetailActivity;
import com.gallelor.englishconversation.ms.MusicService;

import app.database.DatabaseHelper;
import app.model.Category;

public class PlaybackStateReceiver extends BroadcastReceiver {
    public final TalkDetailActivity activity;

    public PlaybackStateReceiver(TalkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // If the intent has no extras, the exception is caught below. The redraw after the try
            // still runs, using the activity's previous values.
            activity.playing = intent.getExtras().getBoolean(MusicService.STATE_KEY);
            activity.currentTime = intent.getExtras().getInt(MusicService.CURRENT_TIME_KEY);
            activity.totalTime = intent.getExtras().getInt(MusicService.TOTAL_TIME_KEY);
            activity.repeatOne = intent.getExtras().getBoolean(MusicService.SETTING_KEY);
            TalkDetailActivity.setRepeatIconFor(activity, activity.repeatOne);

            // get current category from service
            Category category = (Category)intent.getExtras().getSerializable(MusicService.LESSON_KEY);
            // When no conversation is loaded yet (currentItem is null), the reported category is
            // ignored rather than adopted.
            if(category != null && activity.currentItem != null)
            {
                // check if it's new category
                if(category.getId() != activity.currentItem.getId())
                {
                    activity.currentItem = category;    // set current category
                    activity.items = DatabaseHelper.getInstance().getLessonsByPage(activity.currentItem.getId());

                    if (activity.items != null) {
                        // Example: 12 phrases give lastIndex 11, and the position restarts at
                        // index 0. If the lookup returns null, the old indexes stay.
                        activity.lastIndex = activity.items.size() - 1;
                        activity.currentIndex = 0;
                    }

                    // update adapter.
                    activity.adapter.setItems(activity.items);

                    TalkDetailActivity.setBarTitleFor(activity, activity.currentItem.getId() + ". " + activity.currentItem.getTitle());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The percent is computed in float and truncated. Example: 45000 ms of 180000 ms gives
        // 0.25, times 100, which is 25.
        activity.progressPercent = (int) ((((float) activity.currentTime / (float) activity.totalTime)) * 100);
        // A zero value leaves the previous text and seek position in place instead of showing
        // zero.
        if (activity.currentTime > 0)
            activity.timerText.setText(TalkDetailActivity.formatMillisFor(activity,activity.currentTime));
        if (activity.totalTime > 0)
            activity.totalTimeText.setText(TalkDetailActivity.formatMillisFor(activity,activity.totalTime));
        if (activity.progressPercent > 0)
            activity.seekBar.setProgress(activity.progressPercent);

        // The play state picks the button background: playbg while playing, pausebg otherwise.
        if (activity.playing)
            activity.talkPlayButton.setBackgroundResource(R.drawable.playbg);
        else
            activity.talkPlayButton.setBackgroundResource(R.drawable.pausebg);
    }
}
