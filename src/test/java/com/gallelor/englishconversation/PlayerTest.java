/*
 * Drives the lesson lists, the talk screen, the main screen's player bar, MusicService and
 * MusicIntentReceiver under Robolectric. Screens reach the service only through started-service
 * intents, so most tests open a screen, drain the service queue, act, and then read the next
 * started service or activity. The action and changeList helpers build the same command intents
 * the screens send, with the command under ACTION_KEY and a playlist category under CATEGORY_KEY.
 * The service tests build MusicService directly and feed it one command after another with rising
 * start ids, checking its playlist, index, state and player after each.
 */
package com.gallelor.englishconversation;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;

import com.gallelor.englishconversation.m.LessonActivity;
import com.gallelor.englishconversation.m.MainActivity;
import com.gallelor.englishconversation.m.TalkDetailActivity;
import com.gallelor.englishconversation.mn.CommonPharseActivity;
import com.gallelor.englishconversation.mn.RecordingActivity;
import com.gallelor.englishconversation.ms.MusicIntentReceiver;
import com.gallelor.englishconversation.ms.MusicService;
import com.gallelor.englishconversation.video.VideoActivity;
import com.google.android.vending.expansion.downloader.Helpers;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import app.database.DatabaseHelper;
import app.model.Category;
import app.model.MediaCategory;
import app.rating.AppPreferences;
import app.rating.AppUtils;
import app.rating.MicrosoftTranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Lessons by level, the talk screen, the player bar, the music service and translation. */
public class PlayerTest extends AppTest {

    /**
     * Pops the oldest service start recorded by the shadow application, or returns null once none
     * are left; each call consumes one request.
     */
    Intent nextService() {
        return shadowOf(app).getNextStartedService();
    }

    /** Drops what a screen asked for on opening (the player bar's DETAIL request). */
    void drain() {
        while (nextService() != null) ;
    }

    /**
     * Every command shares the "CONVERSATION_EXAMPLE_VI_ACTION_" prefix, so action("SKIP") carries
     * "CONVERSATION_EXAMPLE_VI_ACTION_SKIP", the exact string the assertions below compare
     * against.
     */
    static Intent action(String name) {
        return new Intent().putExtra(MusicService.ACTION_KEY, "CONVERSATION_EXAMPLE_VI_ACTION_" + name);
    }

    /**
     * The category's group and type pick the playlist the service loads: changeList(8, 0) gives
     * the three basic talks and changeList(1, 1) a two-item list in the service test.
     */
    static Intent changeList(int group, int type) {
        MediaCategory category = new MediaCategory();
        category.setGroup(group);
        category.setType(type);
        return action("CHANGE_LIST").putExtra(MusicService.CATEGORY_KEY, category);
    }

    /**
     * With no active network info, connectivity checks see no network; the offline tests rely on
     * this.
     */
    void goOffline() {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    /** The main expansion file with the audio of the basic talks. */
    void placeAudio() throws Exception {
        // Writes the zip at the path the expansion helpers compute for main file version 11, so
        // the service finds it where it looks for basic-talk audio.
        File file = new File(Helpers.generateSaveFileName(app, Helpers.getExpansionAPKFileName(app, true, 11)));
        file.getParentFile().mkdirs();
        // Entry names sit under a folder named after the expansion file, "main.11.<package>/".
        String folder = "main.11." + app.getPackageName() + "/";
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(file))) {
            // Builds one entry for each basic talk id from 1 to 3, each holding a short text body.
            for (int id = 1; id <= 3; id++) {
                byte[] data = ("talk " + id).getBytes();
                java.util.zip.ZipEntry entry = new java.util.zip.ZipEntry(folder + "a1hv1hldca" + id + "11123sda.mp3");
                java.util.zip.CRC32 crc = new java.util.zip.CRC32();
                crc.update(data);
                // A STORED entry needs its size and CRC set before putNextEntry, or
                // ZipOutputStream throws.
                entry.setMethod(java.util.zip.ZipEntry.STORED);
                entry.setSize(data.length);
                entry.setCrc(crc.getValue());
                zip.putNextEntry(entry);
                zip.write(data);
            }
        }
    }

    @Test
    public void lessonListsOpenTalksPhrasesAndVideos() {
        // Lesson key 0 is the basic level, whose list holds three talks.
        LessonActivity basic = start(LessonActivity.class, new Intent().putExtra(LessonActivity.LESSON_KEY, 0));
        assertEquals("Basic lessons", basic.getSupportActionBar().getTitle());
        assertEquals(3, basic.adapter.getCount());
        // Drains first, so the next service intent is the one the click sends and not the request
        // made on opening.
        drain();
        // One click queues a CHANGE_LIST for group 8 and starts the talk screen for talk id 1.
        basic.listView.performItemClick(null, 0, 0);
        Intent change = nextService();
        assertEquals(8, ((MediaCategory) change.getSerializableExtra(MusicService.CATEGORY_KEY)).getGroup());
        Intent talk = nextStarted();
        assertEquals(TalkDetailActivity.class.getName(), talk.getComponent().getClassName());
        assertEquals(1, ((Category) talk.getSerializableExtra(TalkDetailActivity.SELECTED_ITEM_KEY)).getId());

        // Lesson key 3 lists phrase pages: row 1 opens the phrase screen with id 2 and header
        // "Shopping", so the id is the position plus one.
        LessonActivity pages = start(LessonActivity.class, new Intent().putExtra(LessonActivity.LESSON_KEY, 3));
        pages.listView.performItemClick(null, 1, 1);
        Intent phrases = nextStarted();
        assertEquals(CommonPharseActivity.class.getName(), phrases.getComponent().getClassName());
        assertEquals(2, phrases.getIntExtra("SELECTEDID", 0));
        assertEquals("Shopping", phrases.getStringExtra("HeaderName"));

        // Lesson key 4 lists video groups; unlike the phrase pages, row 1 passes SELECTEDID 0.
        LessonActivity videos = start(LessonActivity.class, new Intent().putExtra(LessonActivity.LESSON_KEY, 4));
        assertEquals(3, videos.adapter.getCount());
        videos.listView.performItemClick(null, 1, 1);
        Intent list = nextStarted();
        assertEquals(VideoActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(0, list.getIntExtra("SELECTEDID", -1));
    }

    @Test
    public void offlineATalkDoesNotOpen() {
        LessonActivity basic = start(LessonActivity.class, new Intent().putExtra(LessonActivity.LESSON_KEY, 1));
        // Goes offline before draining and clicking: the click then starts no screen and sends no
        // service intent, and shows a dialog instead.
        goOffline();
        drain();
        basic.listView.performItemClick(null, 0, 0);
        assertNull(nextStarted());
        assertNull(nextService());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aRowIsTranslatedOnceAndAFailedTranslationShowsNone() throws Exception {
        // The target language is set before the screen opens, so the row translates into Spanish.
        AppPreferences.getInstance().putString(AppPreferences.keyLanguageCode, "es");
        LessonActivity basic = start(LessonActivity.class, new Intent().putExtra(LessonActivity.LESSON_KEY, 0));
        Category row = (Category) basic.adapter.getItem(2);
        // Selecting a row marks it loading at once; the translation arrives later, so settle waits
        // for the flag to clear.
        basic.onPhraseSelected(row.getTitle(), 2);
        assertTrue(row.isLoading());
        settle(() -> !row.isLoading());
        assertFalse(row.isLoading());
        // The assertion message is the translation itself, so a failure shows what came back.
        assertTrue(row.getTranslation(), row.getTranslation().toLowerCase().contains("caf"));
        String first = row.getTranslation();
        // With the token revoked, a second selection does not start loading and keeps the first
        // text: a row that already has a translation is not fetched again.
        MicrosoftTranslator.cachedToken = "revoked";
        basic.onPhraseSelected(row.getTitle(), 2);
        assertFalse(row.isLoading());
        assertEquals(first, row.getTranslation());

        // With the revoked token still cached, a direct translate returns null; a row selected
        // afterwards ends with an empty translation rather than null.
        assertNull(MicrosoftTranslator.translate("Good morning", "en", "fr"));
        AppPreferences.getInstance().putString(AppPreferences.keyLanguageCode, "fr");
        Category other = (Category) basic.adapter.getItem(0);
        basic.onPhraseSelected(other.getTitle(), 0);
        settle(() -> !other.isLoading());
        assertEquals("", other.getTranslation());
    }

    @Test
    public void talkScreenSelectsTheTalkAndFollowsTheLines() {
        // The first talk of lesson range 1 to 34 is talk id 1, "Meeting a new friend".
        Category talk = (Category) DatabaseHelper.getInstance().getLessonRange(1, 34).get(0);
        TalkDetailActivity screen = start(TalkDetailActivity.class, new Intent().putExtra(TalkDetailActivity.SELECTED_ITEM_KEY, talk));
        // Opening the screen sends SELECT carrying the talk.
        Intent select = nextService();
        assertEquals("CONVERSATION_EXAMPLE_VI_ACTION_SELECT", select.getStringExtra(MusicService.ACTION_KEY));
        assertEquals(1, ((Category) select.getSerializableExtra(MusicService.LESSON_KEY)).getId());
        // The bar title joins the talk id and its title with ". ".
        assertEquals("1. Meeting a new friend", screen.barTitle.getText().toString());
        assertEquals(3, screen.adapter.getCount());

        screen.listView.performItemClick(null, 1, 1);
        assertEquals("00:04.50", nextService().getStringExtra(MusicService.CURRENT_TIME_KEY));
        app.sendBroadcast(new Intent(MusicService.TIME_INTENT_ACTION).putExtra(MusicService.CURRENT_TIME_KEY, 9500).putExtra(MusicService.TOTAL_TIME_KEY, 15000));
        idle();
        assertTrue(((app.model.Lesson) screen.adapter.getItem(2)).isSelected());
        assertFalse(((app.model.Lesson) screen.adapter.getItem(1)).isSelected());
        assertEquals("00:09", screen.timerText.getText().toString());

        // Past the third line the list follows the playing line; after the last it starts over.
        Category longer = (Category) DatabaseHelper.getInstance().getLessonRange(1, 34).get(2);
        // The third talk has more lines than fit, so the broadcasts below exercise scrolling and
        // the wrap to the start.
        TalkDetailActivity coffee = start(TalkDetailActivity.class, new Intent().putExtra(TalkDetailActivity.SELECTED_ITEM_KEY, longer));
        drain();
        app.sendBroadcast(new Intent(MusicService.TIME_INTENT_ACTION).putExtra(MusicService.CURRENT_TIME_KEY, 11500).putExtra(MusicService.TOTAL_TIME_KEY, 15000));
        idle();
        // At 11500 ms the list smooth-scrolls to position 4; at 13500 ms, past the last line, the
        // current index returns to 0.
        assertEquals(4, shadowOf(coffee.listView).getSmoothScrolledPosition());
        app.sendBroadcast(new Intent(MusicService.TIME_INTENT_ACTION).putExtra(MusicService.CURRENT_TIME_KEY, 13500).putExtra(MusicService.TOTAL_TIME_KEY, 15000));
        idle();
        assertEquals(0, coffee.currentIndex);

        // The auto-scroll preference defaults to true, so the first click turns it off.
        screen.autoScrollButton.performClick();
        assertFalse(AppPreferences.getInstance().getBoolean("isAutoScroll", true));
        // The repeat button sends SETTING, which toggles repeat in the service.
        screen.repeatButton.performClick();
        assertEquals("CONVERSATION_EXAMPLE_VI_ACTION_SETTING", nextService().getStringExtra(MusicService.ACTION_KEY));
        // The record click first sends a service intent, which is discarded, and then opens the
        // recorder with the talk id and its title without the number prefix.
        screen.recordImage.performClick();
        nextService();
        Intent record = nextStarted();
        assertEquals(RecordingActivity.class.getName(), record.getComponent().getClassName());
        assertEquals(1, record.getIntExtra("SELECTEDID", 0));
        assertEquals("Meeting a new friend", record.getStringExtra("HeaderName"));

        // Back from the talk screen starts MainActivity.
        screen.onBackPressed();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void playerBarShowsWhatPlaysAndOpensIt() {
        // The player bar stays hidden until the service reports what is playing.
        MainActivity main = start(MainActivity.class, new Intent());
        assertEquals(View.GONE, main.mediaLayout.getVisibility());
        MediaCategory playing = new MediaCategory();
        Category talk = (Category) DatabaseHelper.getInstance().getLessonRange(1, 34).get(1);
        // The DETAIL broadcast names talk 2 and carries STATE_KEY false.
        app.sendBroadcast(new Intent(MusicService.DETAIL_INTENT_ACTION).putExtra(MusicService.TOTAL_TIME_KEY, 15000)
                .putExtra(MusicService.CATEGORY_KEY, playing).putExtra(MusicService.LESSON_KEY, talk).putExtra(MusicService.STATE_KEY, false));
        idle();
        assertEquals(View.VISIBLE, main.mediaLayout.getVisibility());
        // The bar title uses the same "id. title" form as the talk screen.
        assertEquals("2. Asking for directions", main.currentLessonText.getText().toString());
        drain();
        // Next sends SKIP; with STATE_KEY false, the play button sends PAUSE.
        main.nextButton.performClick();
        assertEquals("CONVERSATION_EXAMPLE_VI_ACTION_SKIP", nextService().getStringExtra(MusicService.ACTION_KEY));
        main.playButton.performClick();
        assertEquals("CONVERSATION_EXAMPLE_VI_ACTION_PAUSE", nextService().getStringExtra(MusicService.ACTION_KEY));
        while (nextStarted() != null) ;
        // Clicking the bar's title opens the talk screen for the playing talk, id 2.
        main.currentLessonText.performClick();
        Intent detail = nextStarted();
        assertEquals(TalkDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, ((Category) detail.getSerializableExtra(TalkDetailActivity.SELECTED_ITEM_KEY)).getId());
    }

    @Test
    public void musicServicePlaysAPlaylistFromTheExpansionFile() throws Exception {
        placeAudio();
        // The service is built and created directly; each command below is delivered with a start
        // id one higher than the last.
        ServiceController<MusicService> controller = Robolectric.buildService(MusicService.class).create();
        MusicService service = controller.get();
        // CHANGE_LIST only loads the list; nothing is selected, so the index is -1.
        controller.withIntent(changeList(8, 0)).startCommand(0, 1);
        assertEquals(3, service.playlist.size());
        assertEquals(-1, service.currentIndex);
        Category talk = (Category) service.playlist.get(2);
        // SELECT looks the talk up in the playlist, giving index 2.
        controller.withIntent(action("SELECT").putExtra(MusicService.LESSON_KEY, talk)).startCommand(0, 2);
        assertEquals(2, service.currentIndex);
        // Idling lets preparation finish, which sets the Playing state and posts the notification.
        idle();
        assertEquals(MusicService.PlayerState.Playing, service.state);
        assertNotNull(service.notification);
        // Both moves wrap around: SKIP from 2 goes to 0, and REWIND from 0 goes back to 2.
        controller.withIntent(action("SKIP")).startCommand(0, 3);
        assertEquals(0, service.currentIndex);
        controller.withIntent(action("REWIND")).startCommand(0, 4);
        assertEquals(2, service.currentIndex);
        // Once prepared, a thread of the service's starts the player.
        settle(() -> service.mediaPlayer.isPlaying());

        // SEEK_MP3 parses "00:04.50" to 4500 ms; "0:9" does not match that form, and the position
        // stays at 4500.
        controller.withIntent(action("SEEK_MP3").putExtra(MusicService.CURRENT_TIME_KEY, "00:04.50")).startCommand(0, 5);
        assertEquals(4500, service.mediaPlayer.getCurrentPosition());
        controller.withIntent(action("SEEK_MP3").putExtra(MusicService.CURRENT_TIME_KEY, "0:9")).startCommand(0, 6);
        assertEquals(4500, service.mediaPlayer.getCurrentPosition());

        controller.withIntent(action("PAUSE")).startCommand(0, 7);
        assertEquals(MusicService.PlayerState.Paused, service.state);
        controller.withIntent(action("PLAY")).startCommand(0, 8);
        assertEquals(MusicService.PlayerState.Playing, service.state);
        // Repeat starts off, so one SETTING turns it on.
        controller.withIntent(action("SETTING")).startCommand(0, 9);
        assertTrue(service.repeatEnabled);

        // Sending the same list keeps index 2; a different list replaces the playlist and resets
        // the index to -1.
        controller.withIntent(changeList(8, 0)).startCommand(0, 10);
        assertEquals(2, service.currentIndex);
        controller.withIntent(changeList(1, 1)).startCommand(0, 11);
        assertEquals(2, service.playlist.size());
        assertEquals(-1, service.currentIndex);

        // STOP makes the service stop itself.
        controller.withIntent(action("STOP")).startCommand(0, 12);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void subjectsStreamAndOfflineTheIndexStays() throws Exception {
        ServiceController<MusicService> controller = Robolectric.buildService(MusicService.class).create();
        MusicService service = controller.get();
        // Group 2, type 1 is a subject list of two lessons that stream over HTTP.
        controller.withIntent(changeList(2, 1)).startCommand(0, 1);
        // SKIP from -1 moves to index 0, whose address ends in au21.mp3.
        controller.withIntent(action("SKIP")).startCommand(0, 2);
        assertEquals(0, service.currentIndex);
        assertEquals("http://127.0.0.1:18080/audio/au21.mp3", service.currentUri.toString());
        // Two more skips on a two-item list go 0 to 1 and back to 0.
        controller.withIntent(action("SKIP")).startCommand(0, 3);
        controller.withIntent(action("SKIP")).startCommand(0, 4);
        assertEquals(0, service.currentIndex);
        goOffline();
        // Offline, SKIP stays at index 0 and toasts the no-network message.
        controller.withIntent(action("SKIP")).startCommand(0, 5);
        assertEquals(0, service.currentIndex);
        assertEquals(app.getString(R.string.no_network_conect), ShadowToast.getTextOfLatestToast());

        // A downloaded lesson plays from its file, offline too, and lets the Wi-Fi lock go.
        File local = new File(AppUtils.getLocalPath("au22.mp3"));
        // An empty file at the local path of au22.mp3, the second item, counts as downloaded.
        local.getParentFile().mkdirs();
        assertTrue(local.createNewFile());
        // REWIND from 0 wraps to 1, which plays from the local file without a network and leaves
        // the Wi-Fi lock unheld.
        controller.withIntent(action("REWIND")).startCommand(0, 6);
        assertEquals(1, service.currentIndex);
        assertEquals(DataSource.toDataSource(local.getPath()), PhraseTest.playing(service.mediaPlayer));
        assertFalse(service.wifiLock.isHeld());
    }

    @Test
    public void mediaButtonsAndNoisyAudioReachTheService() {
        MusicIntentReceiver receiver = new MusicIntentReceiver();
        // Only the key-down event for media-next becomes SKIP; audio becoming noisy becomes PAUSE;
        // the key-up of the same key sends nothing.
        receiver.onReceive(app, new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT)));
        assertEquals("CONVERSATION_EXAMPLE_VI_ACTION_SKIP", nextService().getStringExtra(MusicService.ACTION_KEY));
        receiver.onReceive(app, new Intent(android.media.AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        assertEquals("CONVERSATION_EXAMPLE_VI_ACTION_PAUSE", nextService().getStringExtra(MusicService.ACTION_KEY));
        receiver.onReceive(app, new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_NEXT)));
        assertNull(nextService());
    }
}
