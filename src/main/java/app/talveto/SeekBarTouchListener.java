package app.talveto;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.gallelor.englishconversation.m.TalkDetailActivity;
import com.gallelor.englishconversation.ms.MusicService;

public class SeekBarTouchListener implements View.OnTouchListener {
    public final TalkDetailActivity activity;

    public SeekBarTouchListener(TalkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Sends a seek request once the finger lifts, after the seek bar has taken that position.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        v.onTouchEvent(event);
        Intent intent = new Intent(activity, MusicService.class);
        intent.putExtra(MusicService.ACTION_KEY, "CONVERSATION_EXAMPLE_VI_ACTION_CHANGE_SEEKBAR");
        // The division runs first: total 12345 and progress 50 give 123 * 50 = 6150.
        int value = ((activity.totalTime / 100) * activity.seekBar.getProgress());
        intent.putExtra(MusicService.CURRENT_TIME_KEY, value);
        activity.startService(intent);
        // The seek bar has handled this event already.
        return true;
    }
}
