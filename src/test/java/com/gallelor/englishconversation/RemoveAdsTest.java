/*
 * Tests the remove-ads purchase screen and the banner ads on other screens. IabHelper's static
 * purchases and prices maps decide what billing reports, and the @After hook empties them so one
 * test's purchase cannot reach the next. A successful purchase is kept in the "isRemoveAds"
 * preference, which screens read on resume to hide their banner. The AdManager test uses empty ad
 * ids to force failures, walking from the Google banner to the Facebook fallback and then to a
 * hidden container.
 */
package com.gallelor.englishconversation;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.gallelor.englishconversation.m.LessonActivity;
import com.gallelor.englishconversation.remove_ads.RemoveAdsActivity;

import com.facebook.ads.NativeAd;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.ads.AdListener;
import app.ads.AdManager;
import app.ads.FacebookNativeListener;
import app.billing.IabHelper;
import app.billing.IabResult;
import app.billing.Purchase;
import app.database.DatabaseHelper;
import app.rating.AppPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The remove-ads purchase and the ads on every screen. */
public class RemoveAdsTest extends AppTest {

    /**
     * The maps are static and outlive the test, so they are cleared after each one.
     */
    @After
    public void nothingBought() {
        IabHelper.purchases.clear();
        IabHelper.prices.clear();
    }

    RemoveAdsActivity screen() {
        // The "title" extra becomes the action bar title.
        return start(RemoveAdsActivity.class, new Intent().putExtra("title", "Remove ads"));
    }

    /**
     * Reads the persisted flag, defaulting to false when it was never written.
     */
    boolean adsRemoved() {
        return AppPreferences.getInstance().getBoolean("isRemoveAds", false);
    }

    @Test
    public void unpaidTheBuyButtonShowsThePriceAndAFailedPurchaseToasts() {
        // With a price listed but no purchase, the button shows the price and a click fails with
        // the transaction-failed toast.
        IabHelper.prices.put(AppPreferences.skuPremium, "$1.99");
        RemoveAdsActivity screen = screen();
        assertEquals("Remove ads", screen.getSupportActionBar().getTitle());
        assertFalse(screen.isRemovedAd);
        assertEquals("$1.99", screen.btnRemoveAds.getText().toString());
        assertEquals(View.VISIBLE, screen.btnRemoveAds.getVisibility());
        screen.btnRemoveAds.performClick();
        assertFalse(adsRemoved());
        assertEquals(app.getString(R.string.TransactionFailt), ShadowToast.getTextOfLatestToast());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aPremiumPurchaseRemovesTheAds() {
        RemoveAdsActivity screen = screen();
        // The purchase is added after the screen opened, so the inventory at opening saw none; the
        // click then records it in the preference and the database, hides the button and changes
        // the header.
        IabHelper.purchases.put(AppPreferences.skuPremium, new Purchase(AppPreferences.skuPremium, ""));
        screen.btnRemoveAds.performClick();
        assertTrue(screen.isRemovedAd);
        assertTrue(adsRemoved());
        assertTrue(DatabaseHelper.getInstance().isOptionEnabled());
        assertEquals(View.GONE, screen.btnRemoveAds.getVisibility());
        assertEquals(app.getString(R.string.congratulations), screen.txtHeader.getText().toString());
        // Bought earlier: the inventory says so on the next opening.
        AppPreferences.getInstance().putBoolean("isRemoveAds", false);
        // Reopening with the preference cleared sets it again from the inventory.
        assertTrue(screen().isRemovedAd);
        assertTrue(adsRemoved());
    }

    @Test
    public void anotherProductOrAFailedInventoryChangesNothing() {
        RemoveAdsActivity screen = screen();
        // A purchase for "coins" stored under the premium key does not count, so the purchase's
        // own product id is what gets checked.
        IabHelper.purchases.put(AppPreferences.skuPremium, new Purchase("coins", ""));
        screen.btnRemoveAds.performClick();
        assertFalse(screen.isRemovedAd);
        assertFalse(adsRemoved());
        // An inventory error with a null inventory leaves the button visible and the flag unset.
        screen.mGotInventoryListener.onInventoryReceived(new IabResult(6, "Error refreshing inventory."), null);
        assertEquals(View.VISIBLE, screen.btnRemoveAds.getVisibility());
        assertFalse(adsRemoved());
    }

    @Test
    public void screensShowABannerAndHideItOnceAdsAreRemoved() {
        // Keeps the controller so the same screen can be paused and resumed.
        ActivityController<LessonActivity> controller = Robolectric.buildActivity(LessonActivity.class, new Intent().putExtra(LessonActivity.LESSON_KEY, 0)).setup();
        idle();
        RelativeLayout banner = controller.get().findViewById(R.id.bannerAdsView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("google-banner-2", ((com.google.android.gms.ads.AdView) banner.getChildAt(0)).adUnitId);
        // The flag is read on resume, so pause and resume are enough to hide the banner.
        AppPreferences.getInstance().putBoolean("isRemoveAds", true);
        controller.pause().resume();
        assertEquals(View.GONE, banner.getVisibility());

        // A screen opened with the flag already set adds no ad view at all.
        LessonActivity noAds = start(LessonActivity.class, new Intent().putExtra(LessonActivity.LESSON_KEY, 0));
        assertEquals(0, ((ViewGroup) noAds.findViewById(R.id.bannerAdsView)).getChildCount());
    }

    @Test
    public void aFailedGoogleBannerFallsBackToFacebookAndThenGivesUp() {
        LessonActivity screen = start(LessonActivity.class, new Intent().putExtra(LessonActivity.LESSON_KEY, 0));
        // A one-element array lets the anonymous listener count failures.
        int[] failures = {0};
        AdManager manager = new AdManager(screen);
        manager.setListener(new AdListener() {
            public void onAdLoaded() {
            }

            public void onAdFailed() {
                failures[0]++;
            }
        });
        ((ViewGroup) screen.findViewById(R.id.bannerAdsView)).removeAllViews();
        // An empty Google id makes that load fail, so the manager falls back to the Facebook
        // banner; idling twice runs both loads.
        manager.bannerAdId = "";
        manager.fallbackBannerAdId = "facebook-banner-2";
        manager.loadGoogleBanner();
        idle();
        idle();
        assertEquals(View.VISIBLE, manager.bannerContainer.getVisibility());
        assertEquals("facebook-banner-2", manager.facebookBanner.placementId);
        assertEquals(1, manager.facebookBanner.getChildCount());
        // A late callback for a native ad that another has replaced changes nothing.
        manager.nativeAd = new NativeAd(screen, "native-2");
        // The loaded ad is not the manager's current native ad, so the callback changes nothing.
        new FacebookNativeListener(manager).onAdLoaded(new NativeAd(screen, "native-1"));
        assertEquals(View.VISIBLE, manager.bannerContainer.getVisibility());

        // With both ids empty, every load fails and the container is hidden; the failure count
        // across both rounds reaches 3.
        manager.bannerAdId = "";
        manager.fallbackBannerAdId = "";
        manager.loadGoogleBanner();
        idle();
        idle();
        assertEquals(View.GONE, manager.bannerContainer.getVisibility());
        assertEquals(3, failures[0]);
    }
}
