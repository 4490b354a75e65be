/*
 * Turns system audio broadcasts into MusicService commands sent with startService. Audio becoming
 * noisy, such as headphones being unplugged, sends a pause; a media-button press sends one action
 * string chosen by its key code. Only key-down events act, so a press and its release produce one
 * command. Any other broadcast or unmapped key sends nothing.
 */
package com.gallelor.englishconversation.ms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;

/**
 * Forwards headphone unplugging and media button presses to MusicService.
 */

public class MusicIntentReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context ctx, Intent intent) {
        Intent serviceIntent;
        // Every path that reaches putExtra assigns an action first, so the empty default is never
        // sent.
        String action="";
        // The noisy case is checked first and returns, so it never reaches the key-event parsing.
        if (intent.getAction().equals(AudioManager.ACTION_AUDIO_BECOMING_NOISY)) {
            Intent pauseIntent = new Intent(ctx,
                    MusicService.class);
            pauseIntent.putExtra(MusicService.ACTION_KEY, "CONVERSATION_EXAMPLE_VI_ACTION_PAUSE");

            ctx.startService(pauseIntent);
            return;
        }

        if (!intent.getAction().equals(Intent.ACTION_MEDIA_BUTTON)) {
            return;
        }

        KeyEvent event = (KeyEvent) intent.getExtras().get(Intent.EXTRA_KEY_EVENT);
        // Key-up events and repeats with other actions are ignored.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return;
        }
        serviceIntent = new Intent(ctx,
                MusicService.class);
        switch (event.getKeyCode()) {
            // Both the headset hook and play/pause map to the toggle action.
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                action="CONVERSATION_EXAMPLE_VI_TOGGLE_PLAYBACK";
                break;
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                action="CONVERSATION_EXAMPLE_VI_ACTION_PLAY";
                break;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                action="CONVERSATION_EXAMPLE_VI_ACTION_PAUSE";
                break;
            case KeyEvent.KEYCODE_MEDIA_STOP:
                action="CONVERSATION_EXAMPLE_VI_ACTION_STOP";
                break;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                action="CONVERSATION_EXAMPLE_VI_ACTION_SKIP";
                break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                action="CONVERSATION_EXAMPLE_VI_ACTION_REWIND";
                break;
            default:
                // Returns before startService, so unmapped keys start nothing.
                return;
        }
        serviceIntent.putExtra(MusicService.ACTION_KEY, action);
        ctx.startService(serviceIntent);
    }
}
