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
        Intent intent = new Intent(activity, MusicService.class);
        intent.putExtra(MusicService.ACTION_KEY, "CONVERSATION_EXAMPLE_VI_ACTION_CHANGE_SEEKBAR");
        // The division runs first: total 12345 and progress 50 give 123 * 50 = 6150.
        int value = ((activity.seekPosition / 100) * activity.seekBar.getProgress());
        intent.putExtra(MusicService.CURRENT_TIME_KEY, value);
        activity.startService(intent);
        // Returning false lets the seek bar handle the touch as well.
        return false;
    }
}
