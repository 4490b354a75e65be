package app.lesson.listeners;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.gallelor.englishconversation.cmconverstion.LessonDetailActivity;
import com.gallelor.englishconversation.ms.MusicService;

public class SeekBarTouchListener implements View.OnTouchListener {
    public final LessonDetailActivity activity;

    public SeekBarTouchListener(LessonDetailActivity lessonDetailActivity) {
        this.activity = lessonDetailActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Sends a seek request once the finger lifts, after the seek bar has taken that position.
        if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        view.onTouchEvent(motionEvent);
        Intent intent = new Intent(this.activity, MusicService.class);
        intent.putExtra(MusicService.ACTION_KEY, "CONVERSATION_EXAMPLE_VI_ACTION_CHANGE_SEEKBAR");
        // Seek bar progress is a percentage of the total time
        int progress = (this.activity.totalTime / 100) * this.activity.seekBar.getProgress();
        // For totalTime 12345 and progress 50: 12345 / 100 = 123, and 123 times 50 = 6150.
        intent.putExtra(MusicService.CURRENT_TIME_KEY, progress);
        this.activity.startService(intent);
        // The seek bar has handled this event already.
        return true;
    }
}
