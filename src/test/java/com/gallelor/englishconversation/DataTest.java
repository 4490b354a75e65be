/*
 * Checks the bundled database's lookups and the AppUtils path helpers against known rows: lesson
 * ranges, a talk's lines and their time format, situation subjects and their items, phrases with
 * and without stored audio, the remove-ads option row, and record and audio file paths. Each test
 * reads the DatabaseHelper singleton that AppTest clears before every test, and one test swaps its
 * database to count cursors.
 */
package com.gallelor.englishconversation;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

import com.gallelor.englishconversation.m.TalkDetailActivity;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;

import app.database.DatabaseHelper;
import app.lesson.listeners.Lesson;
import app.lesson.listeners.LessonItem;
import app.model.Category;
import app.model.Phrase;
import app.rating.AppUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The rules of the bundled database and AppUtils that the screens rest on. */
public class DataTest extends AppTest {

    @Test
    public void lessonRangesAndTheLinesOfATalkWithTheirTimes() {
        DatabaseHelper db = DatabaseHelper.getInstance();
        ArrayList<Object> basic = db.getLessonRange(1, 34);
        // The bundled data holds three lessons in 1..34; the second has id 2 and position 2.
        assertEquals(3, basic.size());
        Category second = (Category) basic.get(1);
        assertEquals(2, second.getId());
        assertEquals("Asking for directions", second.getTitle());
        assertEquals(2, second.getPosition());
        // The lower bound is included, so 35..68 starts at lesson 35; a range past the data
        // returns an empty list, not null.
        assertEquals(35, ((Category) db.getLessonRange(35, 68).get(0)).getId());
        assertTrue(db.getLessonRange(200, 300).isEmpty());

        // Page 1 yields the three lines of the first talk, typed as app.model.Lesson rather than
        // the imported listener Lesson.
        ArrayList<Object> lines = db.getLessonsByPage(1);
        assertEquals(3, lines.size());
        app.model.Lesson line = (app.model.Lesson) lines.get(1);
        assertEquals("Nice to meet you too. I'm Tom.", line.getTitle());
        TalkDetailActivity talk = start(TalkDetailActivity.class, new Intent().putExtra(TalkDetailActivity.SELECTED_ITEM_KEY, (Category) basic.get(0)));
        // The second line's stored time converts to 4500 ms, that is 4.5 seconds; the conversion
        // lives on the talk screen, so a screen is started to reach it.
        assertEquals(4500, talk.parseTimeToMillis(line.getTime()));
        // A time shorter than the padded form throws instead of returning a value.
        try {
            talk.parseTimeToMillis("0:4.5");
            fail("a short time is not read");
        } catch (StringIndexOutOfBoundsException expected) {
        }
        assertTrue(db.getLessonsByPage(99).isEmpty());
    }

    @Test
    public void situationsSubjectsAndTheirItems() {
        DatabaseHelper db = DatabaseHelper.getInstance();
        // Subjects 21..36 give two rows; the second is number 22 at position 2, its path is a
        // longer form of its title, and its action is 0.
        ArrayList subjects = db.getCmInRange(21, 36);
        assertEquals(2, subjects.size());
        Lesson subject = (Lesson) subjects.get(1);
        assertEquals(22, subject.getNumber());
        assertEquals(2, subject.getPosition());
        assertEquals("Restaurant 2", subject.getTitle());
        assertEquals("Restaurant, part 2", subject.getPath());
        assertEquals(0, db.getSubjectAction(22));

        // Items are fetched by the subject's number: the subtitle holds the line's time in the
        // 00:04.50 form, and getAudioPath holds the Spanish sentence. An unknown subject gives an
        // empty list.
        ArrayList items = db.getCategoryItems(subject.getNumber());
        assertEquals(3, items.size());
        LessonItem item = (LessonItem) items.get(1);
        assertEquals("I have a question, please.", item.getTitle());
        assertEquals("00:04.50", item.getSubtitle());
        assertEquals("Tengo una pregunta, por favor.", item.getAudioPath());
        assertTrue(db.getCategoryItems(9999).isEmpty());
    }

    @Test
    public void phrasesWithAndWithoutRecordedAudio() {
        DatabaseHelper db = DatabaseHelper.getInstance();
        ArrayList<Object> phrases = db.getPhrases(1);
        assertEquals(3, phrases.size());
        Phrase first = (Phrase) phrases.get(0), second = (Phrase) phrases.get(1);
        assertEquals("Good morning!", first.getTitle());
        assertEquals("Said before noon", first.getSubtitle());
        assertEquals(1, first.getLessonId());
        assertEquals("ph2.mp3", second.getFileName());
        // Only the first phrase has audio stored in the database; the second is known just by its
        // file name, ph2.mp3.
        assertNotNull(db.getAudio(first.getId()));
        assertNull(db.getAudio(second.getId()));
    }

    @Test
    public void lookupsCloseTheirCursors() {
        DatabaseHelper db = DatabaseHelper.getInstance();
        ArrayList<Cursor> cursors = new ArrayList<>();
        // Reopens the same file with a cursor factory that records every cursor it creates, so
        // each of the four lookups must open exactly one cursor and close it before returning.
        db.database = SQLiteDatabase.openDatabase(db.database.getPath(), (database, driver, table, query) -> {
            Cursor cursor = new SQLiteCursor(driver, table, query);
            cursors.add(cursor);
            return cursor;
        }, SQLiteDatabase.OPEN_READWRITE);
        db.getLs(21);
        db.getPhrases(1);
        db.getAudio(1);
        db.getLessonsByPage(1);
        assertEquals(4, cursors.size());
        for (Cursor cursor : cursors) assertTrue(cursor.isClosed());
    }

    @Test
    public void removeAdsOptionRow() {
        DatabaseHelper db = DatabaseHelper.getInstance();
        assertFalse(db.isOptionEnabled());
        // setOptionEnabled reports success with true, and the flag starts off in the bundled data.
        assertTrue(db.setOptionEnabled(true));
        assertTrue(db.isOptionEnabled());
        db.setOptionEnabled(false);
        assertFalse(db.isOptionEnabled());
    }

    @Test
    public void recordingAndAudioPaths() throws Exception {
        String path = AppUtils.buildRecordPath(12, "lesson");
        // The record path is the prefix and number plus .3gp inside a record folder: 12 and lesson
        // give record/lesson12.3gp.
        assertTrue(path.endsWith("record" + File.separator + "lesson12.3gp"));
        assertFalse(AppUtils.recordExists(12, "lesson"));
        // The folder must exist before createNewFile can succeed; recordExists then holds for the
        // same number and prefix, but not for another prefix.
        AppUtils.ensureRecordDir();
        assertTrue(new File(path).createNewFile());
        assertTrue(AppUtils.recordExists(12, "lesson"));
        assertFalse(AppUtils.recordExists(12, "talk"));

        // Lesson 21's remote audio is au21.mp3 on the local file server that AppTest runs at port
        // 18080.
        assertEquals("http://127.0.0.1:18080/audio/au21.mp3", AppUtils.getRemoteUrl(21));
        assertEquals("http://127.0.0.1:18080/audio/ph2.mp3", AppUtils.getStreamUrl("ph2.mp3"));
        assertTrue(AppUtils.isLessonRemote(21));
        File local = new File(AppUtils.getLocalPath("au21.mp3"));
        local.getParentFile().mkdirs();
        assertTrue(local.createNewFile());
        // A lesson counts as remote only until its file exists at getLocalPath.
        assertFalse(AppUtils.isLessonRemote(21));
        assertTrue(AppUtils.isInvalidNumber(0));
        assertFalse(AppUtils.isInvalidNumber(21));
        // cleanTitle turns null into an empty string and trims the surrounding spaces and the
        // newline.
        assertEquals("", AppUtils.cleanTitle(null));
        assertEquals("Hotel 1", AppUtils.cleanTitle("  Hotel 1 \n"));
    }
}
