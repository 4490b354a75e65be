package app.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gallelor.englishconversation.ms.MusicService;

/**
 * Plays the next track when the broadcast is received
 *
 */
public class NextTrackReceiver extends BroadcastReceiver {
    /**
     * Reference to the service
     */
    public final MusicService service;

    /**
     * Ctor sets a reference to the service
     * @param service The service
     */
    public NextTrackReceiver(final MusicService service) {
        super();
        this.service = service;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Every broadcast received advances the service by one track; neither the context nor the
        // intent is read.
        service.playNext();
    }
}
