/*
 * Splash screen that starts the ad SDKs, shows a loading animation and then routes on. Before
 * routing it checks stored version numbers: a new app version resets header and popup preferences,
 * and a database version other than 23 rebuilds the database on an AsyncTask. Either way
 * syncRemoveAdsSetting runs before openNextActivity. openNextActivity goes to language selection
 * when no language code is stored, else to MainActivity.
 */
package com.gallelor.englishconversation.m;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.gallelor.englishconversation.R;
import com.gallelor.englishconversation.common.animation.LessonAnimator;
import com.gallelor.englishconversation.language.SelectLanguageActivty;

import app.database.DatabaseHelper;
import app.rating.AppPreferences;

public class SplashActivity extends Activity {
    public LessonAnimator loadingView;
    public int splashDelayMs = 500;
    public Boolean adsRemoved = false;
    public AppPreferences appPrefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.splash);
            MobileAds.initialize(this);
            AudienceNetworkAds.initialize(this);
            AudienceNetworkAds.isInAdsProcess(this);
            setupWindow();
            appPrefs = AppPreferences.getInstance();
            loadingView = (LessonAnimator) findViewById(R.id.loading);
            loadingView.start();
            // Also called from the catch below, so a failure during window or ad setup still leads
            // to the next activity.
            checkVersionAndStart();
        } catch (Exception e) {
            e.printStackTrace();
            appPrefs = AppPreferences.getInstance();
            checkVersionAndStart();
        }
    }

    @Override
    public void onBackPressed() {
        // disable go back
    }

    public final void openNextActivity() {
        Intent intent;
        if (AppPreferences.getInstance().getString(AppPreferences.keyLanguageCode) == null) {
            intent = new Intent(SplashActivity.this, SelectLanguageActivty.class);
            // The extra tells the language screen it was opened from the splash screen.
            intent.putExtra("iSFromSplashScreen", true);
        } else {
            intent = new Intent(SplashActivity.this, MainActivity.class);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // Finishing removes the splash from the back stack, so back from the next screen does not
        // return here.
        finish();
    }

    public final void checkVersionAndStart() {
        int curVersion = 2;

        // Stored version below 2 (for instance on a fresh install) resets header state and the
        // popup index, then records 2 so this runs once per bump.
        if (curVersion > appPrefs.getInt("AppVersionKey")) {
            appPrefs.resetHeaderState();
            appPrefs.putInt("PopupSelectedIndex", 0);
            appPrefs.putInt("AppVersionKey", curVersion);
        }
        int databaseVer = appPrefs.getInt("DBVersionKey");
        int currentDbVer = 23;
        // Any mismatch, higher or lower, rebuilds the database; only an exact match of 23 takes
        // the quick path.
        if (databaseVer != currentDbVer) {
            new InitTask().execute(true);
        } else {
            Handler handler = new Handler();
            syncRemoveAdsSetting();
            // The quick path waits splashDelayMs (500 ms) on the main thread before moving on.
            handler.postDelayed(this::openNextActivity, splashDelayMs);
        }
    }

    /**
     * doInBackground runs initDatabase off the main thread; onPostExecute then runs on the main
     * thread and moves on even when initDatabase returned false.
     */
    class InitTask extends AsyncTask<Boolean, Void, Boolean> {

        public InitTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Boolean doInBackground(Boolean... isCreateDatabase) {
            return initDatabase();
        }

        @Override
        public void onPostExecute(Boolean result) {
            syncRemoveAdsSetting();
            openNextActivity();
        }
    }

    public final Boolean initDatabase() {
        try {
            DatabaseHelper.getInstance();
            boolean rmAdVal = false;
            if (DatabaseHelper.databaseExists()) {
                // The remove-ads preference is read before the old database is deleted, so the
                // fresh copy can be given the same flag.
                rmAdVal = AppPreferences.getInstance().getBoolean("isRemoveAds", false);
                DatabaseHelper.deleteDatabase();
            }
            DatabaseHelper.getInstance().openOrCopyDatabase();
            DatabaseHelper.getInstance().setOptionEnabled(rmAdVal);

            // The version is recorded only after the copy succeeds; a failure leaves it stale, so
            // the rebuild is tried again on the next launch.
            appPrefs.putInt("DBVersionKey", 23);

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Setup window apparance for different API
     */
    public final void setupWindow() {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                FrameLayout frmTitle = (FrameLayout) findViewById(R.id.frmTitle);
                frmTitle.getLayoutParams().height = 0;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Keeps the remove-ads flag in sync between the database and the preferences
    public final void syncRemoveAdsSetting() {
        // Either source being true makes both true, and the method never clears either flag.
        if (DatabaseHelper.getInstance().isOptionEnabled()) {
            AppPreferences.getInstance().putBoolean("isRemoveAds", true);
        } else {
            Boolean adsRemovedVal = AppPreferences.getInstance().getBoolean("isRemoveAds", false);
            if (adsRemovedVal) {
                DatabaseHelper.getInstance().setOptionEnabled(adsRemovedVal);
            }
        }
    }

}
