/*
 * Shows one lesson's lines in a list and drives its audio by sending MusicService intents, each
 * tagged with an action string, while four broadcast receivers registered in onCreate listen for
 * the service's time, state, finish and lesson broadcasts. onCreate binds the views first, then
 * loadLessonFromIntent reads the lesson extras and fills the adapter from the database, which also
 * sets currentIndex and lastIndex, and only then selectLesson hands that lesson to the service.
 * updateCurrentItem takes a playback time in milliseconds and compares it with each item's
 * subtitle timestamp, parsed by parseTimeString, to highlight the spoken line and optionally
 * scroll to it. Buttons and list clicks send play, pause, skip, rewind, seek and repeat requests,
 * and the static "Of" helpers forward to instance methods.
 */
package com.gallelor.englishconversation.cmconverstion;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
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
import com.gallelor.englishconversation.ms.MusicService;

import java.util.ArrayList;

import app.ads.AdManager;
import app.database.DatabaseHelper;
import app.lesson.listeners.CloseClickListener;
import app.lesson.listeners.Lesson;
import app.lesson.listeners.LessonItem;
import app.lesson.listeners.LessonRecordClickListener;
import app.lesson.listeners.MusicLessonReceiver;
import app.lesson.listeners.MusicStateReceiver;
import app.lesson.listeners.PlaybackProgressReceiver;
import app.lesson.listeners.ScrollToTopReceiver;
import app.lesson.listeners.SeekBarTouchListener;
import app.lesson.listeners.TranslationAdapter;
import app.talveto.BasePlayerActivity;
import app.rating.AppPreferences;

// Lesson detail player screen
public class LessonDetailActivity extends BasePlayerActivity
		implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	// Intent extra key for passing the selected lesson
	public static String TITLE_KEY = "TITLE";

	public ListView listView;
	public FrameLayout titleFrame;
	public LinearLayout barLayout;
	public ImageView barBackButton;
	public TextView barTitle;
	public ImageView barRecordIcon;

	public Button prevButton;
	public Button playButton;
	public Button nextButton;
	public ProgressBar loadingBar;
	public TextView totalTimeText;
	public TextView currentTimeText;
	public ImageButton repeatButton;
	public ImageButton autoScrollButton;
	public SeekBar seekBar;

	/**
	 * Background resource for the title bar, read from the "color" extra, where 0 means no color
	 * was passed.
	 */
	public int colorRes;
	public int level;
	public int lessonId;
	/**
	 * Adapter position that updateCurrentItem treats as the spoken line. It starts at 0, moves
	 * forward only inside that method's search, and goes back to 0 once the selection reaches the
	 * last row.
	 */
	public int currentIndex;
	/**
	 * Last valid adapter position, set by getLessonItems to the item count minus one.
	 */
	public int lastIndex;
	public int subjectAction;

	/**
	 * Whether rows are scrolled into view during playback. It is loaded from the "isAutoScroll"
	 * preference, which defaults to true, and toggleAutoScroll flips and saves it.
	 */
	public boolean autoScroll;
	/**
	 * toggleRepeat reads this to choose the icon and toast, but does not change it.
	 */
	public boolean repeatOne;

	/**
	 * The "position" extra, passed on unchanged to the record screen.
	 */
	public int position;
	public Handler handler;
	public String lessonTitle;
	public Lesson lesson;
	public Lesson activeLesson;

	public Boolean enabled = false;
	/**
	 * Starts true. The pause branch of togglePlayback sets it, playNext and playPrevious clear it,
	 * and onItemClick reads it to choose between seeking and toggling.
	 */
	public Boolean paused = true;

	public TranslationAdapter adapter;

	public View.OnClickListener closeClickListener = new CloseClickListener(this);

	public View.OnClickListener recordClickListener = new LessonRecordClickListener(this);

	public View.OnTouchListener seekTouchListener = new SeekBarTouchListener(this);

	public int progressPercent;
	public int currentTime;
	public int totalTime;

	public BroadcastReceiver playbackProgressReceiver = new PlaybackProgressReceiver(this);

	public BroadcastReceiver scrollToTopReceiver = new ScrollToTopReceiver(this);

	public BroadcastReceiver musicLessonReceiver = new MusicLessonReceiver(this);

	public BroadcastReceiver musicStateReceiver = new MusicStateReceiver(this);

	@Override
	public boolean isMediaSupported() {
		return false;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_cm_detail;
	}

	/**
	 * Turns on banner ads, with a primary ad id and a fallback ad id, both taken from the shared Z
	 * instance.
	 */
	@Override
	public void setAdManager(AdManager adManager) {
		adManager.useGoogle = true;
		adManager.useBanner = true;
		adManager.bannerAdId = Z.getInstance().googleBanner2();
		adManager.fallbackBannerAdId = Z.getInstance().faceBanner2();
	}

	/**
	 * Initializes the details screen controls and state.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Any failure here is printed and the screen stays open. Steps after the failing line do
		// not run, so the receivers, registered last, are dropped and onDestroy skips them.
		try {
			// Bind the views from the activity layout
			listView = (ListView) findViewById(R.id.lvdata_content);
			titleFrame = (FrameLayout) findViewById(R.id.frmTitle);
			barLayout = (LinearLayout) findViewById(R.id.lnBar);
			barBackButton = (ImageView) findViewById(R.id.imgBarBack);
			barTitle = (TextView) findViewById(R.id.txtBarTitle);
			barRecordIcon = (ImageView) findViewById(R.id.imgBarRecord);
			prevButton = (Button) findViewById(R.id.btnPrevious_ls);
			playButton = (Button) findViewById(R.id.btnPlay_ls);
			nextButton = (Button) findViewById(R.id.btnNext_ls);
			repeatButton = (ImageButton) findViewById(R.id.btnRepeatPlay_ls);
			loadingBar = (ProgressBar) findViewById(R.id.prWaitLoading);
			autoScrollButton = (ImageButton) findViewById(R.id.btnAutoScroll);
			totalTimeText = (TextView) findViewById(R.id.txtTotalTime);
			currentTimeText = (TextView) findViewById(R.id.txtTimer);
			seekBar = (SeekBar) findViewById(R.id.seekBarPlay);
			
			// Configure the seek bar range
			seekBar.setMax(99);
			seekBar.setOnTouchListener(seekTouchListener);
			barRecordIcon
					.setOnClickListener(recordClickListener);
			barBackButton.setOnClickListener(closeClickListener);

			// This order matters. loadLessonFromIntent needs the views bound above, and
			// selectLesson sends the lesson field that loadLessonFromIntent sets. If the order
			// were swapped, the service would receive null.
			loadLessonFromIntent();
			selectLesson();

			// Prepare a handler and register playback related broadcast receivers
			handler = new Handler();

			registerReceiver(playbackProgressReceiver,
					new IntentFilter(MusicService.TIME_INTENT_ACTION));
			registerReceiver(musicStateReceiver, new IntentFilter(
					MusicService.DETAIL_INTENT_ACTION));
			registerReceiver(scrollToTopReceiver, new IntentFilter(
					MusicService.FINISH_INTENT_ACTION));
			registerReceiver(musicLessonReceiver, new IntentFilter(
					MusicService.LESSON_INTENT_ACTION));
		} catch (Exception e) {
			e.printStackTrace();
			musicLessonReceiver = playbackProgressReceiver = musicStateReceiver = scrollToTopReceiver = null;
		}
	}

	// Override back navigation so the activity closes with a transition
	@Override
	public void onBackPressed() {
		super.onBackPressed();

		overridePendingTransition(R.anim.popenter, R.anim.popexit);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Unregisters all registered receivers.
	 */
	@Override
	public void onDestroy() {
		// Each check skips a receiver that onCreate set to null after a failure, so
		// unregisterReceiver is never called on one that was not registered.
		if (musicLessonReceiver != null) {
			unregisterReceiver(musicLessonReceiver);
		}

		if (playbackProgressReceiver != null) {
			unregisterReceiver(playbackProgressReceiver);
		}

		if (musicStateReceiver != null) {
			unregisterReceiver(musicStateReceiver);
		}

		if (scrollToTopReceiver != null) {
			unregisterReceiver(scrollToTopReceiver);
		}

		super.onDestroy();
	}

	// Seek to the item that was clicked when audio is already playing
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		LessonItem item = (LessonItem) adapter
				.getItem(position);
		// While audio plays, the click moves the highlight to the tapped row alone and seeks the
		// service to that row's subtitle timestamp. While paused, it only toggles playback and
		// does not seek.
		if (!paused) {
			for (int m = 0; m < adapter.getCount(); m++) {
				LessonItem setItem = (LessonItem) adapter
						.getItem(m);
				setItem.setSelected(false);
			}

			LessonItem selectedItem = (LessonItem) adapter
					.getItem(position);
			selectedItem.setSelected(true);
			adapter.notifyDataSetChanged();
			String timeText = item.getSubtitle();
			// The first row always seeks to the very start, whatever its subtitle holds.
			if (position == 0) {
				timeText = "00:00.00";
			}
			seekToTime(timeText);
		} else {
			togglePlayback();
		}
	}

	/**
	 * Sends a request to select the current lesson.
	 */
	public void selectLesson() {
		// The lesson travels as a Serializable extra beside the SELECT action.
		Intent intent = new Intent(this, MusicService.class);
		intent.putExtra(MusicService.ACTION_KEY,
				"CONVERSATION_EXAMPLE_VI_ACTION_SELECT");
		intent.putExtra(MusicService.LESSON_KEY, lesson);
		startService(intent);
	}

	/**
	 * Sends a request to pause current media.
	 */
	public void pausePlayback() {
		Intent intent = new Intent(this, MusicService.class);
		intent.putExtra(MusicService.ACTION_KEY,
				"CONVERSATION_EXAMPLE_VI_ACTION_PAUSE");
		startService(intent);
	}

	/**
	 * Flips the auto-scroll flag, confirms the new state with a toast, swaps the icon, and saves
	 * the flag so the next screen starts with it.
	 */
	public void toggleAutoScroll() {
		String message;
		if (autoScroll) {
			autoScroll = false;
			message = getString(R.string.auto_scroll_close);
		} else {
			autoScroll = true;
			message = getString(R.string.auto_scroll_open);
		}

		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
		setAutoScrollIcon(autoScroll);
		AppPreferences.getInstance().putBoolean("isAutoScroll", autoScroll);
	}

	@Override
	public void onClick(View view) {
		try {
			switch (view.getId()) {
			case R.id.btnPlay_ls:
				togglePlayback();
				break;
			case R.id.btnRepeatPlay_ls:
				toggleRepeat();
				break;
			case R.id.btnAutoScroll:
				toggleAutoScroll();
				break;
			case R.id.btnPrevious_ls:
				// The time labels are reset to "00:00" before the service is asked to change
				// tracks.
				currentTimeText.setText("00:00");
				totalTimeText.setText("00:00");

				playPrevious();
				break;
			case R.id.btnNext_ls:
				currentTimeText.setText("00:00");
				totalTimeText.setText("00:00");

				playNext();
				break;
			}
		} catch (Exception e) {
			// A failure in any button handler is printed and otherwise ignored.
			e.printStackTrace();
		}
	}

	/**
	 * The search starts at currentIndex, so rows before it are never reconsidered until
	 * currentIndex resets. If currentIndex is beyond lastIndex, the loop does not run.
	 */
	public void updateCurrentItem(int currentTime) {
		try {
			for (int index = currentIndex; index <= lastIndex; index++) {
				LessonItem item = (LessonItem) adapter.getItem(index);
				// Each row's window runs from its own start to the next row's start. The last row
				// has no follower, so it is compared with itself.
				int nextIndex = index + 1;
				if (nextIndex > lastIndex) {
					nextIndex = lastIndex;
				}
				LessonItem nextItem = (LessonItem) adapter.getItem(nextIndex);
				int nextTime = parseTimeString(nextItem.getSubtitle());
				if (index == lastIndex) {
					// For the last row this gives a 2-second window. With rows at "00:00.00",
					// "00:03.50" and "00:07.20" and a time of 8000, the last row covers 7200 up to
					// 9200 and matches.
					nextTime = nextTime + 2000;
				}

				// Only rows whose played flag is still false can become the current row. With the
				// times above and a time of 4000, row 0 (0 to 3500) fails and row 1 (3500 to 7200)
				// matches.
				if (!item.isPlayed()) {
					int startTime = parseTimeString(item.getSubtitle());
					if (currentTime >= startTime && currentTime < nextTime) {
						if (index > currentIndex) {
							currentIndex = index;
						}

						item.setSelected(true);
						// Clears the highlight on every row above the new current row, so one row
						// stays highlighted.
						for (int k = 0; k < currentIndex; k++) {
							LessonItem previousItem = (LessonItem) adapter
									.getItem(k);
							previousItem.setSelected(false);
						}

						LessonItem currentItem = (LessonItem) adapter
								.getItem(currentIndex);
						currentItem.setSelected(true); // set visible selected
						adapter.notifyDataSetChanged();
						break;
					}
				}
			}

			int selectedIndex = currentIndex;
			LessonItem selectedItem = (LessonItem) adapter.getItem(selectedIndex);
			// Scrolling starts only once the selection is past the third row and that row reports
			// it has played. The list then scrolls one row ahead of it.
			if (selectedIndex > 2 && selectedItem != null && selectedItem.isPlayed()) {
				int scrollIndex = selectedIndex + 1;
				if (scrollIndex > lastIndex) {
					scrollIndex = lastIndex;
					// At the end of the list, the scroll target stops at the last row and the
					// search restarts from the top on the next call.
					currentIndex = 0;
				}

				if (autoScroll) {
					listView.smoothScrollToPosition(scrollIndex);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * When paused, the play button is hidden behind the loading bar with its pause background set,
	 * and PLAY is sent, while paused stays unchanged. Otherwise the play background returns, PAUSE
	 * is sent, and paused becomes true.
	 */
	private void togglePlayback() {
		if (paused) {
			playButton.setBackgroundResource(R.drawable.pausebg);
			loadingBar.setVisibility(View.VISIBLE);
			playButton.setVisibility(View.GONE);
			Intent intent = new Intent(this, MusicService.class);
			intent.putExtra(MusicService.ACTION_KEY,
					"CONVERSATION_EXAMPLE_VI_ACTION_PLAY");
			startService(intent);
			playButton.setVisibility(View.GONE);
			loadingBar.setVisibility(View.VISIBLE);
		} else {
			playButton.setBackgroundResource(R.drawable.playbg);
			Intent intent = new Intent(this, MusicService.class);
			intent.putExtra(MusicService.ACTION_KEY,
					"CONVERSATION_EXAMPLE_VI_ACTION_PAUSE");
			startService(intent);
			paused = true;
		}
	}

	/**
	 * Pauses the audio before opening the record screen and hands over the lesson's level, color,
	 * id, list position and lesson position. Any failure is printed and the screen stays open.
	 */
	public final void openRecordLesson() {
		try {
			pausePlayback();

			Intent intent = new Intent(this, RecordLessonActivity.class);
			intent.putExtra("level", level);
			intent.putExtra("color", colorRes);
			intent.putExtra("id", lessonId);
			intent.putExtra("position", position);
			intent.putExtra("POSITIONID", lesson.getPosition());
			startActivity(intent);

			overridePendingTransition(R.anim.enter, R.anim.exit);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows the same loading state as play, then sends SKIP and marks playback as running at once,
	 * without waiting for the service.
	 */
	public final void playNext() {
		playButton.setBackgroundResource(R.drawable.pausebg);
		loadingBar.setVisibility(View.VISIBLE);
		playButton.setVisibility(View.GONE);
		Intent intent = new Intent(this, MusicService.class);
		intent.putExtra(MusicService.ACTION_KEY,
				"CONVERSATION_EXAMPLE_VI_ACTION_SKIP");
		startService(intent);
		paused = false;
		playButton.setVisibility(View.GONE);
		loadingBar.setVisibility(View.VISIBLE);
	}

	/**
	 * Like playNext, but sends REWIND.
	 */
	public final void playPrevious() {
		playButton.setBackgroundResource(R.drawable.pausebg);
		loadingBar.setVisibility(View.VISIBLE);
		playButton.setVisibility(View.GONE);
		Intent intent = new Intent(this, MusicService.class);
		intent.putExtra(MusicService.ACTION_KEY,
				"CONVERSATION_EXAMPLE_VI_ACTION_REWIND");
		startService(intent);
		paused = false;
		playButton.setVisibility(View.GONE);
		loadingBar.setVisibility(View.VISIBLE);
	}

	/**
	 * Sends SETTING, then picks the icon and toast from repeatOne as it stood before the request.
	 * Repeat-one shows the repeat-all choice, and the other state shows repeat-one.
	 */
	public final void toggleRepeat() {
		Intent intent = new Intent(this, MusicService.class);
		intent.putExtra(MusicService.ACTION_KEY,
				"CONVERSATION_EXAMPLE_VI_ACTION_SETTING");
		startService(intent);
		String message;

		if (repeatOne) {
			setRepeatIcon(false);
			message = getString(R.string.repeat_all);
		} else {
			setRepeatIcon(true);
			message = getString(R.string.repeat_one);
		}

		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	public final void loadLessonFromIntent() {
		// Requires extras holding a Lesson under TITLE_KEY. If the extras or the lesson are
		// missing, this throws, and onCreate catches it. The title joins position and title with a
		// dot, so 3 and "Greetings" give "3.Greetings".
		lesson = (Lesson) getIntent().getExtras()
				.getSerializable(TITLE_KEY);
		position = getIntent().getExtras().getInt("position");
		lessonTitle = lesson.getPosition() + "." + lesson.getTitle();
		setTitleText(lessonTitle);

		colorRes = getIntent().getExtras().getInt("color");

		if (colorRes != 0) {
			titleFrame.setBackgroundResource(colorRes);
		} else {
			titleFrame.setBackgroundResource(R.color.app_bar);
		}

		lessonId = getIntent().getExtras().getInt("id");
		// The lesson number serves as the level and is used both to look up the subject action and
		// to load the list items.
		level = lesson.getNumber();

		subjectAction = DatabaseHelper.getInstance().getSubjectAction(level);

		adapter = new TranslationAdapter(this);
		adapter.setColorMode(lessonId);
		adapter.setItems(getLessonItems(level));
		adapter.setTranslationVisibility(-1);
		adapter.setMode(subjectAction);

		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		playButton.setOnClickListener(this);
		repeatButton.setOnClickListener(this);
		prevButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		autoScrollButton.setOnClickListener(this);

		// Read here, after the adapter is set, so the icon matches the saved preference from the
		// first frame.
		autoScroll = AppPreferences.getInstance().getBoolean("isAutoScroll",
				true);
		setAutoScrollIcon(autoScroll);
	}

	/**
	 * A null result from the database is returned as it is, and currentIndex and lastIndex keep
	 * their previous values.
	 */
	public final ArrayList getLessonItems(int lessonId) {
		ArrayList<LessonItem> items = new ArrayList<LessonItem>();
		items = DatabaseHelper.getInstance().getCategoryItems(lessonId);
		if (items != null) {
			lastIndex = items.size() - 1;
			currentIndex = 0;
		}

		return items;
	}

	/**
	 * Sends the time string unparsed, in the "MM:SS.xx" form taken from a subtitle or the
	 * "00:00.00" start.
	 */
	public void seekToTime(String time) {
		Intent intent = new Intent(this, MusicService.class);
		intent.putExtra(MusicService.ACTION_KEY,
				"CONVERSATION_EXAMPLE_VI_ACTION_SEEK_MP3");
		intent.putExtra(MusicService.CURRENT_TIME_KEY, time);
		startService(intent);
	}

	public final void setTitleText(String title) {
		barTitle.setText(title);
	}

	public final void setAutoScrollIcon(boolean enabled) {
		if (enabled) {
			autoScrollButton.setBackgroundResource(R.drawable.auto_scroll_on);
		} else {
			autoScrollButton.setBackgroundResource(R.drawable.auto_scroll_off);
		}
	}

	public final void setRepeatIcon(boolean enabled) {
		if (enabled) {
			repeatButton.setBackgroundResource(R.drawable.repeat);
		} else {
			repeatButton.setBackgroundResource(R.drawable.playall);
		}
	}

	/**
	 * Parses subtitle times of the form "MM:SS.xx", xx in hundredths of a second. For example,
	 * "01:23.45" gives 60000 + 23000 + 450 = 83450. A string with no ':' or a second part shorter
	 * than five characters throws.
	 */
	public int parseTimeString(String timeText) {
		String[] parts = timeText.split(":");
		int minutes = Integer.parseInt(parts[0].substring(0, 2));
		int seconds = Integer.parseInt(parts[1].substring(0, 2));
		int milliseconds = Integer.parseInt(parts[1].substring(3, 5)) * 10;
		return minutes * 60 * 1000 + seconds * 1000 + milliseconds;
	}

	/**
	 * Formats minutes and seconds only. Whole hours are dropped and fractions of a second are cut
	 * off, so 3725000 ms becomes 125000 after the hour, which gives "02:05".
	 */
	public final String formatTime(long milliseconds) {
		StringBuffer time = new StringBuffer();

		milliseconds = milliseconds % (1000 * 60 * 60);
		int minutes = (int) (milliseconds / (60 * 1000));
		milliseconds = milliseconds % (60 * 1000);
		int seconds = (int) (milliseconds / 1000);

		time.append(String.format("%02d", minutes)).append(":")
				.append(String.format("%02d", seconds));

		return time.toString();
	}

	/**
	 * The static "Of" methods below each call the same-named instance method on the given
	 * activity.
	 */
	public static String formatTimeOf(LessonDetailActivity activity, long milliseconds) {
		return activity.formatTime(milliseconds);
	}

	public static ArrayList getLessonItemsOf(LessonDetailActivity activity, int lessonId) {
		return activity.getLessonItems(lessonId);
	}

	public static void setTitleTextOf(LessonDetailActivity activity, String title) {
		activity.setTitleText(title);
	}

	public static void openRecordLessonOf(LessonDetailActivity activity) {
		activity.openRecordLesson();
	}

	public static void setRepeatIconOf(LessonDetailActivity activity, boolean enabled) {
		activity.setRepeatIcon(enabled);
	}
}
