/*
 * Drives a lesson screen where the user records their own voice over a lesson and plays it back.
 * setupFromIntent reads the lesson from the launching intent, fills the list from DatabaseHelper,
 * and builds one MediaPlayer and a Handler. Clicks on the four buttons route through onClick to
 * recording, playback or deletion. The mediaRecorder field is non-null only while recording, and
 * the timer loop and both exit paths test it. Recording and playback share the file path built
 * from lessonId and lessonFolder, and updateControls picks the visible buttons by whether that
 * file exists.
 */
package com.gallelor.englishconversation.cmconverstion;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gallelor.englishconversation.R;
import com.gallelor.englishconversation.common.Z;
import com.gallelor.englishconversation.ms.MusicService;

import java.io.IOException;
import java.util.ArrayList;

import app.ads.AdManager;
import app.database.DatabaseHelper;
import app.talveto.BasePlayerActivity;
import app.lesson.listeners.BackClickListener;
import app.lesson.listeners.DeleteRecordClickListener;
import app.lesson.listeners.DismissDialogListener;
import app.lesson.listeners.RecordPlayCompletionListener;
import app.lesson.listeners.RecordPreparedListener;
import app.lesson.listeners.RecordProgressRunnable;
import app.lesson.listeners.TranslationAdapter;
import app.rating.AppUtils;

public class RecordLessonActivity extends BasePlayerActivity implements View.OnClickListener {

    public LinearLayout toolbar;
    public ImageView barBackButton;
    public TextView barTitle;
    public ImageView barRecordIcon;
    public MenuItem recordMenuItem;

    public FrameLayout titleFrame;

    public Button deleteButton;
    public Button playRecordingButton;
    public Button startRecordButton;
    public Button stopButton;

    public TextView timeText;
    public ListView listView;
    public TranslationAdapter adapter;
    public MediaPlayer mediaPlayer;

    /**
     * Null whenever no recording is in progress; startRecording creates it, and stopRecording or a
     * failed prepare clears it, so other methods use it as the recording flag.
     */
    public MediaRecorder mediaRecorder = null;
    /**
     * Static, so the last path set by startRecording is shared by every instance of this activity.
     */
    public static String recordPath = null;
    public int lessonId;
    /**
     * Stays "lesson" until setupFromIntent replaces it with the title minus spaces; together with
     * lessonId it names the record file.
     */
    public String lessonFolder = "lesson";
    public boolean recordingActive;
    /**
     * Created in setupFromIntent on the UI thread; it carries the once-a-second timer posts, which
     * stopRecording clears.
     */
    public Handler handler;
    public int positionId;
    public Thread workerThread;

    /**
     * Each listener object receives this activity so it can call back into it; the two media
     * listeners are attached to the player in setupFromIntent.
     */
    public View.OnClickListener backListener = new BackClickListener(this);

    public MediaPlayer.OnPreparedListener preparedListener = new RecordPreparedListener(this);

    public MediaPlayer.OnCompletionListener completionListener = new RecordPlayCompletionListener(this);

    /**
     * Static bridges let the listener classes reach instance methods: startPlayer starts the
     * player only when it is idle, and tickTimer re-enters the timer loop with a given elapsed
     * value.
     */
    public static void startPlayer(final RecordLessonActivity activity) {
        activity.startPlayerIfIdle();
    }

    public static void tickTimer(final RecordLessonActivity activity, final long elapsed) {
        activity.updateTimer(elapsed);
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
        // A recording still running is stopped and released before leaving, as in goBack.
        if (mediaRecorder != null) stopRecord();
        stopPlayback();
        overridePendingTransition(R.anim.leftright, R.anim.rightleft);
    }

    @Override public int getLayoutId() {
        return R.layout.activity_record_lesson;
    }

    @Override public boolean isMediaSupported() {
        return false;
    }

    /**
     * Every click first sends a pause action to MusicService, including ids that fall to the
     * default branch, so background audio is paused before recording or playback.
     */
    @Override public void onClick(final View v) {
        pauseMusicService();
        switch (v.getId()) {
            case R.id.btnDelete_r:
                showDeleteDialog();
                break;
            case R.id.btnPlay_r:
                togglePlay();
                break;
            case R.id.btnStartRecord_r:
                onStartRecordClick();
                break;
            case R.id.btnStop_r:
                stopRecord();
                break;
            default:
                break;
        }
    }

    /**
     * bindViews and these findViewById calls must come before setupFromIntent, which sets the
     * title, the frame background and the button listeners on these views.
     */
    @Override public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        titleFrame = (FrameLayout) findViewById(R.id.frmTitle);
        listView = (ListView) findViewById(R.id.lvData_r);
        timeText = (TextView) findViewById(R.id.txtTimeRecord_r);

        deleteButton = (Button) findViewById(R.id.btnDelete_r);
        playRecordingButton = (Button) findViewById(R.id.btnPlay_r);
        startRecordButton = (Button) findViewById(R.id.btnStartRecord_r);
        stopButton = (Button) findViewById(R.id.btnStop_r);
        setupFromIntent();
    }

    /**
     * setRecordMenuVisible ignores calls while the item is null, for example before the menu
     * exists or when the menu has no mnRecord.
     */
    @Override public boolean onCreateOptionsMenu(final Menu menu) {
        recordMenuItem = menu.findItem(R.id.mnRecord);
        setRecordMenuVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    public void setRecordMenuVisible(final boolean visible) {
        if (recordMenuItem != null) {
            recordMenuItem.setVisible(visible);
        }
    }

    /**
     * Releases the single MediaPlayer created in setupFromIntent.
     */
    @Override public void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }

        super.onDestroy();
    }

    /**
     * The home button goes through goBack; any exception there is printed and swallowed, and the
     * item still reaches the superclass.
     */
    @Override public boolean onOptionsItemSelected(final MenuItem item) {
        try {
            if (item.getItemId() == android.R.id.home) {
                goBack();
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Requires a non-null mediaRecorder, since stop is called on it directly. Afterwards the
     * buttons return to the idle set, and every pending timer post is removed, which ends the
     * timer loop.
     */
    public final void stopRecording() {
        mediaRecorder.stop();
        mediaRecorder.release();
        mediaRecorder = null;

        stopButton.setVisibility(View.GONE);
        startRecordButton.setVisibility(View.VISIBLE);
        playRecordingButton.setVisibility(View.VISIBLE);
        deleteButton.setVisibility(View.VISIBLE);

        timeText.setText("");
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Hides the timer text, which stopRecording alone leaves visible, then delegates to it; the
     * exit paths check mediaRecorder before calling this.
     */
    public void stopRecord() {
        playRecordingButton.setVisibility(View.VISIBLE);
        deleteButton.setVisibility(View.VISIBLE);
        startRecordButton.setVisibility(View.VISIBLE);
        stopButton.setVisibility(View.GONE);
        timeText.setVisibility(View.GONE);
        stopRecording();
    }

    /**
     * Writes to the path from AppUtils.buildRecordPath, the same path togglePlay plays from.
     */
    public final void startRecording() {
        playRecordingButton.setVisibility(View.GONE);
        startRecordButton.setVisibility(View.GONE);
        deleteButton.setVisibility(View.GONE);

        stopButton.setVisibility(View.VISIBLE);
        timeText.setVisibility(View.VISIBLE);

        AppUtils.ensureRecordDir();

        recordPath = AppUtils.buildRecordPath(this.lessonId, this.lessonFolder);
        mediaRecorder = new MediaRecorder();
        // MediaRecorder needs this order: source before output format, format before encoder and
        // output file, and all of them before prepare.
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mediaRecorder.setOutputFile(recordPath);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
            stopButton.setVisibility(View.VISIBLE);
            startRecordButton.setVisibility(View.GONE);
            playRecordingButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
            // Starting at 1000 shows "00:01" at once; each later tick is posted one second ahead
            // through RecordProgressRunnable.
            updateTimer(1000);
        } catch (final IOException e) {
            e.printStackTrace();
            // Nothing records: the recorder goes and the buttons show what exists.
            mediaRecorder.release();
            mediaRecorder = null;
            updateControls();
        }
    }

    /**
     * Resets the player so playback does not run while the microphone records. Without microphone
     * hardware no recorder is created, and updateControls restores the buttons for whatever file
     * exists.
     */
    public void onStartRecordClick() {
        playRecordingButton.setBackgroundResource(R.drawable.playrecord);
        playRecordingButton.setVisibility(View.GONE);
        startRecordButton.setVisibility(View.GONE);
        deleteButton.setVisibility(View.GONE);
        stopButton.setVisibility(View.VISIBLE);
        timeText.setVisibility(View.VISIBLE);

        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }

        if (hasMicrophone()) {
            startRecording();
        } else {
            updateControls();
        }
    }

    public void pauseMusicService() {
        final Intent intentt = new Intent(this, MusicService.class);
        intentt.putExtra(MusicService.ACTION_KEY, "CONVERSATION_EXAMPLE_VI_ACTION_PAUSE");
        startService(intentt);
    }

    /**
     * Pressing again after a pause does not resume: loadAudio resets the player and prepares the
     * file from the start, and playback waits for the prepared listener.
     */
    public void togglePlay() {
        if (mediaPlayer.isPlaying()) {
            playRecordingButton.setBackgroundResource(R.drawable.record_play);
            mediaPlayer.pause();
        } else {
            playRecordingButton.setBackgroundResource(R.drawable.record_pause);
            loadAudio(AppUtils.buildRecordPath(this.lessonId, this.lessonFolder));
        }
    }

    /**
     * Skips start when the player is null or already playing.
     */
    public final void startPlayerIfIdle() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    /**
     * Wires the toolbar back icon to backListener and keeps the record icon invisible.
     */
    public final void bindViews() {
        toolbar = (LinearLayout) findViewById(R.id.lnBar);
        barBackButton = (ImageView) findViewById(R.id.imgBarBack);
        barTitle = (TextView) findViewById(R.id.txtBarTitle);
        barRecordIcon = (ImageView) findViewById(R.id.imgBarRecord);

        barBackButton.setOnClickListener(backListener);
        barRecordIcon.setVisibility(View.INVISIBLE);
    }

    /**
     * Checks only whether the device has the microphone hardware feature.
     */
    public final boolean hasMicrophone() {
        final PackageManager pmanager = this.getPackageManager();
        return pmanager.hasSystemFeature(PackageManager.FEATURE_MICROPHONE);
    }

    /**
     * The local deleteButton shadows the field and refers to the dialog's button; both dialog
     * listeners receive this dialog instance.
     */
    public void showDeleteDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogdeletefile);
        dialog.getWindow().getAttributes().windowAnimations = R.style.Dialog_Up;
        final Button deleteButton = (Button) dialog.findViewById(R.id.btndelete_file);
        final Button exitButton = (Button) dialog.findViewById(R.id.btnexit_file);
        deleteButton.setOnClickListener(new DeleteRecordClickListener(this, dialog));

        exitButton.setOnClickListener(new DismissDialogListener(this, dialog));

        dialog.show();
    }

    /**
     * Idle layout: start is always shown, play and delete only when the record file for lessonId
     * and lessonFolder exists, and stop and the timer are hidden.
     */
    public void updateControls() {
        if (AppUtils.recordExists(this.lessonId, this.lessonFolder)) {
            startRecordButton.setVisibility(View.VISIBLE);
            playRecordingButton.setVisibility(View.VISIBLE);
            stopButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            startRecordButton.setVisibility(View.VISIBLE);
            playRecordingButton.setVisibility(View.GONE);
            stopButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
        }

        timeText.setVisibility(View.GONE);
    }

    /**
     * Stops an active recording before finishing, then leaves with the popenter/popexit pair,
     * unlike the leftright/rightleft pair used by onBackPressed.
     */
    public final void goBack() {
        if (mediaRecorder != null) stopRecord();
        stopPlayback();
        finish();
        overridePendingTransition(R.anim.popenter, R.anim.popexit);
    }

    /**
     * Resets the player only while it is playing; a paused player keeps its state.
     */
    public final void stopPlayback() {
        if (mediaPlayer.isPlaying()) {
            if (mediaPlayer != null) {
                mediaPlayer.reset();
            }
        }
    }

    /**
     * The launching intent must carry extras, since getExtras() is used without a null check.
     */
    public final void setupFromIntent() {
        //Colour
        final int colourID = getIntent().getExtras().getInt("color");
        // A colour of 0, which is also what getInt returns for a missing key, falls back to
        // R.color.app_bar.
        if (colourID != 0) {
            titleFrame.setBackgroundResource(colourID);
        } else {
            titleFrame.setBackgroundResource(R.color.app_bar);
        }

        final int catId = getIntent().getExtras().getInt("level");
        this.positionId = getIntent().getExtras().getInt("POSITIONID");
        final String title = DatabaseHelper.getInstance().getLs(catId);
        getIntent().getExtras().getInt("position");
        // A positionId of 0 means no numbering; for example, positionId 3 and the title
        // "Greetings" give "3. Greetings".
        if (this.positionId != 0) {
            setTitleText(this.positionId + ". " + title);
        } else {
            setTitleText(title);
        }

        deleteButton.setOnClickListener(this);
        playRecordingButton.setOnClickListener(this);
        startRecordButton.setOnClickListener(this);
        stopButton.setOnClickListener(this);

        lessonId = getIntent().getExtras().getInt("id");
        // Spaces are removed from the title, so "At the Bank" becomes "AttheBank", the folder name
        // passed to AppUtils together with lessonId.
        lessonFolder = title.replace(" ", "");
        adapter = new TranslationAdapter(this);
        adapter.setItems(getLessonItems(catId));
        adapter.setTranslationVisibility(1);
        adapter.setColorMode(lessonId);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Created here on the UI thread, so the timer posts run there.
        handler = new Handler();

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(completionListener);
        mediaPlayer.setOnPreparedListener(preparedListener);

        // Sets the first button layout from whether a recording already exists.
        updateControls();
    }

    public final ArrayList getLessonItems(final int catId) {
        new ArrayList<>();
        return DatabaseHelper.getInstance().getCategoryItems(catId);
    }

    public final void setTitleText(final String title) {
        barTitle.setText(title);
    }

    /**
     * Does nothing once mediaRecorder is null, so a tick that arrives after stopRecording neither
     * updates the text nor posts again.
     */
    public final void updateTimer(final long elapsed) {
        if (mediaRecorder != null) {
            timeText.setText(formatTime(elapsed));
            handler.postDelayed(new RecordProgressRunnable(this, elapsed), 1000);
        }
    }

    /**
     * prepareAsync returns at once. Exceptions from a bad or missing file are printed, and the
     * player stays reset, so nothing plays.
     */
    public final void loadAudio(final String uri) {
        mediaPlayer.reset();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            mediaPlayer.setDataSource(uri);
            mediaPlayer.prepareAsync();
        } catch (final IllegalArgumentException e) {
            e.printStackTrace();
        } catch (final SecurityException e) {
            e.printStackTrace();
        } catch (final IllegalStateException e) {
            e.printStackTrace();
        } catch (final IOException e) {
            e.printStackTrace();
            Log.w("loadDataStream", e.toString());
        }
    }

    /**
     * Hours are dropped before splitting: 65000 ms gives "01:05", and 3725000 ms leaves 125000
     * after the modulo, which also gives "02:05".
     */
    public final String formatTime(final long num) {
        final long minutes = num % 3600000 / 60000;
        final long seconds = num % 3600000 % 60000 / 1000;
        final StringBuffer buffer = new StringBuffer();
        buffer.append(String.format("%02d", minutes)).append(":").append(String.format("%02d", seconds));
        return buffer.toString();
    }

    /**
     * Turns on Google banner ads, with googleBanner4 as the primary id and faceBanner4 as the
     * fallback id, both read from Z.
     */
    @Override public void setAdManager(final AdManager ads) {
        ads.useGoogle = true;
        ads.useBanner = true;
        ads.bannerAdId = Z.getInstance().googleBanner4();
        ads.fallbackBannerAdId = Z.getInstance().faceBanner4();
    }
}
