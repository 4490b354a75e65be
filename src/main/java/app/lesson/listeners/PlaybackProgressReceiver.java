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
        // Every progress broadcast hides the loading bar, even when the times are zero.
        this.activity.loadingBar.setVisibility(View.GONE);
        this.activity.playButton.setVisibility(View.VISIBLE);
        this.activity.pendingOffset = intent.getExtras().getInt(MusicService.CURRENT_TIME_KEY);
        this.activity.pendingCount = intent.getExtras().getInt(MusicService.TOTAL_TIME_KEY);
        // settingEnabled is stored but applySetting is not called here.
        this.activity.repeatOne = intent.getExtras().getBoolean(MusicService.SETTING_KEY);
        // Both times must be positive, so the division never uses a zero total. Otherwise the
        // labels and the seek bar stay unchanged.
        if (this.activity.pendingOffset > 0 && this.activity.pendingCount > 0) {
            // For example, 45000 of 180000 gives 25.
            this.activity.pendingIndex = (int) ((((float) this.activity.pendingOffset) / ((float) this.activity.pendingCount)) * 100.0f);
            this.activity.updateCurrentItem(this.activity.pendingOffset);
            this.activity.currentTimeText.setText(LessonDetailActivity.formatTimeOf(this.activity, (long) this.activity.pendingOffset));
            this.activity.totalTimeText.setText(LessonDetailActivity.formatTimeOf(this.activity, (long) this.activity.pendingCount));
            this.activity.seekBar.setProgress(this.activity.pendingIndex);
        }
    }
}
