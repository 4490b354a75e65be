/*
 * Handles progress broadcasts from MusicService for the LessonDetailActivity. It hides the loading
 * bar, shows the play button, and stores the current time, the total time and the repeat setting.
 * When both times are positive, it calls updateCurrentItem with the current time and refreshes the
 * time labels and seek bar.
 */
package app.lesson.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.gallelor.englishconversation.cmconverstion.LessonDetailActivity;
import com.gallelor.englishconversation.ms.MusicService;

public class PlaybackProgressReceiver extends BroadcastReceiver {
    public final LessonDetailActivity activity;

    public PlaybackProgressReceiver(LessonDetailActivity lessonDetailActivity) {
        this.activity = lessonDetailActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The loading bar is swapped for the play button on every broadcast, even one with zero
        // times.
        this.activity.loadingBar.setVisibility(View.GONE);
        this.activity.playButton.setVisibility(View.VISIBLE);
        this.activity.currentTime = intent.getExtras().getInt(MusicService.CURRENT_TIME_KEY);
        this.activity.totalTime = intent.getExtras().getInt(MusicService.TOTAL_TIME_KEY);
        this.activity.repeatOne = intent.getExtras().getBoolean(MusicService.SETTING_KEY);
        // Requiring both times above zero avoids dividing by a zero total; 30000 of 120000 ms
        // gives 25 percent.
        if (this.activity.currentTime > 0 && this.activity.totalTime > 0) {
            this.activity.progressPercent = (int) ((((float) this.activity.currentTime) / ((float) this.activity.totalTime)) * 100.0f);
            this.activity.updateCurrentItem(this.activity.currentTime);
            this.activity.currentTimeText.setText(LessonDetailActivity.formatTimeOf(this.activity, this.activity.currentTime));
            this.activity.totalTimeText.setText(LessonDetailActivity.formatTimeOf(this.activity, this.activity.totalTime));
            this.activity.seekBar.setProgress(this.activity.progressPercent);
        }
    }
}
