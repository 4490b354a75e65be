package app.music;

import com.gallelor.englishconversation.ms.MusicService;

/**
 * Applies the volume and updates the playback progress
 *
 */
public class ResetRunnable implements Runnable {
    /**
     * Reference to the service
     */
    public final MusicService service;

    /**
     * Ctor sets a reference to the service
     * @param service The service
     */
    public ResetRunnable(final MusicService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // Volume is applied first, then the same progress update UpdateRunnable performs.
        service.applyVolume();
        service.updatePlaybackProgress();
    }
}
