/*
 * Drives the common phrase list, the per-phrase recording dialog and the talk recording screen,
 * reading what each MediaPlayer was given through its Robolectric shadow. Phrase audio comes from
 * the database blob written to a cache file, or from a cached download, or from the stream URL;
 * when offline with nothing cached, a toast shows instead. Recordings are checked by creating the
 * file at AppUtils.buildRecordPath, because the shadow recorder writes none.
 */
package com.gallelor.englishconversation;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;

import com.gallelor.englishconversation.mn.CommonPharseActivity;
import com.gallelor.englishconversation.mn.RecordingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import app.model.Phrase;
import app.rating.AppUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Common phrases, recording a phrase, and recording one's own voice for a talk. */
public class PhraseTest extends AppTest {

    CommonPharseActivity phrases() {
        // Opens lesson 1's phrases titled Greetings; the row order matches DataTest's
        // getPhrases(1).
        return start(CommonPharseActivity.class, new Intent().putExtra("SELECTEDID", 1).putExtra("HeaderName", "Greetings"));
    }

    static DataSource playing(MediaPlayer player) {
        // The shadow's data source is the path or URL last given to setDataSource.
        return ((ShadowMediaPlayer) org.robolectric.shadow.api.Shadow.extract(player)).getDataSource();
    }

    @Test
    public void phraseAudioComesFromTheDatabaseThenTheCacheThenTheStream() throws Exception {
        CommonPharseActivity screen = phrases();
        assertEquals("Greetings", screen.getSupportActionBar().getTitle());
        assertEquals(3, screen.adapter.getCount());
        screen.listView.performItemClick(null, 0, 0);
        // Only the first phrase has audio in the database; playing it leaves exactly one temporary
        // file in the cache dir, and that file is what plays.
        File[] temp = app.getCacheDir().listFiles();
        assertEquals(1, temp.length);
        assertEquals(DataSource.toDataSource(temp[0].getPath()), playing(screen.mediaPlayer));

        Phrase second = (Phrase) screen.adapter.getItem(1);
        // Waits until both downloadable rows are cached, then deletes ph3 so that its row has to
        // stream.
        settle(() -> AppUtils.isCached("ph2.mp3") && AppUtils.isCached("ph3.mp3"));
        new File(AppUtils.getCachedPath("ph3.mp3")).delete();
        screen.listView.performItemClick(null, 2, 2);
        assertEquals(DataSource.toDataSource(AppUtils.getStreamUrl("ph3.mp3")), playing(screen.mediaPlayer));
        // Rows shown while online fetch their audio into the cache.
        assertTrue(AppUtils.isCached(second.getFileName()));
        screen.listView.performItemClick(null, 1, 1);
        assertEquals(DataSource.toDataSource(AppUtils.getCachedPath("ph2.mp3")), playing(screen.mediaPlayer));
        settle(screen.mediaPlayer::isPlaying);
        // Each earlier prepare's thread posts a start too: those land before the unplug.
        Thread.sleep(200);
        idle();
        // A headset-unplug broadcast with state 0 pauses the playing phrase.
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        idle();
        assertFalse(screen.mediaPlayer.isPlaying());

        new File(AppUtils.getCachedPath("ph3.mp3")).delete();
        // With no network and no cached file, tapping the row only shows the no-network toast.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        screen.listView.performItemClick(null, 2, 2);
        assertEquals(app.getString(R.string.NotNetwork), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recordingAPhraseThenPlayingItBack() throws Exception {
        CommonPharseActivity screen = phrases();
        // Nothing has played yet: the player may not be paused.
        shadowOf(screen.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        ListView list = screen.listView;
        View row = list.getChildAt(1);
        // Row 1 holds phrase 2, which has no recording yet, so its play button is hidden.
        assertEquals(View.GONE, row.findViewById(R.id.btnPlay_sj).getVisibility());
        row.findViewById(R.id.btnrecord_s).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The count starts at 00:01, and one second of clock moves it to 00:02.
        assertEquals("00:01", ((android.widget.TextView) dialog.findViewById(R.id.txtCountTime)).getText().toString());
        idleFor(1000);
        assertEquals("00:02", ((android.widget.TextView) dialog.findViewById(R.id.txtCountTime)).getText().toString());
        dialog.findViewById(R.id.btnStopRecording).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // Robolectric's recorder writes no file: the device's recording stands here.
        String path = AppUtils.buildRecordPath(2, "cntd1");
        assertTrue(new File(path).createNewFile());
        // The adapter checks for the file only when rows are rebuilt, so it is notified before the
        // row is read again.
        screen.adapter.notifyDataSetChanged();
        idle();
        row = list.getChildAt(1);
        assertEquals(View.VISIBLE, row.findViewById(R.id.btnPlay_sj).getVisibility());
        row.findViewById(R.id.btnPlay_sj).performClick();
        assertEquals(DataSource.toDataSource(path), playing(screen.mediaPlayer));
    }

    @Test
    public void talkRecordingRecordsStopsPlaysAndDeletes() throws Exception {
        RecordingActivity screen = start(RecordingActivity.class, new Intent().putExtra("SELECTEDID", 1).putExtra("STTID", 1)
                .putExtra("HeaderName", "Meeting a new friend").putExtra("POSITIONID", 1));
        // The title joins POSITIONID and HeaderName as 1. Meeting a new friend.
        assertEquals("1. Meeting a new friend", screen.titleText.getText().toString());
        assertEquals(3, screen.adapter.getCount());
        assertEquals(View.GONE, screen.playButton.getVisibility());

        shadowOf(screen.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        // Recording creates the recorder and swaps the start button for stop; stopping clears the
        // recorder and shows play and delete.
        screen.startRecordButton.performClick();
        assertNotNull(screen.mediaRecorder);
        assertEquals(View.VISIBLE, screen.stopButton.getVisibility());
        assertEquals(View.GONE, screen.startRecordButton.getVisibility());
        screen.stopButton.performClick();
        assertNull(screen.mediaRecorder);
        assertEquals(View.VISIBLE, screen.playButton.getVisibility());
        assertEquals(View.VISIBLE, screen.deleteButton.getVisibility());

        String path = AppUtils.buildRecordPath(1, "talk");
        // The talk recording file for number 1 must exist before play can start.
        assertTrue(new File(path).createNewFile());
        screen.playButton.performClick();
        settle(screen.mediaPlayer::isPlaying);
        assertTrue(screen.mediaPlayer.isPlaying());
        // A ringing call pauses playback.
        shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_RINGING);
        idle();
        assertFalse(screen.mediaPlayer.isPlaying());

        screen.deleteButton.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Confirming deletes the file, hides the delete button and closes the dialog.
        confirm.findViewById(R.id.btndelete_file).performClick();
        assertFalse(new File(path).exists());
        assertEquals(View.GONE, screen.deleteButton.getVisibility());
        assertFalse(confirm.isShowing());

        // With the file already gone, confirming leaves the delete button visible.
        screen.deleteButton.setVisibility(View.VISIBLE);
        screen.deleteButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btndelete_file).performClick();
        assertEquals(View.VISIBLE, screen.deleteButton.getVisibility());
    }
}
