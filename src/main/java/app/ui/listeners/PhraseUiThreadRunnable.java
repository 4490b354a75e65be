package app.ui.listeners;

public class PhraseUiThreadRunnable implements Runnable {

    public final PhrasePreparedListener preparedListener;

    public PhraseUiThreadRunnable(PhrasePreparedListener musicPreparedListener) {
        this.preparedListener = musicPreparedListener;
    }

    @Override
    public void run() {
        // The refresh touches the player and the list adapter, so it is posted to the UI thread.
        preparedListener.activity.runOnUiThread(new PhraseRefreshTask(this));
    }
}
