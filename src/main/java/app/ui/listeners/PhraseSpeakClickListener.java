/*
 * Plays the recorded audio for one phrase when its speak button is tapped, after pausing the
 * background music service.
 */
package app.ui.listeners;

import android.view.View;

import com.gallelor.englishconversation.mn.CommonPharseActivity;

import app.model.Phrase;
import app.rating.AppUtils;

public class PhraseSpeakClickListener implements View.OnClickListener {

    /**
     * The adapter supplies the activity whose player is used and the cacheTag passed to
     * buildRecordPath.
     */
    public final CommonPharseActivity.PhraseAdapter adapter;
    public final Phrase phraseItem;

    public PhraseSpeakClickListener(CommonPharseActivity.PhraseAdapter adapter, Phrase phraseItem) {
        this.adapter = adapter;
        this.phraseItem = phraseItem;
    }
    @Override
    public void onClick(View v) {
        try {
            CommonPharseActivity.pauseMusicServiceFor(adapter.activity);
            // adapter.activity is cast to CommonPharseActivity to read its mediaPlayer; a null
            // player throws here, the catch below handles it, and nothing plays.
            if (((CommonPharseActivity) adapter.activity).mediaPlayer.isPlaying()) {
                // The path is built from the phrase's id and the adapter's cacheTag. Any
                // exception is printed and the click ends there.
                CommonPharseActivity.playAudioFor(adapter.activity, AppUtils.buildRecordPath(phraseItem.getId(), adapter.cacheTag));
            } else {
                CommonPharseActivity.playAudioFor(adapter.activity, AppUtils.buildRecordPath(phraseItem.getId(), adapter.cacheTag));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
