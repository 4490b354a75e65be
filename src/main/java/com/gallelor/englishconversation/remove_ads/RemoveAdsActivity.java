/*
 * Screen that offers ad removal for purchase and shows whether ads are already removed. onCreate
 * sets the layout and swaps in a crash handler, then initViews draws the screen from isRemovedAd
 * before setupBillingHelper starts the billing helper. The handlers for setup, inventory, purchase
 * results, buy clicks and crashes are separate objects, each built with this activity.
 * onActivityResult passes results to the helper, and onDestroy restores the old crash handler and
 * disposes of the helper.
 */
package com.gallelor.englishconversation.remove_ads;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.gallelor.englishconversation.R;
import com.gallelor.englishconversation.common.Z;

import app.billing.Purchase;
import app.billing.IabHelper;
import app.removeads.RemoveAdsCrashHandler;
import app.removeads.PurchaseFinishedHandler;
import app.removeads.BuyClickListener;
import app.removeads.InventoryHandler;
import app.removeads.SetupHandler;

import androidx.appcompat.app.AppCompatActivity;

public class RemoveAdsActivity extends AppCompatActivity {

    public Button btnRemoveAds;
    public IabHelper mHelper;
    public ImageView imgRemoveAds;
    public Toolbar toolbar;
    public TextView txtNotice, txtHeader;
    /**
     * Starts false, so the buy button shows until something sets this to true and calls
     * updateViewState.
     */
    public boolean isRemovedAd = false;

    // Entry points used by the handler classes.
    public static void refreshViewState(RemoveAdsActivity activity) {
        activity.updateViewState();
    }

    public static void showToast(RemoveAdsActivity activity, String message) {
        activity.displayToast(message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Exceptions in this block are printed and swallowed, so initViews and billing setup run
        // regardless.
        try {
            // Saved before the swap so onDestroy can put the same handler back, because the
            // default handler covers every thread in the process while this screen lives.
            previousHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(uncaughtExceptionHandler);
            setContentView(R.layout.activity_remove_ads);
            // Below KitKat the title frame gets zero height, and the params object is changed in
            // place without a setLayoutParams call.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                FrameLayout frmTitle = (FrameLayout) findViewById(R.id.frmTitle);
                ViewGroup.LayoutParams layoutParams = frmTitle.getLayoutParams();
                layoutParams.height = 0;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Views are bound before the helper is created, so the view fields are non-null by the
        // time billing starts.
        initViews();
        setupBillingHelper();
    }

    public void setupBillingHelper() {
        mHelper = new IabHelper(this, Z.getInstance().licenseApp());
        // Debug logging is switched on before startSetup so that setup itself is logged.
        mHelper.enableDebugLogging(true);
        mHelper.startSetup(new SetupHandler(this));
    }

    public void initViews() {
        toolbar = (Toolbar) findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        // Requires the launching intent to carry extras holding a title string, because
        // getExtras() returns null when there are none and this line would then throw.
        String title = getIntent().getExtras().getString("title");
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        btnRemoveAds = (Button) findViewById(R.id.btnRemoveAds);
        // buyClickListener is a field initializer, so it already exists when onCreate calls
        // initViews.
        btnRemoveAds.setOnClickListener(buyClickListener);

        imgRemoveAds = (ImageView) findViewById(R.id.imgRemoveAds);
        txtHeader = (TextView) findViewById(R.id.txtHeader);
        txtNotice = (TextView) findViewById(R.id.txtNotice);
        updateViewState();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the pop animations after finishing, and the toolbar's up button also ends up here
        // through onOptionsItemSelected.
        overridePendingTransition(R.anim.popenter, R.anim.popexit);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        // The home case falls through to the superclass call instead of returning true.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Touches the bound views, so it must run after initViews. Both branches set the same four
     * views, so no part of the other state is left showing.
     */
    public final void updateViewState() {
        if (isRemovedAd) {
            btnRemoveAds.setVisibility(View.GONE);
            txtNotice.setVisibility(View.GONE);
            imgRemoveAds.setImageResource(R.drawable.guarantee);
            txtHeader.setText(getString(R.string.congratulations));
        } else {
            btnRemoveAds.setVisibility(View.VISIBLE);
            txtNotice.setVisibility(View.VISIBLE);
            imgRemoveAds.setImageResource(R.drawable.img_remove_ads);
            txtHeader.setText(getString(R.string.remove_ads_header));
        }
    }

    public final void displayToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // If there is no helper, for example after onDestroy, the result is dropped without
        // reaching the superclass.
        if (mHelper == null) return;

        // The helper returns false for results it does not own, and only those go on to the
        // superclass.
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            Log.d("TrivialDrive", "onActivityResult handled by IABUtil.");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the crash handler swap begun in onCreate.
        Thread.setDefaultUncaughtExceptionHandler(previousHandler);

        Log.d("TrivialDrive", "Destroying helper.");
        if (mHelper != null) {
            // Nulling the field after dispose makes later onActivityResult calls return early.
            mHelper.dispose();
            mHelper = null;
        }
    }

    /**
     * Created with this activity during construction, before onCreate runs.
     */
    public IabHelper.OnInventoryListener mGotInventoryListener = new InventoryHandler(this);

    public IabHelper.OnPurchaseFinishedListener mPurchaseFinishedListener = new PurchaseFinishedHandler(this);

    // Every purchase is accepted; the payload is read but not checked.
    public boolean verifyPurchase(Purchase purchase) {
        purchase.getDeveloperPayload();
        return true;
    }

    // listener for buy button clicks
    public View.OnClickListener buyClickListener = new BuyClickListener(this);

    /**
     * Installed as the default handler in onCreate and replaced by previousHandler in onDestroy.
     */
    public Thread.UncaughtExceptionHandler uncaughtExceptionHandler = new RemoveAdsCrashHandler(this);
    // The handler that was in place before this screen's, put back when it closes.
    public Thread.UncaughtExceptionHandler previousHandler;

}
