/*
 * Lists the videos of one filter type and opens the player for the tapped row. The overrides
 * supply the layout, the rows from the database, the adapter, the toolbar and the banner settings.
 * onPhraseClick starts getNextClass with the row's Category subtitle as the video id.
 */
package com.gallelor.englishconversation.video;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.Toolbar;

import com.gallelor.englishconversation.R;
import com.gallelor.englishconversation.common.Z;

import java.util.ArrayList;

import app.adapter.BaseItemAdapter;
import app.ads.AdManager;
import app.database.DatabaseHelper;
import app.lib.core.base.BaseListActivity;
import app.model.Category;
import app.video.ui.VideoListAdapter;

/**
 * The videos of one filter type (SELECTEDID) under the HeaderName title; a row opens the player.
 */
public class VideoActivity extends BaseListActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.listphrase;
    }

    @Override
    public ArrayList<Object> loadPhrases() {
        // A missing SELECTEDID reads as 0 from the Bundle.
        return DatabaseHelper.getInstance().getVideoList(getIntent().getExtras().getInt("SELECTEDID"));
    }

    @Override
    public BaseItemAdapter createAdapter() {
        return new VideoListAdapter(this);
    }

    @Override
    public void initialize() {
        setSupportActionBar((Toolbar) findViewById(R.id.app_bar));
        getSupportActionBar().setTitle(getIntent().getExtras().getString("HeaderName"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar's up arrow behave like the back button; returning true marks the
        // navigation as handled.
        onBackPressed();
        return true;
    }

    @Override
    public void onPhraseClick(AdapterView<?> parent, View view, int position) {
        Intent intent = new Intent(this, getNextClass());
        // The Category subtitle, not its title or id, is what FullVideoActivity cues.
        intent.putExtra(FullVideoActivity.VIDEO_ID_KEY, ((Category) adapter.getItem(position)).getSubtitle());
        startActivity(intent);
    }

    @Override
    public Class<?> getNextClass() {
        return FullVideoActivity.class;
    }

    @Override
    public void applyBannerSettings(AdManager manager) {
        // Uses the same banner ids as the player screen, with useGoogle and useBanner switched on.
        manager.useGoogle = true;
        manager.useBanner = true;
        manager.bannerAdId = Z.getInstance().googleBanner4();
        manager.fallbackBannerAdId = Z.getInstance().faceBanner4();
    }
}
