package app.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gallelor.englishconversation.ms.MusicService;

/**
 * Stops the player thread and the service and removes the notification
 *
 */
public class StopServiceReceiver extends BroadcastReceiver {
    /**
     * Reference to the service
     */
    public final MusicService service;

    /**
     * Ctor sets a reference to the service
     * @param service The service
     */
    public StopServiceReceiver(final MusicService service) {
        super();
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (service.playerThread != null) {
                // The thread is interrupted and its field cleared, so a later check sees no player
                // thread.
                service.playerThread.interrupt();
                service.playerThread = null;
            }
            if (service.handler != null) {
                // Removes only the callbacks and messages posted with the progress-updater token
                // for this service.
                service.handler.removeCallbacksAndMessages(service.progressUpdater);
            }
            service.stopSelf();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block cancels notification id 1 even when stopping throws, provided a
            // notification exists.
            if (service.notification != null) {
                service.notificationManager.cancel(service.notificationId);
            }
        }
    }
}
