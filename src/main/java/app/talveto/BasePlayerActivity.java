/*
 * Abstract base activity for screens that carry a mini player bar driving MusicService. onCreate
 * shows or hides a black footer depending on whether a navigation bar is detected. If
 * isMediaSupported() is true, it then runs initViews to wire the buttons and asks the service for
 * its current state, and registers MusicStateReceiver for detail broadcasts. FinishReceiver is
 * registered for the stop broadcast in every case. The button handlers send action strings to
 * MusicService through startService and set paused, leaving the loading bar visible until the next
 * detail broadcast restores the play button. Both receivers are built in the constructor and
 * unregistered in onDestroy.
 */
package app.talveto;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gallelor.englishconversation.R;
import com.gallelor.englishconversation.cmconverstion.LessonDetailActivity;
import com.gallelor.englishconversation.m.TalkDetailActivity;
import com.gallelor.englishconversation.ms.MusicService;

import java.lang.reflect.InvocationTargetException;

import app.ads.BaseAdActivity;
import app.model.Category;
import app.model.MediaCategory;
import app.lesson.listeners.Lesson;
import app.rating.AppUtils;

public abstract class BasePlayerActivity extends BaseAdActivity {
    public LinearLayout mediaLayout;
    public LinearLayout detailLayout;

    public View footerView;

    /**
     * Written by MusicStateReceiver from each broadcast; any nonzero value makes the media bar
     * visible.
     */
    public int playType;
    /**
     * A type of 0 means the playing item is a talk (Category, kept in talk); any other type means
     * a Lesson, kept in lesson.
     */
    public MediaCategory category;
    public Category talk;
    public Lesson lesson;
    public TextView categoryText;
    public TextView currentLessonText;
    public Button playButton;
    public Button nextButton;
    public Button prevButton;
    /**
     * The item from the latest broadcast, compared by id with talk/lesson to detect that playback
     * moved to another item.
     */
    public Category prevTalk;
    public Lesson prevLesson;
    public ProgressBar loadingBar;

    /**
     * Mirrors the service's play state; set from broadcasts and flipped locally by the button
     * handlers.
     */
    public Boolean paused = false;
    public BroadcastReceiver musicStateReceiver;
    public BroadcastReceiver finishReceiver;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Below KitKat the title frame is collapsed by zeroing the height on its existing
            // layout params object.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                FrameLayout pnlToolbar = (FrameLayout) this.findViewById(R.id.frmTitle);
                ViewGroup.LayoutParams params = pnlToolbar.getLayoutParams();
                params.height = 0;
            }
            // From Lollipop on, the navigation bar is made translucent, and the black footer below
            // is shown only when a navigation bar is detected.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.setFlags(
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            }
            footerView = this.findViewById(R.id.vFooter);
            footerView.setBackgroundResource(R.color.black);
            Point pNavigationSize = getNavigationBarSize(this);
            if (footerView != null && pNavigationSize != null) {
                // A (0,0) result means no navigation bar was found; this is also what happens
                // below Ice Cream Sandwich, where getRealSize leaves the size at zero.
                if (pNavigationSize.x == 0 && pNavigationSize.y == 0) {
                    footerView.setVisibility(View.GONE);
                }
                else {
                    footerView.setBackgroundColor(getResources().getColor(R.color.black));
                    footerView.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception ex) {
            // Errors are only printed, so a layout difference cannot stop the receiver
            // registration in the next block.
            ex.printStackTrace();
        }

        try {
            // The state receiver is registered only for media-capable screens, but the finish
            // receiver always is, so a stop broadcast closes every player screen.
            if (isMediaSupported()) {
                initViews();
                registerReceiver(musicStateReceiver, new IntentFilter(MusicService.DETAIL_INTENT_ACTION));
            }
            registerReceiver(finishReceiver, new IntentFilter(MusicService.STOP_INTENT_ACTION));
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Called when the service reports a different lesson or talk than the one shown
    public void onPlayingItemChanged() {
    }

    /**
     * Subclasses return false to drop the mini player; onDestroy checks it again so unregistering
     * matches what onCreate registered.
     */
    public boolean isMediaSupported() {
        return true;
    }

    @Override
    public void onDestroy() {
        try {
            // Unregistering a receiver that was never registered throws IllegalArgumentException,
            // hence the same condition as in onCreate plus the catch.
            if (isMediaSupported() && musicStateReceiver != null) {
                unregisterReceiver(musicStateReceiver);
            }
            if (finishReceiver != null) {
                unregisterReceiver(finishReceiver);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Asks the service to skip ahead and shows the spinner in place of the play button until
     * MusicStateReceiver hears the new state.
     */
    public void playNext() {
        playButton.setBackgroundResource(R.drawable.pausebg);
        loadingBar.setVisibility(ProgressBar.VISIBLE);
        playButton.setVisibility(Button.GONE);
        Intent i = new Intent(this, MusicService.class);
        i.putExtra(MusicService.ACTION_KEY, "CONVERSATION_EXAMPLE_VI_ACTION_SKIP");
        startService(i);
        paused = false;
        playButton.setVisibility(Button.GONE);
        loadingBar.setVisibility(ProgressBar.VISIBLE);
    }

    /**
     * Field initializers run before the constructor body, so these listeners exist by the time
     * initViews attaches them.
     */
    public View.OnClickListener onNextClick = v -> playNext();
    public View.OnClickListener onPrevClick = v -> rewind();
    public View.OnClickListener onPlayClick = v -> {
        try {
            if (v.getId() == R.id.btnPlay) {
                togglePlayPause();
            }
        } catch (Exception ex) {
            Log.w("onDetail_Click", ex.toString());
            AppUtils.showMessage(v.getContext(), v.getResources().getString(R.string.ShowError));
        }
    };
    /**
     * Opens the detail screen for whatever MusicStateReceiver last stored: LessonDetailActivity
     * with lesson for nonzero types, TalkDetailActivity with talk for type 0.
     */
    public View.OnClickListener onDetailClick = v -> {
        if (category.getType() != 0) {
            Intent detail = new Intent(getApplicationContext(), LessonDetailActivity.class);
            detail.putExtra(LessonDetailActivity.TITLE_KEY, lesson);
            startActivity(detail);
            overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
        } else {
            Intent detail = new Intent(getApplicationContext(), TalkDetailActivity.class);
            detail.putExtra(TalkDetailActivity.SELECTED_ITEM_KEY, talk);
            startActivity(detail);
            overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
        }
    };

    /**
     * Resuming shows the spinner and waits for the service's broadcast to bring the button back;
     * pausing only swaps the icon to play, with no spinner.
     */
    public final void togglePlayPause() {
        if (paused) {
            playButton.setBackgroundResource(R.drawable.pausebg);
            loadingBar.setVisibility(ProgressBar.VISIBLE);
            playButton.setVisibility(Button.GONE);
            Intent i = new Intent(this, MusicService.class);
            i.putExtra(MusicService.ACTION_KEY, "CONVERSATION_EXAMPLE_VI_ACTION_PLAY");
            startService(i);
            paused = false;
        } else {
            playButton.setBackgroundResource(R.drawable.playbg);
            Intent i = new Intent(this, MusicService.class);
            i.putExtra(MusicService.ACTION_KEY, "CONVERSATION_EXAMPLE_VI_ACTION_PAUSE");
            startService(i);
            paused = true;
        }
    }

    /**
     * Same UI sequence as playNext, but sends the rewind action.
     */
    public final void rewind() {
        playButton.setBackgroundResource(R.drawable.pausebg);
        loadingBar.setVisibility(ProgressBar.VISIBLE);
        playButton.setVisibility(Button.GONE);
        Intent i = new Intent(this, MusicService.class);
        i.putExtra(MusicService.ACTION_KEY, "CONVERSATION_EXAMPLE_VI_ACTION_REWIND");
        startService(i);
        paused = false;
        playButton.setVisibility(Button.GONE);
        loadingBar.setVisibility(ProgressBar.VISIBLE);
    }

    /**
     * The media bar starts hidden and only appears once a broadcast carries a nonzero playType.
     * The DETAIL action asks the service to report its state, and MusicStateReceiver handles that
     * reply; onCreate registers the receiver right after this method returns.
     */
    public void initViews() {
        try {


            mediaLayout = this.findViewById(R.id.lnMedia);
            detailLayout = this.findViewById(R.id.lnViewDetailFromMedia);
            mediaLayout.setVisibility(View.GONE);
            Intent i = new Intent(this, MusicService.class);
            i.putExtra(MusicService.ACTION_KEY, "CONVERSATION_EXAMPLE_VI_ACTION_DETAIL");
            startService(i);

            playButton = this.findViewById(R.id.btnPlay);
            playButton.setOnClickListener(onPlayClick);

            currentLessonText = this.findViewById(R.id.txtCurrentLesson);
            categoryText = this.findViewById(R.id.txtCategoryName);
            loadingBar = this.findViewById(R.id.prWaitLoading);
            nextButton = this.findViewById(R.id.btnNext);
            prevButton = this.findViewById(R.id.btnPrevious);
            nextButton.setOnClickListener(onNextClick);
            prevButton.setOnClickListener(onPrevClick);
            currentLessonText.setOnClickListener(onDetailClick);
            mediaLayout.setOnClickListener(onDetailClick);
            detailLayout.setOnClickListener(onDetailClick);
            categoryText.setOnClickListener(onDetailClick);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The receivers hold a reference back to this activity, so they exist before onCreate
     * registers them and onDestroy unregisters them.
     */
    public BasePlayerActivity() {
        paused = false;
        finishReceiver = new FinishReceiver(this);
        musicStateReceiver = new MusicStateReceiver(this);
    }

    /**
     * Compares the app's usable size with the physical size, checking width first. Example: real
     * 1080x1920 with usable 1080x1794 gives a bottom bar, returned as (1080,126). Real 1920x1080
     * with usable 1794x1080 gives a side bar of (126,1080). Equal sizes give (0,0).
     */
    public static Point getNavigationBarSize(Context context) {
        Point appUsableSize = BasePlayerActivity.getDisplaySize(context);
        Point realScreenSize = BasePlayerActivity.getRealSize(context);

        // navigation bar on the side
        if (appUsableSize.x < realScreenSize.x) {
            return new Point(realScreenSize.x - appUsableSize.x, appUsableSize.y);
        }

        // navigation bar at the bottom
        if (appUsableSize.y < realScreenSize.y) {
            return new Point(appUsableSize.x, realScreenSize.y - appUsableSize.y);
        }

        // navigation bar is not present
        return new Point();
    }

    /**
     * From API 17 this uses Display.getRealSize. For API 14–16 it calls getRawWidth/getRawHeight
     * through reflection, and any reflective failure leaves zeros. Below 14 the result stays
     * (0,0).
     */
    public static Point getRealSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealSize(size);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            try {
                size.x = (Integer) Display.class.getMethod("getRawWidth").invoke(display);
                size.y = (Integer) Display.class.getMethod("getRawHeight").invoke(display);
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            } catch (NoSuchMethodException e) {
            }
        }

        return size;
    }

    /**
     * Returns the area available to the app, which excludes system decorations such as the
     * navigation bar; before Ice Cream Sandwich it falls back to getWidth/getHeight.
     */
    public static Point getDisplaySize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            size = new Point();
            display.getSize(size);
        }
        else {
            size = new Point(display.getWidth(), display.getHeight());
        }

        return size;
    }
}
