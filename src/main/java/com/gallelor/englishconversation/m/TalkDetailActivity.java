/*
 * Shows the lessons of one category passed in by intent and drives a separate MusicService by
 * sending it start-service intents that each carry an action string. onCreate must run
 * loadSelectedItem first, so that selectedItem and items exist, then initBar, then initTalkViews.
 * After that it registers four broadcast receivers, each built around this activity, and onDestroy
 * unregisters them. The public fields are the state shared with those receivers and the listener
 * classes. updateCurrentPosition matches a playback position in milliseconds against each lesson's
 * start time to highlight and scroll to the spoken row. Selecting a phrase fetches a translation
 * on a background thread.
 */
package com.gallelor.englishconversation.m;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.gallelor.englishconversation.R;
import com.gallelor.englishconversation.common.Z;
import com.gallelor.englishconversation.mn.RecordingActivity;
import com.gallelor.englishconversation.ms.MusicService;

import java.util.ArrayList;

import app.ads.AdManager;
import app.database.DatabaseHelper;
import app.talveto.BackClickListener;
import app.talveto.BasePlayerActivity;
import app.talveto.PlaybackStateReceiver;
import app.talveto.ProgressReceiver;
import app.talveto.ScrollToTopReceiver;
import app.talveto.SeekBarTouchListener;
import app.talveto.TalkRecordClickListener;
import app.talveto.TalkItemAdapter;
import app.talveto.TrackChangedReceiver;
import app.ui.listeners.PhraseSelectListener;
import app.model.Category;
import app.model.Lesson;
import app.rating.AppPreferences;
import app.rating.MicrosoftTranslator;

public class TalkDetailActivity extends BasePlayerActivity implements PhraseSelectListener, View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * onCreate registers these for these actions: progressReceiver for TIME_INTENT_ACTION,
     * updateReceiver for DETAIL_INTENT_ACTION, completeReceiver for FINISH_INTENT_ACTION and
     * errorReceiver for LESSON_INTENT_ACTION.
     */
    public BroadcastReceiver progressReceiver = new ProgressReceiver(this);
    public BroadcastReceiver completeReceiver = new ScrollToTopReceiver(this);
    public BroadcastReceiver errorReceiver = new TrackChangedReceiver(this);
    public BroadcastReceiver updateReceiver = new PlaybackStateReceiver(this);

    /**
     * Lesson rows loaded from the database for selectedItem; the adapter is given this same list,
     * and code here casts every entry to Lesson.
     */
    public ArrayList<Object> items;

    public ListView listView;

    public TalkItemAdapter adapter;
    /**
     * currentIndex is where updateCurrentPosition begins scanning and which row it highlights, and
     * lastIndex is items.size() - 1. An empty list gives lastIndex -1, so that scan loop does not
     * run.
     */
    public int currentIndex;
    public int lastIndex;

    public LinearLayout barLayout;
    public ImageView backImage, recordImage;
    public TextView barTitle;
    public ProgressBar talkLoadingBar;
    public SeekBar seekBar;
    public int totalTime, currentTime;
    public Category selectedItem;
    /**
     * autoScroll is saved under "isAutoScroll" and read back with a default of true in
     * initTalkViews.
     */
    public boolean autoScroll, repeatOne, playing;

    public Button talkNextButton, talkPlayButton, previousButton;
    public ImageButton repeatButton, autoScrollButton;
    public TextView timerText, totalTimeText;
    public Category currentItem;
    /**
     * Extra key under which the caller puts the Serializable Category that loadSelectedItem reads.
     */
    public static String SELECTED_ITEM_KEY = "SELECTED_ITEM";
    public int progressPercent;

    public View.OnTouchListener seekTouchListener = new SeekBarTouchListener(this);

    public View.OnClickListener backClickListener = new BackClickListener(this);
    public View.OnClickListener recordClickListener = new TalkRecordClickListener(this);

    /**
     * With playing true it asks the service to play and swaps the button for the loading bar.
     * Otherwise it asks the service to pause, shows the play background and sets playing to true.
     * playNext and playPrevious set playing back to false.
     */
    private void togglePlay() {
        if (playing) {
            talkPlayButton.setBackgroundResource(R.drawable.pausebg);
            talkLoadingBar.setVisibility(View.VISIBLE);
            talkPlayButton.setVisibility(View.GONE);
            Intent intent = new Intent(this, MusicService.class);
            intent.putExtra(MusicService.ACTION_KEY, "CONVERSATION_EXAMPLE_VI_ACTION_PLAY");
            startService(intent);
            talkPlayButton.setVisibility(View.GONE);
            talkLoadingBar.setVisibility(View.VISIBLE);
        } else {
            talkPlayButton.setBackgroundResource(R.drawable.playbg);
            Intent intent = new Intent(this, MusicService.class);
            intent.putExtra(MusicService.ACTION_KEY, "CONVERSATION_EXAMPLE_VI_ACTION_PAUSE");
            startService(intent);
            playing = true;
        }
    }

    // Static helpers that forward to the instance methods
    public static String formatMillisFor(TalkDetailActivity activity, long milliseconds) {
        return activity.formatMillis(milliseconds);
    }

    public static void startRecordingFor(TalkDetailActivity activity) {
        activity.startRecording();
    }

    public static void setBarTitleFor(TalkDetailActivity activity, String title) {
        activity.setBarTitle(title);
    }

    public static void setRepeatIconFor(TalkDetailActivity activity, boolean isAll) {
        activity.setRepeatIcon(isAll);
    }

    @Override
    public void onBackPressed() {
        try {
            // When this activity is the task root, back opens MainActivity and finishes this one, so the
            // task does not close to the launcher.
            if (isTaskRoot()) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else {
                super.onBackPressed();
                // The pop animations run after the standard back handling, so the exit uses these
                // transitions instead of the default.
                overridePendingTransition(R.anim.popenter, R.anim.popexit);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.btnNext_ls:
                    // The timer and total texts reset to 00:00 before the skip or rewind request,
                    // so the old track's times are not shown for the new one.
                    timerText.setText("00:00");
                    totalTimeText.setText("00:00");
                    playNext();
                    break;
                case R.id.btnPrevious_ls:
                    timerText.setText("00:00");
                    totalTimeText.setText("00:00");
                    playPrevious();
                    break;
                case R.id.btnPlay_ls:
                    togglePlay();
                    break;
                case R.id.btnRepeatPlay_ls:
                    toggleRepeat();
                    break;
                case R.id.btnAutoScroll:
                    toggleAutoScroll();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Any exception from a button handler is only printed, so a failed action leaves the
            // screen as it was.
            e.printStackTrace();
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Order matters: loadSelectedItem sets selectedItem and items, which initBar sends to
            // the service and initTalkViews hands to the adapter and the bar title.
            loadSelectedItem();
            initBar();
            initTalkViews();

            // Receivers are registered only after the views exist, because a receiver may touch
            // those public view fields as soon as it is registered. If an earlier step throws, the
            // catch skips registration.
            registerReceiver(progressReceiver, new IntentFilter(
                    MusicService.TIME_INTENT_ACTION));
            registerReceiver(updateReceiver, new IntentFilter(
                    MusicService.DETAIL_INTENT_ACTION));
            registerReceiver(completeReceiver, new IntentFilter(
                    MusicService.FINISH_INTENT_ACTION));
            registerReceiver(errorReceiver, new IntentFilter(
                    MusicService.LESSON_INTENT_ACTION));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    public void onDestroy() {

        try {
            // Each unregister call sits in one try block, so the first one that throws stops the
            // rest. super.onDestroy runs outside the block either way.
            if (updateReceiver != null)
                unregisterReceiver(updateReceiver);
            if (completeReceiver != null)
                unregisterReceiver(completeReceiver);
            if (progressReceiver != null)
                unregisterReceiver(progressReceiver);
            if (errorReceiver != null)
                unregisterReceiver(errorReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // While not playing, a tap highlights only the tapped row and seeks the service to
            // that lesson's start time. While playing, the tap goes to togglePlay instead.
            if (!playing) {
                for (int i = 0; i < adapter.getCount(); i++) {
                    ((Lesson) adapter.getItems().get(i)).setSelected(false);
                }
                ((Lesson) adapter.getItems().get(position)).setSelected(true);
                adapter.notifyDataSetChanged();

                String timestamp = ((Lesson) adapter.getItem(position)).getTime();
                // The first row always seeks to "00:00.00" rather than its stored time, so the
                // track restarts from its very beginning.
                if (position == 0) {
                    timestamp = "00:00.00";
                }
                seekTo(timestamp);
            } else {
                togglePlay();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPhraseSelected(String phrase, int itemPosition) {
        AppPreferences preferences = AppPreferences.getInstance();
        // Translation is requested only when the saved language code is not "en" and the row has
        // no translation yet. The phrase argument is not used; the row's title is sent instead.
        if (!preferences.getString(AppPreferences.keyLanguageCode).equalsIgnoreCase("en")) {
            Lesson lesson = (Lesson) adapter.getItems().get(itemPosition);
            if (lesson.getTranslation() == null) {
                // Marking the row as loading also makes updateCurrentPosition skip it until the
                // result arrives.
                lesson.setLoading(true);
                adapter.notifyDataSetChanged();
                loadTranslation(lesson.getTitle(), lesson);
            }
        }
    }

    public final void loadTranslation(String phrase, Lesson lesson) {
        // The translator call runs off the main thread. The lesson and adapter are updated in
        // runOnUiThread, because list views may only change on the UI thread.
        new Thread(() -> {
            String translated = getTranslation(phrase);
            runOnUiThread(() -> {
                lesson.setLoading(false);
                // A null or empty result is stored as "", so the translation is no longer null and
                // onPhraseSelected does not ask again for that row.
                lesson.setTranslation(translated != null && translated.length() > 0 ? translated : "");
                adapter.notifyDataSetChanged();
            });
        }).start();
    }

    public final String getTranslation(String value) {
        AppPreferences preferences = AppPreferences.getInstance();
        // Translates from English into the saved language code and returns "" instead of null, so
        // callers never get null.
        String translation = MicrosoftTranslator.translate(value, "en", preferences.getString(AppPreferences.keyLanguageCode));
        return translation == null ? "" : translation;
    }

    

    /**
     * Sends the SELECT action together with the whole selectedItem, so the service is given the
     * category whose lessons are listed here.
     */
    public void initBar() {
        Intent intent = new Intent(this, MusicService.class);
        intent.putExtra(MusicService.ACTION_KEY, "CONVERSATION_EXAMPLE_VI_ACTION_SELECT");
        intent.putExtra(MusicService.LESSON_KEY, selectedItem);
        startService(intent);
    }

    public void pauseMusic() {
        Intent intent = new Intent(this, MusicService.class);
        intent.putExtra(MusicService.ACTION_KEY, "CONVERSATION_EXAMPLE_VI_ACTION_PAUSE");
        startService(intent);
    }

    public void toggleAutoScroll() {
        // Flips the flag, shows a toast naming the new state, updates the icon and saves the flag,
        // so the choice holds the next time initTalkViews runs.
        int msg = 0;
        if (autoScroll) {
            autoScroll = false;
            msg = R.string.auto_scroll_close;
        } else {
            autoScroll = true;
            msg = R.string.auto_scroll_open;
        }
        Toast.makeText(this, getString(msg), Toast.LENGTH_SHORT).show();
        setAutoScrollIcon(autoScroll);
        AppPreferences.getInstance().putBoolean("isAutoScroll", autoScroll);
    }


    public final void startRecording() {
        // Pauses playback before opening the recording screen. The extras come from currentItem,
        // which loadSelectedItem sets to selectedItem.
        pauseMusic();
        Intent intent = new Intent(this, RecordingActivity.class);
        intent.putExtra("SELECTEDID", currentItem.getId());
        intent.putExtra("STTID", currentItem.getOrder());
        intent.putExtra("HeaderName", currentItem.getTitle());
        intent.putExtra("POSITIONID", currentItem.getPosition());
        startActivity(intent);
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    public final void playNext() {
        // Puts the screen into its loading state, hiding the play button behind the progress bar,
        // then asks the service to skip. playing becomes false, so the next togglePlay sends a
        // pause.
        talkPlayButton.setBackgroundResource(R.drawable.pausebg);
        talkLoadingBar.setVisibility(View.VISIBLE);
        talkPlayButton.setVisibility(View.GONE);
        Intent nextIntent = new Intent(this, MusicService.class);
        nextIntent.putExtra(MusicService.ACTION_KEY, "CONVERSATION_EXAMPLE_VI_ACTION_SKIP");
        startService(nextIntent);
        playing = false;
        talkPlayButton.setVisibility(View.GONE);
        talkLoadingBar.setVisibility(View.VISIBLE);
    }

    public final void initTalkViews() {
        // initBarViews must run first because it assigns backImage and recordImage, which get
        // their listeners just below; it also needs selectedItem for the title.
        initBarViews();
        listView = (ListView) findViewById(R.id.lvData);

        backImage.setOnClickListener(backClickListener);
        recordImage.setOnClickListener(recordClickListener);
        adapter = new TalkItemAdapter(this, this);
        adapter.setItems(items);
        listView.setAdapter(adapter);
        previousButton = (Button) findViewById(R.id.btnPrevious_ls);
        talkPlayButton = (Button) findViewById(R.id.btnPlay_ls);
        talkNextButton = (Button) findViewById(R.id.btnNext_ls);
        repeatButton = (ImageButton) findViewById(R.id.btnRepeatPlay_ls);
        talkLoadingBar = (ProgressBar) findViewById(R.id.prWaitLoading);
        autoScrollButton = (ImageButton) findViewById(R.id.btnAutoScroll);
        totalTimeText = (TextView) findViewById(R.id.txtTotalTime);
        timerText = (TextView) findViewById(R.id.txtTimer);

        seekBar = (SeekBar) findViewById(R.id.seekBarPlay);
        // With a maximum of 99 the bar holds 100 steps, 0 to 99, a percentage scale rather than
        // milliseconds.
        seekBar.setMax(99);
        seekBar.setOnTouchListener(seekTouchListener);


        talkPlayButton.setOnClickListener(this);
        repeatButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        talkNextButton.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        autoScrollButton.setOnClickListener(this);
        // Defaults to on when nothing has been saved yet.
        autoScroll = AppPreferences.getInstance().getBoolean("isAutoScroll", true);
        setAutoScrollIcon(autoScroll);
    }
    public final void initBarViews() {
        barLayout = (LinearLayout) findViewById(R.id.lnBar);
        backImage = (ImageView) findViewById(R.id.imgBarBack);
        barTitle = (TextView) findViewById(R.id.txtBarTitle);
        recordImage = (ImageView) findViewById(R.id.imgBarRecord);
        // Builds the title from the category's position and title, for example position 3 with
        // title "At the airport" shows "3. At the airport".
        setBarTitle(selectedItem.getPosition() + ". " + selectedItem.getTitle());
    }

    public final void loadSelectedItem() {
        try {
            Intent intent = getIntent();
            Bundle bundle = intent.getExtras();
            selectedItem = (Category) bundle.getSerializable(SELECTED_ITEM_KEY);
            currentItem = selectedItem;

            // Any failure here, such as a missing extras bundle, is caught and printed, which
            // leaves selectedItem null. initBarViews then throws inside onCreate's try block.
            items = DatabaseHelper.getInstance().getLessonsByPage(selectedItem.getId());
            if (items != null) {
                lastIndex = items.size() - 1;
                currentIndex = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void playPrevious() {
        talkPlayButton.setBackgroundResource(R.drawable.pausebg);
        talkLoadingBar.setVisibility(View.VISIBLE);
        talkPlayButton.setVisibility(View.GONE);
        Intent intent = new Intent(this, MusicService.class);
        intent.putExtra(MusicService.ACTION_KEY, "CONVERSATION_EXAMPLE_VI_ACTION_REWIND");
        startService(intent);
        playing = false;
        talkPlayButton.setVisibility(View.GONE);
        talkLoadingBar.setVisibility(View.VISIBLE);
    }

    public final void toggleRepeat() {
        Intent intent = new Intent(this, MusicService.class);
        // Asks the service to change its repeat setting, then picks the icon and toast from the
        // current repeatOne value: true shows the play-all icon with repeat_all, false shows the
        // repeat icon with repeat_one.
        intent.putExtra(MusicService.ACTION_KEY, "CONVERSATION_EXAMPLE_VI_ACTION_SETTING");
        startService(intent);
        int msg = 0;
        if (repeatOne) {
            setRepeatIcon(false);
            msg = R.string.repeat_all;
        } else {
            setRepeatIcon(true);
            msg = R.string.repeat_one;
        }
        Toast.makeText(this, getString(msg), Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean isMediaSupported() {
        return false;
    }

    public void updateCurrentPosition(int position) {
        try {
            // Row i covers from its own start time up to the next row's start time. Example: rows
            // at "00:00.00", "00:05.50" and "00:12.00" with position 7000 fail on row 0, whose
            // window is 0 to 5500, and match row 1, whose window is 5500 to 12000, so currentIndex
            // becomes 1. The scan starts at currentIndex, so it can only move forward.
            for (int i = currentIndex; i <= lastIndex; i++) {

                Lesson item = (Lesson) adapter.getItems().get(i);
                int nextIndex = i + 1;
                if (nextIndex > lastIndex)
                    nextIndex = lastIndex;

                Lesson nextItem = (Lesson) adapter.getItems().get(nextIndex);
                int endTime = parseTimeToMillis(nextItem.getTime());
                // The last row has no next row, and nextIndex is clamped to itself. Its window is
                // its own start plus 2000 ms, so in the example row 2 covers 12000 to 14000.
                if (i == lastIndex) {
                    endTime += 2000;
                }

                // Rows waiting for a translation are skipped, so while one loads its time window
                // matches nothing.
                if (item.isLoading())
                    continue;

                int startTime = parseTimeToMillis(item.getTime());
                if (position >= startTime && position < endTime) {
                    if (i > currentIndex) {
                        currentIndex = i;
                    }

                    item.setSelected(true);
                    // All rows are cleared and only the row at currentIndex is set, so exactly one
                    // row stays highlighted after a match.
                    for (int x = 0; x < adapter.getCount(); x++) {
                        ((Lesson) adapter.getItems().get(x)).setSelected(false);
                    }

                    ((Lesson) adapter.getItems().get(currentIndex)).setSelected(true);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }

            // When past the third row and the current row is not loading, the list scrolls to the
            // following row if autoScroll is on. At the last row the scan index wraps back to 0.
            Lesson nextItem = (Lesson) adapter.getItems().get(currentIndex);
            if (currentIndex > 2 && nextItem != null && !nextItem.isLoading()) {
                int nextIndex = currentIndex + 1;
                if (nextIndex > lastIndex) {
                    nextIndex = lastIndex;
                    currentIndex = 0;
                }

                if (autoScroll) {
                    listView.smoothScrollToPosition(nextIndex);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void seekTo(String timestamp) {
        // Request seek to media player
        Intent intent = new Intent(this, MusicService.class);
        intent.putExtra(MusicService.ACTION_KEY, "CONVERSATION_EXAMPLE_VI_ACTION_SEEK_MP3");
        // The timestamp is passed as the same "MM:SS.xx" text stored on each lesson, not as
        // milliseconds.
        intent.putExtra(MusicService.CURRENT_TIME_KEY, timestamp);
        startService(intent);
    }

    public final void setBarTitle(String title) {
        barTitle.setText(title);
    }

    public final void setAutoScrollIcon(boolean state) {
        if (state) {
            autoScrollButton.setBackgroundResource(R.drawable.auto_scroll_on);
        } else {
            autoScrollButton.setBackgroundResource(R.drawable.auto_scroll_off);
        }
    }

    /**
     * Reads "MM:SS.xx", taking two digits from each part, the trailing pair in hundredths.
     * Example: "01:23.45" gives 60000 + 23000 + 450 = 83450. Shorter parts throw
     * StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
     */
    public int parseTimeToMillis(String time) {
        String[] split = time.split(":");
        return Integer.parseInt(split[0].substring(0, 2)) * 60 * 1000 +
                Integer.parseInt(split[1].substring(0, 2)) * 1000 +
                Integer.parseInt(split[1].substring(3, 5)) * 10;
    }

    /**
     * true shows the repeat drawable, false the play-all drawable.
     */
    public final void setRepeatIcon(boolean isAll) {
        if (isAll) {
            repeatButton.setBackgroundResource(R.drawable.repeat);
        } else {
            repeatButton.setBackgroundResource(R.drawable.playall);
        }
    }

    public final String formatMillis(long milliseconds) {
        StringBuffer sb = new StringBuffer();
        // Hours are dropped before formatting, so only minutes and seconds appear. Example:
        // 3725000 ms becomes 125000 ms, giving minutes 2 and seconds 5, so "02:05".
        milliseconds = milliseconds % 3600000;
        int minutes = (int) (milliseconds / 60000);
        int seconds = (int) (milliseconds % 60000 / 1000);

        sb.append(String.format("%02d", minutes)).append(":")
                .append(String.format("%02d", seconds));

        return sb.toString();
    }

    /**
     * Google banner is the primary ad. The second id from Z is kept as the fallback
     * banner.
     */
    @Override
    public void setAdManager(
            AdManager adManager) {
        adManager.useGoogle = true;
        adManager.useBanner = true;

        adManager.bannerAdId = Z.getInstance()
                .googleBanner2();
        adManager.fallbackBannerAdId = Z.getInstance()
                .faceBanner2();
    }
}
