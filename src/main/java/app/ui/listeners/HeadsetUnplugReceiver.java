/*
 * Listens for headset plug broadcasts and pauses the recording screen's MediaPlayer when the
 * headset is removed, switching the play button back to its play image.
 */
package app.ui.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gallelor.englishconversation.R;
import com.gallelor.englishconversation.mn.RecordingActivity;

public class HeadsetUnplugReceiver extends BroadcastReceiver {

    public final RecordingActivity activity;

    public HeadsetUnplugReceiver(RecordingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try{
            String action = intent.getAction();
            // A null action throws here and is caught below, so such intents are ignored.
            if (action.compareTo(Intent.ACTION_HEADSET_PLUG) == 0) {
                // For ACTION_HEADSET_PLUG, state 0 means unplugged and 1 plugged; the default -1
                // for a missing extra matches no branch, so nothing happens.
                final int headSetState = intent.getIntExtra("state", -1);
                if (headSetState == 0) {
                    // headset unplugged
                    if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
                        activity.mediaPlayer.pause();
                        activity.playButton.setBackgroundResource(R.drawable.record_play);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
