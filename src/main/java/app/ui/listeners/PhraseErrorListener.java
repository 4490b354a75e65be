/*
 * Reports MediaPlayer errors on the phrase screen by showing the ShowError message and clearing
 * the list's playing row so that no item stays marked as playing.
 */
package app.ui.listeners;

import android.media.MediaPlayer;

import com.gallelor.englishconversation.R;
import com.gallelor.englishconversation.mn.CommonPharseActivity;

import app.rating.AppUtils;

public class PhraseErrorListener implements MediaPlayer.OnErrorListener {

    public final CommonPharseActivity activity;

    public PhraseErrorListener(CommonPharseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        AppUtils.showMessage(activity.titleText.getContext(), activity.getString(R.string.ShowError));
        // The adapter may be null, and then the list reset is skipped; -1 matches no list
        // position.
        if(CommonPharseActivity.getAdapter(activity)!=null) {
            ((CommonPharseActivity.PhraseAdapter) CommonPharseActivity.getAdapter(activity)).setPlayingPosition(-1);
            ((CommonPharseActivity.PhraseAdapter) CommonPharseActivity.getAdapter(activity)).notifyDataSetChanged();
        }
        // Returning false tells MediaPlayer the error was not handled, which makes it call its
        // completion listener next.
        return false;
    }
}
