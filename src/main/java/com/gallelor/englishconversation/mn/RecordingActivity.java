/*
 * Records a microphone clip for the selected lesson into a 3GPP/AMR file, plays it back, and lists
 * the lesson's phrases with translations fetched on demand. initialize reads the intent extras,
 * wires the buttons to shared listener objects, creates one MediaPlayer and registers the
 * call-state and headset listeners, which onDestroy later releases. While recording, updateTimer
 * shows the elapsed time and posts a RecordingDelayedUpdate one second ahead on the shared
 * handler; stopRecording clears that queue. Recording, playback and the existence check all use
 * the path built from selectedId and recordFolder, so the clip just recorded is the one
 * togglePlayback loads. Translations run on a background thread and are applied on the UI thread
 * before the adapter refreshes.
 */
package com.gallelor.englishconversation.mn;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallelor.englishconversation.R;
import com.gallelor.englishconversation.common.Z;
import com.gallelor.englishconversation.ms.MusicService;

import java.io.IOException;
import java.util.ArrayList;

import app.ads.AdManager;
import app.database.DatabaseHelper;
import app.ui.listeners.DeleteRecordingClickListener;
import app.ui.listeners.DialogDismissClickListener;
import app.ui.listeners.HeadsetUnplugReceiver;
import app.ui.listeners.PhraseListView;
import app.ui.listeners.PhraseSelectListener;
import app.ui.listeners.RecordingBackClickListener;
import app.ui.listeners.RecordingBarBackClickListener;
import app.ui.listeners.RecordingButtonClickListener;
import app.ui.listeners.RecordingCompletionListener;
import app.ui.listeners.RecordingDelayedUpdate;
import app.ui.listeners.RecordingErrorListener;
import app.ui.listeners.RecordingPreparedListener;
import app.model.Lesson;
import app.lib.core.base.BaseListActivity;
import app.adapter.BaseItemAdapter;
import app.rating.AppPreferences;
import app.rating.AppUtils;
import app.rating.MicrosoftTranslator;

/**
 * Recording Activity
 * Show Recording. Play Record. Update UI
 */
public class RecordingActivity extends BaseListActivity implements PhraseSelectListener {
    /**
     * Lesson id from the "SELECTEDID" extra; it keys the recording path, so each lesson keeps a
     * single clip in recordFolder.
     */
    public int selectedId;
    public int positionId;
    public int sttId;
    public MediaRecorder mediaRecorder = null;
    public TextView timeText;
    public Button startRecordButton;
    public Button stopButton;
    public Button playButton;
    public Button deleteButton;
    /**
     * When true, togglePlayback resumes the loaded clip with start() instead of reloading it;
     * resetAndRecord sets it back to false.
     */
    public boolean isPaused;
    public MediaPlayer mediaPlayer;
    public LinearLayout barLayout;
    public Handler handler;
    public Thread thread;
    public ImageView backButton;
    public TextView titleText;
    public String headerName;
    public ImageView recordBarButton;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed() so the pop animations apply to the finishing
        // transition.
        overridePendingTransition(R.anim.popenter, R.anim.popexit);
    }
    public View.OnClickListener backClickListener = new RecordingBarBackClickListener(this);

    /**
     * Static, so it holds the path of the latest startRecording call.
     */
    public static String outputFile;
    public String recordFolder = "talk";

    // Static helpers that forward to the instance methods
    public static void startPlayback(RecordingActivity activity) {
        activity.resumePlayback();
    }

    public static void updateTimerStatic(RecordingActivity activity, long elapsed) {
        activity.updateTimer(elapsed);
    }

    @Override
    public Class<?> getNextClass() {
        return null;
    }

    /**
     * Pauses playback and restores the play icon when a call rings or is answered; the idle state
     * does nothing, so playback does not resume by itself after the call.
     */
    private class CallStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String numb) {
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                case TelephonyManager.CALL_STATE_RINGING:
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        playButton.setBackgroundResource(R.drawable.record_play);
                        mediaPlayer.pause();
                    }
                    break;
            }
        }
    }

    public BroadcastReceiver headsetReceiver = new HeadsetUnplugReceiver(this);


    public View.OnClickListener controlClickListener = new RecordingButtonClickListener(this);
    public View.OnClickListener actionClickListener = new RecordingBackClickListener(this);


    public MediaPlayer.OnErrorListener errorListener = new RecordingErrorListener(this);


    public MediaPlayer.OnPreparedListener preparedListener = new RecordingPreparedListener(this);

    public MediaPlayer.OnCompletionListener completionListener = new RecordingCompletionListener(this);

    @Override
    public void onDestroy() {
        // The recorder is released without stop(), which also covers the activity being destroyed
        // mid-recording.
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (headsetReceiver != null) {
            unregisterReceiver(headsetReceiver);
        }
        // Removes the call-state registration before the base class finishes tearing down.
        stopPhoneListening();
        super.onDestroy();
    }

    private CallStateListener callStateListener;
    public TelephonyManager telephonyManager;

    /**
     * Does nothing if startPhoneListening never ran, because telephonyManager is still null then.
     */
    public void stopPhoneListening() {
        if (telephonyManager != null)
            telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
    }

    /**
     * Must follow a successful startRecording, since mediaRecorder is dereferenced without a null
     * check. Setting it to null also makes any later updateTimer call return without posting.
     */
    public final void stopRecording() {
        mediaRecorder.stop();
        mediaRecorder.release();
        mediaRecorder = null;
        stopButton.setVisibility(View.GONE);
        startRecordButton.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.VISIBLE);
        deleteButton.setVisibility(View.VISIBLE);
        timeText.setText("");
        if (handler != null) {
            // A null token removes every pending callback and message on this handler, including
            // the queued timer update.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void onRecordStopped() {
        stopRecording();
    }
    public void startPhoneListening() {
        // Called once from initialize; the listener is kept in a field so stopPhoneListening can
        // pass the same instance with LISTEN_NONE.
        callStateListener = new CallStateListener();
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);

    }

    /**
     * The setters run in the order MediaRecorder requires: the audio source, then the output
     * format, then the file and encoder, then prepare() and start(). If prepare() throws an
     * IOException, the recorder is released, the buttons keep their state and no timer is queued.
     */
    public final void startRecording() {
        // The directory must exist before the recorder opens the output path.
        AppUtils.ensureRecordDir();
        outputFile = AppUtils.buildRecordPath(selectedId, recordFolder);
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mediaRecorder.setOutputFile(outputFile);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
            stopButton.setVisibility(View.VISIBLE);
            startRecordButton.setVisibility(View.GONE);
            playButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
            // Starts the display at one second, so formatTime(1000) shows "00:01" immediately.
            updateTimer(ONE_SECOND_INTERVAL);
        } catch (IOException e) {
            e.printStackTrace();
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }
    /**
 * Method resetAndRecord
 * resetAndRecord the activity on recording
 * @return void
 */


    public void resetAndRecord() {
        // Stops and resets any current playback so the player returns to idle, and clears isPaused
        // so the next play loads the new clip instead of resuming the old one.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying())
                mediaPlayer.pause();
            mediaPlayer.reset();
            isPaused = false;
            playButton.setBackgroundResource(R.drawable.playrecord);
        }

        // On a device without a microphone nothing is recorded and the buttons keep their state.
        if (hasMicrophone()) {
            startRecording();
        }
    }

    /**
     * Sends the pause action to MusicService through an intent extra, the same string
     * MusicIntentReceiver sends when audio becomes noisy.
     */
    public void pauseMusicService() {
        Intent pauseIntent = new Intent(this,
                MusicService.class);
        pauseIntent.putExtra(MusicService.ACTION_KEY, "CONVERSATION_EXAMPLE_VI_ACTION_PAUSE");
        startService(pauseIntent);
    }
    /**
 * Method togglePlayback
 * togglePlayback the activity on recording
 * @return void
 */


    public void togglePlayback() {
        // mediaPlayer must already exist, as initialize creates it.
        if (mediaPlayer.isPlaying()) {
            playButton.setBackgroundResource(R.drawable.record_play);
            mediaPlayer.pause();
        } else {
            playButton.setBackgroundResource(R.drawable.record_pause);
            if (isPaused) {
                mediaPlayer.start();
            } else {
                // playFile only prepares asynchronously; the icon switches to pause before
                // preparation completes.
                playFile(AppUtils.buildRecordPath(selectedId, recordFolder));
            }
        }
    }

    public final void resumePlayback() {
        // Does nothing when the player is missing or already playing.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    public final void initBar() {
        barLayout = (LinearLayout) findViewById(R.id.lnBar);
        backButton = (ImageView) findViewById(R.id.imgBarBack);
        titleText = (TextView) findViewById(R.id.txtBarTitle);

        recordBarButton = (ImageView) findViewById(R.id.imgBarRecord);
        // titleText must be found first, since this String overload of setTitle writes to the
        // bar's text view; positionId 3 and headerName "Greetings" give "3. Greetings".
        setTitle(positionId + ". " + headerName);
        backButton.setOnClickListener(backClickListener);
        // INVISIBLE hides the record icon but keeps its space in the bar.
        recordBarButton.setVisibility(View.INVISIBLE);
    }

    public final boolean hasMicrophone() {
        // Checks only for the hardware feature, not for the record permission.
        PackageManager pmanager = this.getPackageManager();
        return pmanager.hasSystemFeature(PackageManager.FEATURE_MICROPHONE);
    }

    /**
 * Method showDeleteDialog
 * showDeleteDialog the activity on showing delete item
 * @return void
 */


    public void showDeleteDialog() {
        final Dialog dialogDelFile = new Dialog(this);
        // Window features must be requested before setContentView, or the dialog throws.
        dialogDelFile.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogDelFile.setContentView(R.layout.dialogdeletefile);

        WindowManager.LayoutParams wlp = dialogDelFile.getWindow().getAttributes();
        wlp.windowAnimations = R.style.Dialog_Up;
        Button btnUnlockFile = (Button) dialogDelFile.findViewById(R.id.btndelete_file);
        Button btnExitDialog = (Button) dialogDelFile.findViewById(R.id.btnexit_file);

        btnUnlockFile.setOnClickListener(new DeleteRecordingClickListener(this, dialogDelFile));

        btnExitDialog.setOnClickListener(new DialogDismissClickListener(this, dialogDelFile));

        dialogDelFile.show();
    }

    public void restoreSavedState() {
        // Only when a clip already exists for this lesson are play and delete shown; otherwise the
        // layout's default visibility applies.
        if (AppUtils.recordExists(selectedId, recordFolder)) {
            stopButton.setVisibility(View.GONE);
            startRecordButton.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.recording;
    }

    @Override
    public ArrayList<Object> loadPhrases() {
        Intent i = getIntent();
        Bundle bundle = i.getExtras();
        // Reads the same "SELECTEDID" extra as initialize and loads that lesson's phrases from the
        // database.
        int id = bundle.getInt("SELECTEDID");
        return DatabaseHelper.getInstance()
                .getLessonsByPage(id);
    }

    @Override
    public void initialize() {
        try {
            // Any exception in this block is only printed, so every step after the failing one is
            // skipped, the receiver's registration last: onDestroy then skips it.
            handler = new Handler();

            Intent i = getIntent();
            Bundle bundle = i.getExtras();

            // The extra keys must match those written by the activity that starts this one; a
            // missing int extra reads as 0.
            selectedId = bundle.getInt("SELECTEDID");
            positionId= bundle.getInt("POSITIONID");
            sttId= bundle.getInt("STTID");
            headerName= bundle.getString("HeaderName");
            initBar();
            timeText = (TextView) findViewById(R.id.txtTimeRecord);

            playButton = (Button) findViewById(R.id.btnPlay);
            stopButton = (Button) findViewById(R.id.btnStop);
            startRecordButton = (Button) findViewById(R.id.btnStartRecord);
            deleteButton = (Button) findViewById(R.id.btnDelete);

            playButton.setOnClickListener(controlClickListener);
            stopButton.setOnClickListener(controlClickListener);
            startRecordButton.setOnClickListener(controlClickListener);
            deleteButton.setOnClickListener(controlClickListener);

            // A single player serves the whole activity; playFile resets it before each new data
            // source.
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(completionListener);
            mediaPlayer.setOnPreparedListener(preparedListener);
            mediaPlayer.setOnErrorListener(errorListener);

            // Runs after the buttons are found, since it changes their visibility.
            restoreSavedState();
            startPhoneListening();
            registerReceiver(headsetReceiver, new IntentFilter(
                    Intent.ACTION_HEADSET_PLUG));
        } catch (Exception ex) {
            ex.printStackTrace();
            headsetReceiver = null;
        }
    }

    @Override
    public BaseItemAdapter createAdapter() {
        PhraseListView adapter = new PhraseListView(this, this);
        return adapter;
    }

    @Override
    public boolean isAdShown() {
        return false;
    }

    /**
     * Used only as the first elapsed value; the delay in updateTimer is its own 1000 ms literal.
     */
    private static int ONE_SECOND_INTERVAL = 1 * 1000;

    /**
     * Method updateTimer
     * Update Timer UI
     *
     * @return void
     */


    public final void updateTimer(final long elapsed) {
        // Posts only while a recorder exists, so stopRecording, which nulls the recorder, also
        // ends the chain of updates.
        if (mediaRecorder != null) {
            timeText.setText(formatTime(elapsed));
            handler.postDelayed(new RecordingDelayedUpdate(this, elapsed), 1000);
        }
    }

    /**
     * Method formatTime
     * Convert interval to Time
     *
     * @return the time as mm:ss
     * @params long interval
     */


    public final String formatTime(long interval) {
        StringBuffer strBuffer = new StringBuffer();

        // The cast applies to interval / 1000 before the modulo: 125000 ms gives 125 % 60 = 5
        // seconds and 2 minutes, so "02:05". Minutes also wrap at 60, so 3600000 ms shows "00:00".
        final int seconds = (int) (interval / 1000) % 60;
        final int minutes = (int) ((interval / (1000 * 60)) % 60);

        strBuffer.append(String.format("%02d", minutes));
        strBuffer.append(":");
        strBuffer.append(String.format("%02d", seconds));

        return strBuffer.toString();
    }

    /**
     * Method translate
     * translate English to Language
     *
     * @return String
     */


    public final String translate(String text) {
        // The source language is always English and the target comes from the saved language code;
        // a null result becomes "".
        String result = MicrosoftTranslator.translate(text,
                "en",
                AppPreferences.getInstance().getString(
                        AppPreferences.keyLanguageCode));
        if (result == null)
            result = "";
        return result;
    }

    /**
     * Method setTitle
     * Set title
     *
     * @return void
     */


    public final void setTitle(String title) {
        titleText.setText(title);
    }

    /**
     * Method loadTranslation
     * Start a background thread the translate from English to Language
     *
     * @return void
     */


    public final void loadTranslation(final String text, final Lesson record) {
        // translate runs off the UI thread, while the record and adapter are changed only inside
        // runOnUiThread.
        Thread t = new Thread(() -> {
            final String result = translate(text);
            RecordingActivity.this.runOnUiThread(() -> {
                record.setLoading(false);
                String translation = result;
                // An empty result is still stored as "", a non-null value, so onPhraseSelected
                // will not request this record again.
                if (translation == null || translation.length() <= 0) {
                    translation = "";
                }
                record.setTranslation(translation);
                adapter.notifyDataSetChanged();
            });
        });
        t.start();
    }

    /**
     * Method onPhraseSelected
     * Display Translation Text
     *
     * @return void
     */
    @Override
    public void onPhraseSelected(String audioFileName, int id) {
        // The target language is read on each selection, so a changed preference applies to
        // records not yet translated.
        String targetLang = AppPreferences.getInstance().getString(AppPreferences.
                keyLanguageCode);
        //If this is English Language, never translate to English
        if (targetLang.equalsIgnoreCase("en"))
            return;

        // A null translation means none has been loaded for this record yet. setLoading(true)
        // is applied and shown before the background request starts.
        Lesson record = (Lesson) adapter.getItems().get(id);
        if (record.getTranslation() == null) {
            record.setLoading(true);
            adapter.notifyDataSetChanged();
            loadTranslation(record.getTitle(), record);
        }
    }

    public final void playFile(String fullFile) {
        // reset() returns the player to idle, which setDataSource requires whatever state playback
        // left it in.
        mediaPlayer.reset();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            mediaPlayer.setDataSource(fullFile);
            // Preparation finishes asynchronously and reports through preparedListener or
            // errorListener; failures thrown here are only printed, not rethrown.
            mediaPlayer.prepareAsync();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            Log.w("loadDataStream", e.toString());
        }

    }

    @Override
    public void applyBannerSettings(AdManager pubAdManager) {
        pubAdManager.useGoogle = true;
        pubAdManager.useBanner = true;
        pubAdManager.bannerAdId = Z.getInstance().googleBanner2();
        pubAdManager.fallbackBannerAdId = Z.getInstance().faceBanner2();
    }

}
