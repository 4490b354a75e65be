package app.music;

import com.gallelor.englishconversation.ms.MusicService;

/**
 * Updates the playback progress
 *
 */
public class UpdateRunnable implements Runnable {
    /**
     * Reference to the service
     */
    public final MusicService service;

    /**
     * Ctor sets a reference to the service
     * @param service The service
     */
    public UpdateRunnable(final MusicService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // Delegates to updatePlaybackProgress, so posting this runnable refreshes progress for
        // the given service.
        service.updatePlaybackProgress();
    }
}
