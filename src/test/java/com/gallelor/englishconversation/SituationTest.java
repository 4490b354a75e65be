/*
 * Tests the learn-by-situation section. The home row leads to the list of situations, each
 * situation to its subjects, and each subject row either sends MusicService a playlist and opens
 * the lesson player, or downloads its audio through DownloadManager. The situation helper opens a
 * subject list and empties the service queue, and the detail helper opens the player on the first
 * subject lesson. One test passes the intents the screens sent straight into a MusicService, so
 * playback and the pause and resume around a phone call act on the same lesson.
 */
package com.gallelor.englishconversation;

import android.app.DownloadManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.view.View;

import com.gallelor.englishconversation.cmconverstion.LessonActivity;
import com.gallelor.englishconversation.cmconverstion.LessonDetailActivity;
import com.gallelor.englishconversation.cmconverstion.RecordLessonActivity;
import com.gallelor.englishconversation.m.MainActivity;
import com.gallelor.englishconversation.ms.MusicService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.database.DatabaseHelper;
import app.lesson.listeners.Lesson;
import app.lesson.listeners.LessonItem;
import app.lesson.listeners.TranslationAdapter;
import app.model.MediaCategory;
import app.rating.AppUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Conversations by situation: the subject list, the lesson player and recording a lesson. */
public class SituationTest extends AppTest {

    /**
     * Empties the service queue after opening, so later reads see only intents sent by the test's
     * own actions.
     */
    LessonActivity situation(int id) {
        LessonActivity screen = start(LessonActivity.class, new Intent().putExtra("SELECTEDID", id).putExtra("HeaderName", "Restaurant"));
        while (shadowOf(app).getNextStartedService() != null) ;
        return screen;
    }

    LessonDetailActivity detail() {
        // The first lesson in range 21 to 36 is "Restaurant 1"; it opens as position 1 of
        // situation 2 with the circle8 colour.
        Lesson subject = (Lesson) DatabaseHelper.getInstance().getCmInRange(21, 36).get(0);
        return start(LessonDetailActivity.class, new Intent().putExtra(LessonDetailActivity.TITLE_KEY, subject)
                .putExtra("id", 2).putExtra("color", R.color.circle8).putExtra("position", 1));
    }

    @Test
    public void theHomeRowListsTheSituationsAndOneOpensItsSubjects() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        // The home adapter is set up later, so settle waits for it before clicking.
        settle(() -> main.homeFragment.adapter != null);
        // Row 6 of the home list opens the situation list.
        main.homeFragment.listView.performItemClick(null, 6, 0);
        com.gallelor.englishconversation.m.LessonActivity situations = start(com.gallelor.englishconversation.m.LessonActivity.class, nextStarted());
        assertEquals("Learn by situation", situations.getSupportActionBar().getTitle());
        assertEquals(7, situations.adapter.getCount());
        situations.listView.performItemClick(null, 0, 0);
        // The first situation, Hotel, has the circle2 colour and two subjects.
        LessonActivity hotel = start(LessonActivity.class, nextStarted());
        assertEquals("Hotel", hotel.getSupportActionBar().getTitle());
        assertEquals(app.getColor(R.color.circle2), ((ColorDrawable) hotel.toolbar.getBackground()).getColor());
        assertEquals(2, hotel.adapter.getCount());
    }

    @Test
    public void subjectsOfASituationOpenTheLessonPlayer() {
        LessonActivity screen = situation(2);
        assertEquals("Restaurant", screen.getSupportActionBar().getTitle());
        assertEquals(app.getColor(R.color.circle8), ((ColorDrawable) screen.toolbar.getBackground()).getColor());
        assertEquals(2, screen.adapter.getCount());
        // The click sends a playlist for group 2, the situation id, and type 1, and opens lesson
        // number 22 at position 2, one past the row.
        screen.listView.performItemClick(null, 1, 1);
        MediaCategory change = (MediaCategory) shadowOf(app).getNextStartedService().getSerializableExtra(MusicService.CATEGORY_KEY);
        assertEquals(2, change.getGroup());
        assertEquals(1, change.getType());
        Intent detail = nextStarted();
        assertEquals(LessonDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(22, ((Lesson) detail.getSerializableExtra(LessonDetailActivity.TITLE_KEY)).getNumber());
        assertEquals(2, detail.getIntExtra("id", 0));
        assertEquals(2, detail.getIntExtra("position", 0));
    }

    @Test
    public void eachSituationHasItsColourAndAnUnknownOneNone() {
        // Colours are indexed by situation id minus one; ids 2 and 7 share circle8.
        int[] colours = {R.color.circle2, R.color.circle8, R.color.circle1, R.color.circle5, R.color.circle6, R.color.circle3, R.color.circle8};
        for (int id = 1; id <= 7; id++) {
            LessonActivity screen = situation(id);
            assertEquals(colours[id - 1], screen.colorRes);
            assertEquals(2, screen.adapter.getCount());
        }
        // An unknown id, 9, gives colour 0 and an empty list.
        LessonActivity unknown = situation(9);
        assertEquals(0, unknown.colorRes);
        assertEquals(0, unknown.adapter.getCount());
    }

    @Test
    public void aLessonsAudioIsDownloadedAndOnlyASuccessClearsTheRow() {
        LessonActivity screen = situation(1);
        // The download button of row 1 in situation 1 queues one request for au2.mp3 and marks the
        // row while it runs.
        View row = screen.listView.getChildAt(1);
        row.findViewById(R.id.download).performClick();
        idle();
        ShadowDownloadManager downloads = shadowOf(app.getSystemService(DownloadManager.class));
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request request = downloads.getRequest(screen.downloadId);
        assertEquals(Uri("http://127.0.0.1:18080/audio/au2.mp3"), shadowOf(request).getUri());
        assertTrue(((Lesson) screen.adapter.getItem(1)).isSelected());

        // A failed completion leaves the row marked; only a successful one clears it and toasts.
        shadowOf(request).setStatus(DownloadManager.STATUS_FAILED);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        idle();
        assertTrue(((Lesson) screen.adapter.getItem(1)).isSelected());
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        idle();
        assertFalse(((Lesson) screen.adapter.getItem(1)).isSelected());
        assertEquals(app.getString(R.string.complete_download), ShadowToast.getTextOfLatestToast());

        // Offline, the download click adds no request and toasts the no-network message.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        screen.listView.getChildAt(0).findViewById(R.id.download).performClick();
        assertEquals(1, downloads.getRequestCount());
        assertEquals(app.getString(R.string.no_network_conect), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Parses text into an android.net.Uri.
     */
    static android.net.Uri Uri(String text) {
        return android.net.Uri.parse(text);
    }

    @Test
    public void lessonPlayerSelectsFollowsAndRebuildsForAnotherLesson() {
        LessonDetailActivity screen = detail();
        Intent select = shadowOf(app).getNextStartedService();
        assertEquals("CONVERSATION_EXAMPLE_VI_ACTION_SELECT", select.getStringExtra(MusicService.ACTION_KEY));
        // Unlike the talk screen, this title has no space after the position's dot.
        assertEquals("1.Restaurant 1", screen.barTitle.getText().toString());
        TranslationAdapter adapter = screen.adapter;
        assertEquals(3, adapter.getCount());

        // The subtitle is hidden until the row's translate button is clicked.
        View row = screen.listView.getChildAt(1);
        assertEquals(View.GONE, row.findViewById(R.id.txtSubTitle).getVisibility());
        row.findViewById(R.id.vTranslate).performClick();
        idle();
        assertTrue(((LessonItem) adapter.getItem(1)).isSelectedFlag());
        assertEquals("Tengo una pregunta, por favor.", ((android.widget.TextView) screen.listView.getChildAt(1).findViewById(R.id.txtSubTitle)).getText().toString());

        // Play sends PLAY to the service.
        screen.playButton.performClick();
        assertEquals("CONVERSATION_EXAMPLE_VI_ACTION_PLAY", shadowOf(app).getNextStartedService().getStringExtra(MusicService.ACTION_KEY));
        app.sendBroadcast(new Intent(MusicService.TIME_INTENT_ACTION).putExtra(MusicService.CURRENT_TIME_KEY, 4600).putExtra(MusicService.TOTAL_TIME_KEY, 15000));
        idle();
        assertTrue(((LessonItem) adapter.getItem(1)).isSelectedFlag() && !((LessonItem) adapter.getItem(0)).isSelectedFlag());
        assertEquals("00:04", screen.currentTimeText.getText().toString());

        Lesson same = (Lesson) DatabaseHelper.getInstance().getCmInRange(21, 36).get(0);
        // A DETAIL broadcast for the lesson already shown keeps the adapter.
        app.sendBroadcast(new Intent(MusicService.DETAIL_INTENT_ACTION).putExtra(MusicService.LESSON_KEY, same));
        idle();
        assertSame(adapter, screen.adapter);
        Lesson other = (Lesson) DatabaseHelper.getInstance().getCmInRange(21, 36).get(1);
        // A different lesson rebuilds the adapter and sets the title without a position prefix.
        app.sendBroadcast(new Intent(MusicService.DETAIL_INTENT_ACTION).putExtra(MusicService.LESSON_KEY, other));
        idle();
        assertNotSame(adapter, screen.adapter);
        assertEquals("Restaurant 2", screen.barTitle.getText().toString());
        assertEquals("I have a question, please.", ((LessonItem) screen.adapter.getItem(1)).getTitle());

        // The record icon opens the recorder with level 22, the number of the lesson now shown.
        screen.barRecordIcon.performClick();
        Intent record = nextStarted();
        assertEquals(RecordLessonActivity.class.getName(), record.getComponent().getClassName());
        assertEquals(22, record.getIntExtra("level", 0));

        // Opened without its lesson, the screen still closes.
        Robolectric.buildActivity(LessonDetailActivity.class, new Intent()).setup().destroy();
    }

    @Test
    public void anOpenedLessonPlaysAndResumesAfterACall() throws Exception {
        // Feeds the service the real intents the screens send: CHANGE_LIST from the row click,
        // then SELECT from opening the player.
        ServiceController<MusicService> controller = Robolectric.buildService(MusicService.class).create();
        MusicService service = controller.get();
        situation(2).listView.performItemClick(null, 0, 0);
        controller.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 1);
        detail();
        controller.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        // Playback starts on another thread once prepared, so settle waits for it.
        settle(() -> service.mediaPlayer != null && service.mediaPlayer.isPlaying());
        assertEquals(MusicService.PlayerState.Playing, service.state);
        assertEquals("http://127.0.0.1:18080/audio/au21.mp3", service.currentUri.toString());

        ShadowTelephonyManager phone = shadowOf(app.getSystemService(TelephonyManager.class));
        // Going off-hook pauses; returning to idle resumes, since the call caused the pause.
        phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        assertEquals(MusicService.PlayerState.Paused, service.state);
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertEquals(MusicService.PlayerState.Playing, service.state);
        assertTrue(service.mediaPlayer.isPlaying());
    }

    @Test
    public void recordingALessonInItsFolder() throws Exception {
        // Level 22 and id 2 select the lessons of "Restaurant 2", shown at position 1.
        RecordLessonActivity screen = start(RecordLessonActivity.class, new Intent().putExtra("level", 22).putExtra("id", 2)
                .putExtra("color", R.color.circle8).putExtra("POSITIONID", 1));
        assertEquals("1. Restaurant 2", screen.barTitle.getText().toString());
        assertEquals(3, screen.adapter.getCount());
        assertEquals(View.GONE, screen.playRecordingButton.getVisibility());
        // Starting creates the recorder and shows "00:01" at once; stopping releases it and shows
        // the play button.
        screen.startRecordButton.performClick();
        assertNotNull(screen.mediaRecorder);
        assertEquals("00:01", screen.timeText.getText().toString());
        screen.stopButton.performClick();
        assertNull(screen.mediaRecorder);
        assertEquals(View.VISIBLE, screen.playRecordingButton.getVisibility());

        // The recording path is built from id 2 and "Restaurant2"; creating the file gives
        // playback something to open.
        File recording = new File(AppUtils.buildRecordPath(2, "Restaurant2"));
        assertTrue(recording.createNewFile());
        screen.playRecordingButton.performClick();
        settle(screen.mediaPlayer::isPlaying);
        assertTrue(screen.mediaPlayer.isPlaying());
        // Deleting needs the dialog's confirm button, after which the file is gone and the play
        // button is hidden again.
        screen.deleteButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btndelete_file).performClick();
        assertFalse(recording.exists());
        assertEquals(View.GONE, screen.playRecordingButton.getVisibility());

        // Back while recording stops the recorder.
        screen.startRecordButton.performClick();
        // Back while recording releases the recorder.
        screen.onBackPressed();
        assertNull(screen.mediaRecorder);
    }
}
