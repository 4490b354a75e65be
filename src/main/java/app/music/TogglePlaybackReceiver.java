package app.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gallelor.englishconversation.ms.MusicService;

/**
 * Broadcast receiver that toggles playback
 *
 */
public class TogglePlaybackReceiver extends BroadcastReceiver {
    /**
     * Reference to the service
     */
    public final MusicService service;

    /**
     * Ctor sets a reference to the service
     * @param service The service
     */
    public TogglePlaybackReceiver(final MusicService service) {
        super();
        this.service = service;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // On a play or pause action, pause when playing and resume when paused
        if (service.mediaPlayer != null) {
            // The intent must carry extras holding STATE_KEY; a missing bundle or value throws
            // NullPointerException.
            String intentAction = intent.getExtras().getString(MusicService.STATE_KEY);

            if (intentAction.equals(MusicService.PLAY_VALUE)
                    || intentAction.equals(MusicService.PAUSE_VALUE)) {
                // Playing pauses; Paused re-prepares the current song to resume it. Any other
                // state ignores the action.
                if(service.state == MusicService.PlayerState.Playing){
                    service.pause();
                }
                else if(service.state == MusicService.PlayerState.Paused){
                    service.prepareCurrentSong();
                }
            }
        }
    }
}
