/*
 * Robolectric tests of the video list and the YouTube player screen, each started through
 * AppTest's start() with the intent extras the app passes. The list test opens VideoActivity once
 * per filter id and checks its adapter rows, then clicks a row and reads the next started intent
 * to confirm it targets FullVideoActivity with that row's video id. The player tests start
 * FullVideoActivity through player() and check the cued video id, how initialization failures are
 * handled, and whether the ad banner shows in portrait, in landscape and once the remove-ads
 * preference is set.
 */
package com.gallelor.englishconversation;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;

import com.gallelor.englishconversation.video.FullVideoActivity;
import com.gallelor.englishconversation.video.VideoActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayerView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.model.Category;
import app.rating.AppPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Videos: the list of a filter and the player. */
public class VideoTest extends AppTest {

    /**
     * Every player test starts the screen here, passing the video id under the same key the list
     * screen uses when it opens the player.
     */
    FullVideoActivity player(String id) {
        return start(FullVideoActivity.class, new Intent().putExtra(FullVideoActivity.VIDEO_ID_KEY, id));
    }

    @Test
    public void eachFilterListsItsVideosAndARowOpensThePlayer() {
        // Filter ids 0, 1 and 2 match, by index, the subtitle prefixes "vid-speak", "vid-daily"
        // and "vid-listen", and each filter must list exactly two videos; for example, type 1
        // expects both subtitles to start with "vid-daily".
        for (int type = 0; type <= 2; type++) {
            VideoActivity list = start(VideoActivity.class, new Intent().putExtra("SELECTEDID", type).putExtra("HeaderName", "Videos"));
            assertEquals(2, list.adapter.getCount());
            for (int i = 0; i < 2; i++) {
                assertTrue(((Category) list.adapter.getItem(i)).getSubtitle().startsWith(new String[]{"vid-speak", "vid-daily", "vid-listen"}[type]));
            }
        }
        VideoActivity daily = start(VideoActivity.class, new Intent().putExtra("SELECTEDID", 1).putExtra("HeaderName", "Daily conversations"));
        assertEquals("Daily conversations", daily.getSupportActionBar().getTitle());
        assertEquals("Daily talk at home", ((android.widget.TextView) daily.listView.getChildAt(0).findViewById(R.id.txtTitle)).getText().toString());
        // Position 1 is the second row, so the player must be asked for "vid-daily-2"; the clicked
        // view is passed as null.
        daily.listView.performItemClick(null, 1, 1);
        Intent play = nextStarted();
        assertEquals(FullVideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("vid-daily-2", play.getStringExtra(FullVideoActivity.VIDEO_ID_KEY));
    }

    @Test
    public void playerCuesTheVideoAndShowsItsBanner() {
        FullVideoActivity screen = player("vid-daily-2");
        assertEquals("vid-daily-2", ((YouTubePlayerView) screen.getPlayer()).videoId);
        // idle() lets work posted to the main looper, such as an ad load, finish before the
        // banner's visibility is read.
        idle();
        assertEquals(View.VISIBLE, FullVideoActivity.getAdContainer(screen).getVisibility());
        assertEquals(View.VISIBLE, FullVideoActivity.getAdView(screen).getVisibility());
    }

    @Test
    public void aRecoverableFailureShowsTheErrorDialogAndRetries() {
        FullVideoActivity screen = player("vid-speak-1");
        // INVALID_APPLICATION_SIGNATURE is not a user-recoverable YouTube error, so no dialog may
        // appear. SERVICE_MISSING is recoverable, so the error dialog must be showing.
        screen.onInitializationFailure(screen.getPlayer(), YouTubeInitializationResult.INVALID_APPLICATION_SIGNATURE);
        assertNull(ShadowDialog.getLatestDialog());
        screen.onInitializationFailure(screen.getPlayer(), YouTubeInitializationResult.SERVICE_MISSING);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((YouTubePlayerView) screen.getPlayer()).cueVideo(null);
        // The cued id was cleared just before this call, so finding "vid-speak-1" again proves
        // that the result for request code 1 made the screen cue its video once more.
        screen.onActivityResult(1, 0, null);
        assertEquals("vid-speak-1", ((YouTubePlayerView) screen.getPlayer()).videoId);
    }

    @Test
    @Config(qualifiers = "land")
    public void noBannerInFullScreen() {
        // With the landscape qualifier the screen must report full screen, and the ad container is
        // then GONE rather than only emptied.
        FullVideoActivity screen = player("vid-speak-1");
        idle();
        assertTrue(FullVideoActivity.isFullscreen(screen));
        assertEquals(View.GONE, FullVideoActivity.getAdContainer(screen).getVisibility());
    }

    @Test
    public void noBannerOnceAdsAreRemoved() {
        // The flag is set before the player starts, and the check is that no ad view was ever
        // added to the container, not just that one is hidden.
        AppPreferences.getInstance().putBoolean("isRemoveAds", true);
        FullVideoActivity screen = player("vid-speak-1");
        idle();
        assertEquals(0, ((android.view.ViewGroup) FullVideoActivity.getAdContainer(screen)).getChildCount());
    }
}
