/*
 * Drives the language screen, the home screen, its drawer, the more-apps list and the rating
 * prompt through their views, checking the preferences they write and the intents they start.
 * dialogText reads dialogs back as text by walking the window's views. placeExpansionFile supplies
 * the 1 MiB main file so the home screen does not show its download notice. The more-apps test
 * stops the shared FileServer from AppTest and then restarts it, since later tests reuse it.
 */
package com.gallelor.englishconversation;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ListView;
import android.widget.TextView;

import com.conversation.app.more.PlaylistSettings;
import com.gallelor.englishconversation.download.SampleDownloaderActivity;
import com.gallelor.englishconversation.language.SelectLanguageActivty;
import com.gallelor.englishconversation.m.LessonActivity;
import com.gallelor.englishconversation.m.MainActivity;
import com.gallelor.englishconversation.remove_ads.RemoveAdsActivity;

import com.google.android.vending.expansion.downloader.Helpers;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.RandomAccessFile;

import app.database.DatabaseHelper;
import app.rating.AppPreferences;
import app.talveto.DrawerToggle;
import stubs.server.FileServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Language choice, the home screen, its drawer, more apps and the rating prompt. */
public class HomeTest extends AppTest {

    void placeExpansionFile() throws Exception {
        // Uses the same path and size as ExpansionTest.mainFile, the size MainActivity's check
        // accepts.
        File obb = new File(Helpers.generateSaveFileName(app, Helpers.getExpansionAPKFileName(app, true, 11)));
        obb.getParentFile().mkdirs();
        try (RandomAccessFile file = new RandomAccessFile(obb, "rw")) {
            file.setLength(1048576);
        }
    }

    static String dialogText(Dialog dialog) {
        StringBuilder text = new StringBuilder();
        // Walks depth-first from the decor view, so texts appear in layout order, each followed by
        // '|'; only shown TextViews, buttons included, are taken.
        collect(dialog.getWindow().getDecorView(), text);
        return text.toString();
    }

    static void collect(android.view.View view, StringBuilder text) {
        if (view instanceof TextView && view.isShown()) text.append(((TextView) view).getText()).append('|');
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collect(((android.view.ViewGroup) view).getChildAt(i), text);
    }

    @Test
    public void languageChosenFromTheSplashOpensHomeAndFromTheDrawerReturns() {
        SelectLanguageActivty fromSplash = start(SelectLanguageActivty.class, new Intent().putExtra("iSFromSplashScreen", true));
        // Position 1 is Spanish; coming from the splash, the choice also opens home and closes
        // this screen.
        fromSplash.listView.performItemClick(null, 1, 1);
        assertEquals("es", AppPreferences.getInstance().getString(AppPreferences.keyLanguageCode));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(fromSplash.isFinishing());

        SelectLanguageActivty fromDrawer = start(SelectLanguageActivty.class, new Intent());
        // Without the splash extra, position 0 stores en, starts nothing and just closes the
        // screen.
        fromDrawer.listView.performItemClick(null, 0, 0);
        assertEquals("en", AppPreferences.getInstance().getString(AppPreferences.keyLanguageCode));
        assertNull(nextStarted());
        assertTrue(fromDrawer.isFinishing());
    }

    @Test
    public void homeListsTheLessonTypesAndOtherAppsAndAsksForTheAudioDownload() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        // The lesson-type adapter is set only after background work posts back, so the test waits
        // for it.
        settle(() -> main.homeFragment.adapter != null);
        assertEquals("Home", main.getSupportActionBar().getTitle());
        // Three permissions are asked for in one request when home opens.
        assertEquals(3, shadowOf(main).getLastRequestedPermission().requestedPermissions.length);
        ListView list = main.homeFragment.listView;
        assertEquals(6, main.homeFragment.adapter.getCount());
        // The other apps, this app's own entry left out.
        assertEquals(2, main.homeFragment.slider.slides.size());
        // After one slide duration, the pager has moved on by exactly one page.
        int first = main.homeFragment.slider.pager.getCurrentItem();
        idleFor(main.homeFragment.slideDuration);
        assertEquals(first + 1, main.homeFragment.slider.pager.getCurrentItem());
        main.homeFragment.slider.slides.get(1).getView().performClick();
        assertEquals("market://details?id=com.gallelor.englishwords", nextStarted().getDataString());

        // List position 3 opens LessonActivity with lesson key 2, so list positions and lesson
        // keys differ.
        list.performItemClick(null, 3, 0);
        Intent lessons = nextStarted();
        assertEquals(LessonActivity.class.getName(), lessons.getComponent().getClassName());
        assertEquals(2, lessons.getIntExtra(LessonActivity.LESSON_KEY, -1));

        // With no expansion file placed, home shows the download notice; accepting it opens the
        // downloader and dismisses the notice.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertTrue(dialogText(notice).contains(app.getString(R.string.download_Waring)));
        notice.findViewById(R.id.accept).performClick();
        assertEquals(SampleDownloaderActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(notice.isShowing());
    }

    @Test
    public void drawerEntries() {
        MainActivity main = start(MainActivity.class, new Intent());
        ListView drawer = main.navigationDrawerFragment.drawerList;
        // The drawer has six entries: position 1 swaps the More apps settings fragment into the
        // content area, and position 5 opens the language screen.
        assertEquals(6, drawer.getAdapter().getCount());
        drawer.performItemClick(drawer, 1, 1);
        // Fragment transactions are committed asynchronously on the main looper, so the looper is
        // idled before the check.
        idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.Content) instanceof PlaylistSettings);
        assertEquals("More apps", main.getSupportActionBar().getTitle());
        drawer.performItemClick(drawer, 5, 5);
        assertEquals(SelectLanguageActivty.class.getName(), nextStarted().getComponent().getClassName());

        DrawerToggle toggle = (DrawerToggle) main.navigationDrawerFragment.drawerToggle;
        // Opening the drawer stores the string true for user_learned_drawer in testpref and sets
        // the remove-ads label.
        toggle.onDrawerOpened(main.navigationDrawerFragment.fragmentContainer);
        assertEquals("Remove ads", main.navigationDrawerFragment.removeAdsView.getText().toString());
        assertEquals("true", app.getSharedPreferences("testpref", Context.MODE_PRIVATE).getString("user_learned_drawer", null));
        AppPreferences.getInstance().putBoolean("isRemoveAds", true);
        // The label is set again on each open, so the pro text shows once isRemoveAds is true.
        toggle.onDrawerOpened(main.navigationDrawerFragment.fragmentContainer);
        assertEquals("Using pro version", main.navigationDrawerFragment.removeAdsView.getText().toString());

        // The click still opens RemoveAdsActivity with the title Remove ads, even in the pro case.
        main.navigationDrawerFragment.removeAdsView.performClick();
        Intent removeAds = nextStarted();
        assertEquals(RemoveAdsActivity.class.getName(), removeAds.getComponent().getClassName());
        assertEquals("Remove ads", removeAds.getStringExtra("title"));
    }

    @Test
    public void moreAppsRefreshesFromTheServerAndKeepsTheListWhenItIsDown() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        main.onDrawerItemSelected(1);
        idle();
        // Three rows come from the database at once; the server's list then raises the count to
        // four, and that list is also saved.
        assertEquals(3, main.moreAppFragment.adapter.getCount());
        settle(() -> main.moreAppFragment.adapter.getCount() == 4);
        assertEquals(4, main.moreAppFragment.adapter.getCount());
        assertEquals(4, DatabaseHelper.getInstance().getMoreApps().size());
        main.moreAppFragment.listView.performItemClick(null, 0, 0);
        assertEquals("market://details?id=com.gallelor.englishgrammar", nextStarted().getDataString());

        // Empties the stored apps and stops the server so the refresh fails; the finally block
        // restarts the static server because later tests reuse it.
        DatabaseHelper.getInstance().deleteTable("MA");
        fileServer.stop();
        try {
            main.moreAppFragment.refreshMoreApps();
        } finally {
            fileServer = new FileServer(18080, new File("stubs/files"));
        }
        // The failed refresh writes nothing back to the database.
        assertTrue(DatabaseHelper.getInstance().getMoreApps().isEmpty());
    }

    @Test
    public void ratingPromptFollowsTheCounters() throws Exception {
        // Without this file, the download notice would be the latest dialog and would break the
        // null check below.
        placeExpansionFile();
        SharedPreferences rater = app.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        // One day in milliseconds: 24 * 60 * 60 * 1000 = 86400000.
        long day = 24 * 60 * 60 * 1000L;
        // Too early: no prompt at all.
        MainActivity main = start(MainActivity.class, new Intent());
        assertNull(ShadowDialog.getLatestDialog());
        // The first launch only counts: launch_count becomes 1 and no prompt shows.
        assertEquals(1, rater.getLong("launch_count", 0));

        // Ten launches and a first launch ten days back bring the prompt with Remind me later.
        rater.edit().putLong("launch_count", 10).putLong("date_firstlaunch", System.currentTimeMillis() - 10 * day).commit();
        main.showAppRaterPrompt();
        assertTrue(dialogText(ShadowDialog.getLatestDialog()).contains("Remind me later"));

        // A reminder pressed one day ago gives the variant led by its title, and one pressed five
        // days ago brings back the variant with Remind me later.
        rater.edit().putLong("date_reminder_pressed", System.currentTimeMillis() - day).commit();
        main.showAppRaterPrompt();
        assertTrue(dialogText(ShadowDialog.getLatestDialog()).startsWith("Rate this app|"));

        rater.edit().putLong("date_reminder_pressed", System.currentTimeMillis() - 5 * day).commit();
        main.showAppRaterPrompt();
        assertTrue(dialogText(ShadowDialog.getLatestDialog()).contains("Remind me later"));

        // Once rating was clicked, the prompt led by Rate this app is shown, and its agree button
        // opens this app's own market page.
        rater.edit().putBoolean("rateclicked", true).commit();
        main.showAppRaterPrompt();
        Dialog light = ShadowDialog.getLatestDialog();
        assertTrue(dialogText(light).startsWith("Rate this app|"));
        light.findViewById(R.id.btnAgree).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), nextStarted().getDataString());
    }
}
