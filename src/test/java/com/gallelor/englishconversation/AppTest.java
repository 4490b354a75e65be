package com.gallelor.englishconversation;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.database.DatabaseHelper;
import app.rating.AppPreferences;
import stubs.server.FileServer;
import stubs.server.TranslatorServer;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: a fresh app per test, the stand-in servers, and the main thread run by hand. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static FileServer fileServer;
    static TranslatorServer translator;
    public Application app;

    @Before
    public void freshApp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ShadowChoreographer.setPaused(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_MICROPHONE, true);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(15000, 0));
        // The app keeps these in statics, which outlive one test's files.
        DatabaseHelper.instance = null;
        AppPreferences.instance = null;
        // The splash screen makes sure a language is chosen before any other screen opens.
        AppPreferences.getInstance().putString(AppPreferences.keyLanguageCode, "en");
        if (fileServer == null) {
            fileServer = new FileServer(18080, new File("stubs/files"));
            translator = new TranslatorServer("local-translator-key", new File("target/translator.p12"));
        }
    }

    /** Runs the main thread's due work, one frame's time on. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
    }

    /** Lets background threads post their results and runs them, until done holds (10 s at most). */
    public static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    /** Moves the clock on by ms, running what falls due. */
    public static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    public Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }
}
