/*
 * Main screen: a navigation drawer switches the R.id.Content area between the lesson-selection
 * fragment and a PlaylistSettings fragment, and the toolbar title tracks the choice. Start-up in
 * onCreate wires the toolbar and drawer, shows the home fragment and asks for storage and audio
 * permissions. It then opens the expansion zip on a worker thread and runs showDownloadDialog.
 * When every required expansion file is present that leads to the rating flow, otherwise to a
 * non-cancelable download notice. Permission requests use code 1212, and
 * onRequestPermissionsResult answers by asking again, finishing, or sending the user to the app
 * settings.
 */
package com.gallelor.englishconversation.m;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.vending.expansion.downloader.Helpers;
import com.gallelor.englishconversation.R;
import com.gallelor.englishconversation.common.Z;
import com.gallelor.englishconversation.download.SampleDownloaderActivity;

import java.io.IOException;

import com.conversation.app.more.PlaylistSettings;
import com.conversation.app.ui.DrawerCallback;
import com.conversation.app.ui.RateAppHelper;
import app.talveto.DialogDismissListener;
import app.talveto.SelectLessonFragment;
import app.talveto.BasePlayerActivity;
import app.rating.RatingDialog;
import app.rating.AppUtils;
import app.ads.AdManager;
import com.android.vending.expansion.zipfile.ZipResourceFile;
import com.android.vending.expansion.zipfile.APKExpansionSupport;

public class MainActivity extends BasePlayerActivity implements DrawerCallback {

    public Toolbar toolbar;
    public SelectLessonFragment homeFragment;
    public NavigationDrawerFragment navigationDrawerFragment;
    public PlaylistSettings moreAppFragment;
    public DrawerLayout drawerLayout;
    /**
     * Index of the drawer item now shown: 0 is home, and every other value maps to
     * moreAppFragment.
     */
    public int selectedPosition;
    public ZipResourceFile expansionFiles;

    /**
     * Static entry point that only forwards to the instance's startDownloaderActivity.
     */
    public static void openDownloader(MainActivity mainActivity) {
        mainActivity.startDownloaderActivity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result returning to this activity triggers a fresh permission check, which prompts
        // only if one of the three permissions is still missing.
        requestStoragePermissions();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // Everything sits in one try, so a failure at any step skips every later step, such as
            // the permission request and the download check, without closing the activity.
            super.onCreate(savedInstanceState);
            // Handle Toolbar
            toolbar = (Toolbar) findViewById(R.id.app_bar);
            setSupportActionBar(toolbar);
            selectedPosition = 0;
            // The drawer fragment comes from the layout, while drawerLayout and toolbar must be
            // looked up before setUp receives them.
            navigationDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
            drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
            homeFragment = new SelectLessonFragment();
            moreAppFragment = new PlaylistSettings();
            navigationDrawerFragment.setUp(R.id.fragment_navigation_drawer, drawerLayout, toolbar, this);
            // With selectedPosition at 0 and the home fragment shown, a later tap on the home
            // drawer item does nothing.
            replaceFragment(homeFragment);
            showHomeContent();
            requestStoragePermissions();
            // The expansion files are opened off the main thread, so expansionFiles is null until
            // that thread finishes, and stays null if opening fails.
            new Thread(() -> {
                openExpansionFiles();
            }).start();

            // Runs on the main thread right after the worker thread starts, so it checks files on
            // disk itself rather than using expansionFiles.
            showDownloadDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handling only the first event (repeat count 0) means holding the key down does not send
        // several back presses.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // An open drawer takes the back press: it is closed and the event is reported as
            // handled.
            if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawers();
                return true;
            }
            try {
                onBackPressed();
            } catch (Exception e) {
                e.printStackTrace();
                // If the normal back handling throws, the activity is finished as a fallback.
                finish();
            }
        }
        return false;
    }

    @Override
    public void onDrawerItemSelected(int position) {
        try {
            // Picking the item already shown is ignored, so the same fragment is never swapped in
            // again.
            if (position != selectedPosition) {
                if (position == 0) {
                    setActionBarTitle(getString(R.string.home));
                    // Fragments are reused across selections and only created again if the field
                    // has become null.
                    if (homeFragment == null) {
                        homeFragment = new SelectLessonFragment();
                    }
                    replaceFragment(homeFragment);
                } else {
                    setActionBarTitle(getString(R.string.more_app));
                    if (moreAppFragment == null) {
                        moreAppFragment = new PlaylistSettings();
                    }
                    replaceFragment(moreAppFragment);
                }
                selectedPosition = position;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void replaceFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.Content, fragment);
        // The transaction is queued, not run at once; an exception from it inside
        // onDrawerItemSelected is caught there.
        fragmentTransaction.commit();
    }

    /**
     * Requires setSupportActionBar to have run, as in onCreate; a null text leaves the current
     * title as it is.
     */
    public void setActionBarTitle(String text) {
        ActionBar actionBar = getSupportActionBar();
        if (text != null) {
            actionBar.setTitle(text);
        }
    }

    @Override
    public void setAdManager(AdManager adManager) {
        adManager.useGoogle = true;
        adManager.useBanner = true;
        adManager.bannerAdId = Z.getInstance().googleBanner1();
        adManager.fallbackBannerAdId = Z.getInstance().faceBanner1();
    }

    public final void startDownloaderActivity() {
        Intent downloaderIntent = new Intent(this, SampleDownloaderActivity.class);
        startActivity(downloaderIntent);
    }

    public void showAppRaterPrompt() {
        try {
            // All rating state lives in the private "apprater" preferences; the launch and event
            // counters, first-launch time and version code are read and updated here.
            SharedPreferences apprater = getSharedPreferences("apprater", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = apprater.edit();

            boolean testmode = getResources().getBoolean(R.bool.appirator_test_mode);

            // Outside test mode, a user who chose "dontshow" or already clicked rate gets only the
            // helper prompt, and no counters are changed because the early return skips the
            // commit.
            if (!testmode) {
                if (apprater.getBoolean("dontshow", false) || apprater.getBoolean("rateclicked", false)) {
                    RateAppHelper.showRatePrompt(this);
                    return;
                }
            } else {
                // Test mode skips every threshold and shows both the dialog and the helper prompt
                // on each call.
                RatingDialog.showRateDialog(this, editor);
                RateAppHelper.showRatePrompt(this);
                return;
            }

            long launch_count = apprater.getLong("launch_count", 0);
            long event_count = apprater.getLong("event_count", 0);
            long date_firstLaunch = apprater.getLong("date_firstlaunch", 0);
            long date_reminder_pressed = apprater.getLong("date_reminder_pressed", 0);
            int versionCode = 0;

            // If the package lookup fails, the empty catch leaves the stored version code alone
            // and no reset happens.
            try {
                PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                versionCode = packageInfo.versionCode;
                // A new app version restarts the counters
                if (apprater.getInt("versioncode", 0) != versionCode) {
                    editor.putLong("event_count", 0);
                    // The launch count is reset only in memory, so the value written below becomes
                    // 1 for the first launch of a new version.
                    launch_count = 0;
                    event_count = 0;
                }
                editor.putInt("versioncode", versionCode);
            } catch (Exception e) {
            }

            // Increment launch counter
            launch_count += 1;
            editor.putLong("launch_count", launch_count);

            // Get date of first launch
            if (date_firstLaunch == 0) {
                date_firstLaunch = System.currentTimeMillis();
                editor.putLong("date_firstlaunch", date_firstLaunch);
            }

            // Wait at least n days before opening
            if (launch_count >= getResources().getInteger(R.integer.appirator_launches_until_prompt)) {
                // The time condition adds the configured days in milliseconds, for example 3 days
                // gives 3*24*60*60*1000 = 259,200,000 ms after the first launch; reaching the
                // event threshold also passes this test.
                if (System.currentTimeMillis() >= date_firstLaunch + (getResources().getInteger(R.integer.appirator_days_until_prompt) * 24 * 60 * 60 * 1000L)
                        || event_count >= getResources().getInteger(R.integer.appirator_events_until_prompt)) {

                    // Once the reminder was pressed, the full dialog waits until the
                    // days_before_reminding span has passed, and only the helper prompt is shown
                    // before that.
                    if (date_reminder_pressed != 0) {
                        if (System.currentTimeMillis() < date_reminder_pressed
                                + (getResources().getInteger(R.integer.appirator_days_before_reminding) * 24 * 60 * 60 * 1000L)) {
                            RateAppHelper.showRatePrompt(this);
                        } else {
                            RatingDialog.showRateDialog(this, editor);
                        }
                    } else {
                        RatingDialog.showRateDialog(this, editor);
                    }
                } else {
                    RateAppHelper.showRatePrompt(this);
                }

            }

            // commit writes synchronously, so the counters are stored before the dialog's own
            // edits can apply.
            editor.commit();
        } catch (Exception e) {
            // Any failure in the flow still shows the helper prompt.
            RateAppHelper.showRatePrompt(this);
            e.printStackTrace();
        }
    }

    public void showHomeContent() {
        setActionBarTitle(getString(R.string.home));
    }

    /**
     * Runs on the background thread started in onCreate. An IOException leaves expansionFiles
     * null.
     */
    public void openExpansionFiles() {
        try {
            // The library call receives 11 as the main expansion version and 0 as the patch
            // version.
            expansionFiles = APKExpansionSupport.getAPKExpansionZipFile(
                    this,
                    11,
                    0
            );

        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Every entry in AppUtils.requiredFiles must exist, with its size passed to the check. An
     * empty list returns true.
     */
    public boolean hasAllFiles() {
        for (AppUtils.RequiredFile requirement : AppUtils.requiredFiles) {
            if (!Helpers.doesFileExist(this,
                    Helpers.getExpansionAPKFileName(this,
                            requirement.isMain,
                            requirement.version),
                    requirement.size, false)) {
                // Stops at the first missing or wrongly sized file.
                return false;
            }
        }
        return true;
    }

    public final void showDownloadDialog() {
        try {
            // Do the test to determine if the main expansion files were
            // downloaded already and available
            // on external storage

            if (hasAllFiles()) {
                showAppRaterPrompt();
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View dialogLayout = LayoutInflater.from(this).inflate(R.layout.dialogselectnotifile, null);
            builder.setView(dialogLayout);
            // Not cancelable and with its cancel button hidden, the dialog can only be closed
            // through the accept button's DialogDismissListener.
            builder.setCancelable(false);
            AlertDialog alert = builder.create();

            TextView message = (TextView) dialogLayout.findViewById(R.id.message);
            TextView title = (TextView) dialogLayout.findViewById(R.id.title);
            TextView cancel = (TextView) dialogLayout.findViewById(R.id.cancel);
            TextView accept = (TextView) dialogLayout.findViewById(R.id.accept);
            title.setText(getString(R.string.AppTitle));
            title.setTextSize(20);
            message.setText(getString(R.string.download_Waring));
            cancel.setVisibility(View.GONE);
            accept.setText(getString(R.string.Agree));
            accept.setTextColor(getResources().getColor(R.color.white));
            accept.setBackgroundResource(R.drawable.selector_remove_ads);
            accept.setOnClickListener(new DialogDismissListener(this, alert));
            alert.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // 1212 matches the request code used in requestStoragePermissions.
            case 1212:
                try {

                    // Index 0, 1 and 2 follow the order of the requested array: write storage,
                    // read storage, record audio.
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED
                            && grantResults[1] == PackageManager.PERMISSION_GRANTED
                            && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                       AppUtils.onAllPermissionsGranted();
                    } else if (grantResults[0] != PackageManager.PERMISSION_DENIED
                            && grantResults[1] != PackageManager.PERMISSION_DENIED
                            && grantResults[2] != PackageManager.PERMISSION_DENIED
                            || ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            || ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this, Manifest.permission.RECORD_AUDIO)) {
                        requestStoragePermissions();
                    } else {
                        // Otherwise the user is sent to the app's settings screen to grant the
                        // permissions by hand.
                        AppUtils.openAppSettings(MainActivity.this);
                    }
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    public final void requestStoragePermissions() {
        try {
            // Runtime permission checks apply only from Android M upward; on older versions the
            // method does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // All required permissions
                String[] requiredPermissions = {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO
                };

                // Check if ANY permission is missing
                boolean shouldRequest = ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED;

                if (shouldRequest) {
                    // All three permissions are requested together even when only one is missing.
                    ActivityCompat.requestPermissions(MainActivity.this, requiredPermissions, 1212);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
