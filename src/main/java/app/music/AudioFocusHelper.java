/*
 * Wraps the system audio manager to request and give up audio focus on the music stream, and
 * passes focus changes on to an AudioFocusListener. requestFocus registers this object as the
 * focus callback, so onAudioFocusChange only fires after a request, and abandonFocus removes it
 * again. Both calls return true only when the manager reports the request as granted.
 */
package app.music;

import android.content.Context;
import android.media.AudioManager;

public class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener {

    public AudioManager audioManager;
    public AudioFocusListener listener;

    public AudioFocusHelper(Context context, AudioFocusListener listener) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.listener = listener;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if(listener == null){
            return;
        }

        // Full and transient losses both pass false and only the duck case passes true; any other
        // code, such as a transient gain, is ignored.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                listener.onFocusLost(false);
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                listener.onFocusLost(true);
                break;
            case AudioManager.AUDIOFOCUS_GAIN:
                listener.onFocusGained();
                break;
        }
    }

    public boolean requestFocus() {
        // Request audio focus for playback
        int result = audioManager.requestAudioFocus(this,
                // Use the music stream.
                AudioManager.STREAM_MUSIC,
                // Request permanent focus.
                AudioManager.AUDIOFOCUS_GAIN);

        return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == result;
    }

    public boolean abandonFocus(){
        int result = audioManager.abandonAudioFocus(this);

        return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == result;
    }

}
