/*
 * Starts the splash screen under three stored states: no language, a current database version, and
 * an older version with ads removed. Each test checks where the splash leads and what it stores.
 */
package com.gallelor.englishconversation;

import android.content.Intent;

import com.gallelor.englishconversation.language.SelectLanguageActivty;
import com.gallelor.englishconversation.m.MainActivity;
import com.gallelor.englishconversation.m.SplashActivity;

import org.junit.Test;

import app.database.DatabaseHelper;
import app.rating.AppPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class LaunchTest extends AppTest {

    @Test
    public void firstLaunchCopiesTheDatabaseThenAsksForALanguage() throws Exception {
        // With no language stored, the splash copies the database, sets DBVersionKey to 23 and
        // AppVersionKey to 2, and opens the language screen marked as coming from the splash.
        AppPreferences.getInstance().remove(AppPreferences.keyLanguageCode);
        SplashActivity splash = start(SplashActivity.class, new Intent());
        assertNotNull(splash.loadingView);
        settle(splash::isFinishing);
        Intent next = nextStarted();
        assertEquals(SelectLanguageActivty.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("iSFromSplashScreen", false));
        assertEquals(23, AppPreferences.getInstance().getInt("DBVersionKey"));
        assertEquals(2, AppPreferences.getInstance().getInt("AppVersionKey"));
        assertEquals(3, DatabaseHelper.getInstance().getLessonRange(1, 34).size());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void storedLanguageAndDatabaseGoStraightToTheHomeScreen() throws Exception {
        // With version 23 and AppTest's language already stored, 600 ms of clock is enough for the
        // splash to open home.
        AppPreferences.getInstance().putInt("DBVersionKey", 23);
        SplashActivity splash = start(SplashActivity.class, new Intent());
        idleFor(600);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void newDatabaseVersionKeepsTheRemoveAdsFlag() throws Exception {
        // Opens the database before the splash runs; version 22 is below 23, so the splash moves
        // it to 23, and the remove-ads flag ends up both in the preference and in the new
        // database's option row.
        DatabaseHelper.getInstance();
        AppPreferences.getInstance().putBoolean("isRemoveAds", true).putInt("DBVersionKey", 22);
        SplashActivity splash = start(SplashActivity.class, new Intent());
        settle(splash::isFinishing);
        assertTrue(DatabaseHelper.getInstance().isOptionEnabled());
        assertTrue(AppPreferences.getInstance().getBoolean("isRemoveAds", false));
        assertEquals(23, AppPreferences.getInstance().getInt("DBVersionKey"));
    }
}
