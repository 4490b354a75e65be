/*
 * Runs on the UI thread after the phrase player is prepared, and reaches the activity through the
 * PhraseUiThreadRunnable and its prepared listener.
 */
package app.ui.listeners;

import com.gallelor.englishconversation.mn.CommonPharseActivity;

public class PhraseRefreshTask implements Runnable {

    public final PhraseUiThreadRunnable runner;

    public PhraseRefreshTask(PhraseUiThreadRunnable runner) {
        this.runner = runner;
    }

    @Override
    public void run() {
        // The player resumes first. The list update is skipped when getAdapter returns null.
        CommonPharseActivity.resumePlayerFor(runner.preparedListener.activity);
        // Setting the playing position to -1 leaves no row marked as playing, and
        // notifyDataSetChanged redraws the rows in that state.
        if(CommonPharseActivity.getAdapter(runner.preparedListener.activity)!=null){
            ((CommonPharseActivity.PhraseAdapter) CommonPharseActivity.getAdapter(runner.preparedListener.activity)).setPlayingPosition(-1);
            ((CommonPharseActivity.PhraseAdapter) CommonPharseActivity.getAdapter(runner.preparedListener.activity)).notifyDataSetChanged();
        }
    }
}
