/*
 * Shows the lessons of one category, chosen by the "SELECTEDID" intent extra, and lets the user
 * open or download each one. onCreate finds the toolbar and title frame before it calls setupList,
 * because setCategoryColor paints both and setTitle needs the support action bar. setupList fills
 * a LessonDetailAdapter from a fixed database range for that category. A row click tells
 * MusicService to switch lists and then opens LessonDetailActivity. The adapter's position
 * callback starts a download, and the download-complete receiver is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.gallelor.englishconversation.cmconverstion;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.gallelor.englishconversation.R;
import com.gallelor.englishconversation.common.Z;
import com.gallelor.englishconversation.ms.MusicService;

import java.util.ArrayList;

import app.ads.AdManager;
import app.database.DatabaseHelper;
import app.lesson.listeners.DownloadCompleteReceiver;
import app.lesson.listeners.Lesson;
import app.lesson.listeners.LessonDetailAdapter;
import app.lesson.listeners.PositionListener;
import app.talveto.BasePlayerActivity;
import app.model.MediaCategory;
import app.rating.AppUtils;

public class LessonActivity extends BasePlayerActivity implements AdapterView.OnItemClickListener, PositionListener {

    public Toolbar toolbar;

    public FrameLayout titleFrame;

    public ListView listView;

    public LessonDetailAdapter adapter;

    public int selectedId;

    /**
     * Stays 0 unless setCategoryColor matches a category from 1 to 7; an unknown category passes 0
     * on to the adapter and to the detail screen.
     */
    public int colorRes = 0;

    public String headerName;

    public MenuItem recordMenuItem;

    /**
     * Set after downloadLesson returns, even when it only showed the no-network toast; it is left
     * unchanged if reading the item throws.
     */
    public int lastPosition;

    /**
     * Holds the value from the most recent AppUtils.enqueueDownload; each new download overwrites
     * it, and it stays 0 until the first one.
     */
    public long downloadId;

    /**
     * Built with the field initialisers, so the receiver already exists when onCreate registers
     * it.
     */
    public BroadcastReceiver downloadReceiver = new DownloadCompleteReceiver(this);

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.popenter, R.anim.popexit);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        toolbar = (Toolbar) findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        titleFrame = (FrameLayout) findViewById(R.id.frmTitle);
        listView = (ListView) findViewById(R.id.lvdata_detail_cm);
        setupList();
        // Registered for the activity's whole life; onDestroy undoes it.
        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(downloadReceiver, intentFilter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        recordMenuItem = menu.findItem(R.id.mnRecord);
        // The record item starts hidden; setRecordVisible can be called later to show it.
        setRecordVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            Lesson lesson = (Lesson) adapter.getItem(position);
            // The service gets the selected category as group, type 1, and the lesson's id as
            // position, not the row index.
            MediaCategory mediaCategory = new MediaCategory();
            mediaCategory.setGroup(selectedId);
            mediaCategory.setType(1);
            mediaCategory.setPosition(lesson.getId());
            Intent intentMusicService = new Intent(this, MusicService.class);
            intentMusicService.putExtra(MusicService.ACTION_KEY, "CONVERSATION_EXAMPLE_VI_ACTION_CHANGE_LIST");
            intentMusicService.putExtra(MusicService.CATEGORY_KEY, mediaCategory);
            startService(intentMusicService);

            Intent intent = new Intent(LessonActivity.this, LessonDetailActivity.class);
            intent.putExtra(LessonDetailActivity.TITLE_KEY, lesson);
            // Read again from the extras, so it carries the same value setupList stored in
            // selectedId.
            intent.putExtra("id", getIntent().getExtras().getInt("SELECTEDID"));
            intent.putExtra("color", colorRes);
            // One-based, so the first row sends 1.
            intent.putExtra("position", (position + 1));
            startActivity(intent);
            overridePendingTransition(R.anim.enter, R.anim.exit);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            int id = item.getItemId();
            // Only the up button gets extra handling; every item still goes to super.
            if (id == android.R.id.home) {
                finish();
                overridePendingTransition(R.anim.popenter, R.anim.popexit);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onOptionsItemSelected(item);
    }

    public final void setupList() {
        // Bundle.getInt returns 0 for a missing key, which hits the default branches: no colour
        // and an empty list.
        selectedId = getIntent().getExtras().getInt("SELECTEDID");
        headerName = getIntent().getExtras().getString("HeaderName");

        setCategoryColor(selectedId);
        getSupportActionBar().setTitle(headerName);

        adapter = new LessonDetailAdapter(this, this);
        adapter.setItems(getLessons(selectedId));
        adapter.setStyle(selectedId);
        adapter.setSelectedPosition(colorRes);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        listView.setOnItemClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cm_acivity;
    }


    /**
     * Categories 2 and 7 share circle8. An unknown id returns before either background is touched
     * and leaves colorRes as it was.
     */
    public final void setCategoryColor(int categoryId) {
        int id;
        switch (categoryId) {
            case 1:
                id = R.color.circle2;
                colorRes = id;
                break;
            case 2:
                colorRes = R.color.circle8;
                break;
            case 3:
                id = R.color.circle1;
                colorRes = id;
                break;
            case 4:
                id = R.color.circle5;
                colorRes = id;
                break;
            case 5:
                id = R.color.circle6;
                colorRes = id;
                break;
            case 6:
                id = R.color.circle3;
                colorRes = id;
                break;
            case 7:
                colorRes = R.color.circle8;
                break;
            default:
                return;
        }
        toolbar.setBackgroundResource(colorRes);
        titleFrame.setBackgroundResource(colorRes);
    }

    /**
     * The ranges sit end to end, covering 1 to 131 across the seven categories. For example,
     * category 3 asks for 37 to 53. Any other id returns the empty list made above.
     */
    public final ArrayList getLessons(int categoryId) {
        ArrayList list = new ArrayList();
        switch (categoryId) {
            case 1:
                list = DatabaseHelper.getInstance().getCmInRange(1, 20);
                break;
            case 2:
                list = DatabaseHelper.getInstance().getCmInRange(21, 36);
                break;
            case 3:
                list = DatabaseHelper.getInstance().getCmInRange(37, 53);
                break;
            case 4:
                list = DatabaseHelper.getInstance().getCmInRange(54, 81);
                break;
            case 5:
                list = DatabaseHelper.getInstance().getCmInRange(82, 98);
                break;
            case 6:
                list = DatabaseHelper.getInstance().getCmInRange(99, 117);
                break;
            case 7:
                list = DatabaseHelper.getInstance().getCmInRange(118, 131);
                break;
            default:
                break;
        }
        return list;
    }

    public final void downloadLesson(int number) {
        // Without a network only a toast is shown, and downloadId keeps its earlier value.
        if (AppUtils.isNetworkAvailable()) {
            downloadId = AppUtils.enqueueDownload(this, number);
        } else {
            AppUtils.showToast(this, getString(R.string.no_network_conect));
        }
    }

    @Override
    public void onPositionSelected(int position) {
        try {
            // The lesson's number, not its id, picks the file to download.
            Lesson lesson = (Lesson) adapter.getItem(position);
            downloadLesson(lesson.getNumber());
            lastPosition = position;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setAdManager(AdManager manager) {
        // Turns on the Google banner, with a second banner id from Z set as the fallback.
        manager.useGoogle = true;
        manager.useBanner = true;
        manager.bannerAdId = Z.getInstance().googleBanner3();
        manager.fallbackBannerAdId = Z.getInstance().faceBanner3();
    }

    public void setRecordVisible(boolean visible) {
        // Guarded because the menu may not have been inflated yet when this is called.
        if (recordMenuItem != null) {
            recordMenuItem.setVisible(visible);
        }
    }

}
