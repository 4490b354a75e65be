/*
 * Background-thread step between the prepared callback and the UI update: it posts a
 * PhraseRefreshTask to the activity's UI thread and passes itself so the task can reach the
 * activity.
 */
package app.ui.listeners;

public class PhraseUiThreadRunnable implements Runnable {

    public final PhrasePreparedListener preparedListener;

    public PhraseUiThreadRunnable(PhrasePreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    @Override
    public void run() {
        preparedListener.activity.runOnUiThread(new PhraseRefreshTask(this));
    }
}
