/*
 * Handles MusicService progress broadcasts. It hides the loading bar, shows the play button, and
 * copies position, duration and repeat setting into the activity. When both times are positive, it
 * also moves the timers, the current phrase position and the seek bar.
 */
package app.talveto;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.gallelor.englishconversation.m.TalkDetailActivity;
import com.gallelor.englishconversation.ms.MusicService;

public class ProgressReceiver extends BroadcastReceiver {
    public final TalkDetailActivity activity;

    public ProgressReceiver(TalkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // These visibility changes happen on every broadcast, including one whose times are zero.
        activity.talkLoadingBar.setVisibility(View.GONE);
        activity.talkPlayButton.setVisibility(View.VISIBLE);

        activity.currentTime = intent.getExtras().getInt(MusicService.CURRENT_TIME_KEY);
        activity.totalTime = intent.getExtras().getInt(MusicService.TOTAL_TIME_KEY);
        activity.repeatOne = intent.getExtras().getBoolean(MusicService.SETTING_KEY);

        // Requiring both values to be positive keeps the division below from using a zero total.
        // Example: 30000 of 120000 ms sets the progress to 25.
        if(activity.currentTime > 0 && activity.totalTime > 0 )
        {
            activity.progressPercent = (int) ((((float)activity.currentTime/(float)activity.totalTime))*100);
            activity.updateCurrentPosition(activity.currentTime);

            // show timers
            activity.timerText.setText(TalkDetailActivity.formatMillisFor(activity, activity.currentTime));
            activity.totalTimeText.setText(TalkDetailActivity.formatMillisFor(activity, activity.totalTime));

            // seek position
            activity.seekBar.setProgress(activity.progressPercent);
        }
    }
}
