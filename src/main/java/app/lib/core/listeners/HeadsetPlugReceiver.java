/*
 * A broadcast receiver that reads the activity's public mediaPlayer field directly and only ever
 * pauses; plugging the headset back in never resumes play.
 */
package app.lib.core.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gallelor.englishconversation.mn.CommonPharseActivity;

/**
 * Pauses the phrase being played when the headset is unplugged (state 0).
 */
public class HeadsetPlugReceiver extends BroadcastReceiver {
    public final CommonPharseActivity activity;

    public HeadsetPlugReceiver(CommonPharseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The state extra defaults to -1, so an intent without it is ignored. A screen with no
        // player yet, or one not playing, is left alone.
        if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction()) && intent.getIntExtra("state", -1) == 0
                && activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
            activity.mediaPlayer.pause();
        }
    }
}
