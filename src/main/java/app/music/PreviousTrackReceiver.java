package app.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gallelor.englishconversation.ms.MusicService;

/**
 * Plays the previous track when the broadcast is received
 */
public class PreviousTrackReceiver extends BroadcastReceiver {
    /**
     * Reference to the service
     */
    public final MusicService service;

    /**
     * Ctor sets a reference to the service
     * @param service The service
     */
    public PreviousTrackReceiver(final MusicService service) {
        super();
        this.service = service;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Every broadcast delivered here steps the service back one track; neither the context nor
        // the intent is read.
        service.playPrevious();
    }
}
