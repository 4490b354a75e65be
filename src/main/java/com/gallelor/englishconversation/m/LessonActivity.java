/*
 * Lists lessons and opens their detail screens; onCreate runs loadItems, then setupToolbar, then
 * setupList, because the later steps read lessonType and adapter set by loadItems. Row clicks go
 * to a LessonItemClickListener built with this activity, and the static bridge methods expose the
 * private-looking actions to such helpers. Tapping a phrase starts a background translation that
 * writes into the row's Category and refreshes the shared adapter on the UI thread. Opening a
 * lesson first sends a playlist change to MusicService, so the player group follows the lesson
 * type.
 */
package com.gallelor.englishconversation.m;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.gallelor.englishconversation.R;
import com.gallelor.englishconversation.common.Z;
import com.gallelor.englishconversation.mn.CommonPharseActivity;
import com.gallelor.englishconversation.ms.MusicService;
import com.gallelor.englishconversation.video.VideoActivity;

import java.util.ArrayList;

import app.ads.AdManager;
import app.database.DatabaseHelper;
import app.talveto.BasePlayerActivity;
import app.talveto.CategoryItemAdapter;
import app.talveto.LessonItemClickListener;
import app.ui.listeners.PhraseSelectListener;
import app.model.Category;
import app.model.MediaCategory;
import app.rating.AppPreferences;
import app.rating.AppUtils;
import app.rating.MicrosoftTranslator;

/**
 * Screen listing the lessons for one lesson type, read from the LESSON_KEY extra: 0 to 2 are
 * lesson ranges, 3 is the page list, 4 is the video filters and 5 is the situations.
 */
public class LessonActivity extends BasePlayerActivity implements PhraseSelectListener {

	/**
	 * Key of the int extra that picks the lesson type; Bundle.getInt gives 0 when the key is
	 * absent, which selects the basic range.
	 */
	public static String LESSON_KEY = "LESSON";

	public ListView listView;

	/**
	 * Set once in loadItems and then read by the title switch, the playlist group switch and the
	 * click bridges.
	 */
	public int lessonType;

	public Toolbar toolbar;
	/**
	 * Replaced wholesale by the DatabaseHelper result for types 0 to 4, but filled in place for
	 * type 5.
	 */
	public ArrayList<Object> items;
	public CategoryItemAdapter adapter;

	/**
	 * Created at construction with this activity, so it is ready before setupList attaches it.
	 */
	public AdapterView.OnItemClickListener itemClickListener = new LessonItemClickListener(this);

	/**
	 * Static bridges give code that holds only the activity a way to reach its actions and fields.
	 */
	public static void startTalkDetail(LessonActivity activity, Category item) {
		activity.openTalkDetail(item);
	}

	public static int getLessonType(LessonActivity activity) {
		return activity.lessonType;
	}

	public static void startVideo(LessonActivity activity, Category item) {
		activity.openVideo(item);
	}

	public static void startSituation(LessonActivity activity, Category item) {
		activity.openList(com.gallelor.englishconversation.cmconverstion.LessonActivity.class, item);
	}

	public static CategoryItemAdapter getAdapter(LessonActivity activity) {
		return activity.adapter;
	}

	public static void startCommonPhrases(LessonActivity activity, Category item) {
		activity.openCommonPhrases(item);
	}

	@Override
	public void onBackPressed() {
		try {
			// As the only activity left in the task, going back would leave the app; MainActivity
			// is started instead and this screen closes.
			if (isTaskRoot()) {
				Intent home = new Intent(LessonActivity.this, MainActivity.class);
				startActivity(home);

				finish();
			} else {
				super.onBackPressed();
				overridePendingTransition(R.anim.popenter, R.anim.popexit);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			loadItems();
			setupToolbar();
			setupList();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar's up arrow takes the same path as the back key, including the task-root
		// case.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Group 0 is the default; only types 0, 1 and 2 map to groups 8, 9 and 10, so for example
	 * lessonType 1 sends group 9 and types 3 to 5 send group 0.
	 */
	public void sendPlaylistChange() {
		MediaCategory category = new MediaCategory();
		category.setType(0);
		category.setGroup(0);

		switch (lessonType) {
			case 0:
				category.setGroup(8);
				break;
			case 1:
				category.setGroup(9);
				break;
			case 2:
				category.setGroup(10);
				break;
		}

		Intent intent = new Intent(this, MusicService.class);
		intent.putExtra(MusicService.ACTION_KEY, "CONVERSATION_EXAMPLE_VI_ACTION_CHANGE_LIST");
		intent.putExtra(MusicService.CATEGORY_KEY, category);
		startService(intent);
	}

	public final void setupList() {
		// The adapter must already exist from loadItems; it was built with the items before this
		// runs.
		listView = (ListView) findViewById(R.id.lvData);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		listView.setOnItemClickListener(itemClickListener);
	}

	public final void setupToolbar() {
		toolbar = (Toolbar) findViewById(R.id.app_bar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		int title = 0;

		// An unknown type returns early, leaving whatever title the action bar already shows.
		switch (lessonType) {
			case 0:
				title = R.string.basic_lesson;
				break;
			case 1:
				title = R.string.normal_lesson;
				break;
			case 2:
				title = R.string.advanced_lesson;
				break;
			case 3:
				title = R.string.learn_by_category;
				break;
			case 4:
				title = R.string.learn_by_video;
				break;
			case 5:
				title = R.string.learn_by_situation;
				break;
			default:
				return;
		}

		setToolbarTitle(getString(title));
	}

	public final void loadItems() {
		try {
			// If the intent has no extras this throws, the catch logs it, and items and adapter
			// stay unset.
			lessonType = getIntent().getExtras().getInt(LESSON_KEY);

			items = new ArrayList<Object>();
			adapter = new CategoryItemAdapter(LessonActivity.this, this);

			// Types 0 to 2 split lesson ids into ranges 1 to 34, 35 to 68 and 69 to 100. The list
			// types use view type 2, and video filters and situations use view type 1.
			switch (lessonType) {
				case 0:
					items = DatabaseHelper.getInstance().getLessonRange(1, 34);
					adapter.setViewType(2);
					break;
				case 1:
					items = DatabaseHelper.getInstance().getLessonRange(35, 68);
					adapter.setViewType(2);
					break;
				case 2:
					items = DatabaseHelper.getInstance().getLessonRange(69, 100);
					adapter.setViewType(2);
					break;
				case 3:
					items = DatabaseHelper.getInstance().getPageList();
					adapter.setViewType(2);
					break;
				case 4:
					items = DatabaseHelper.getInstance().getVideoFilters(this);
					adapter.setViewType(1);
					break;
				case 5:
					// A situation's id is its row position + 1, in the order of its icon and colour.
					String[] situations = getResources().getStringArray(R.array.situations);
					for (int i = 0; i < situations.length; i++)
						items.add(new Category(i + 1, situations[i], "", i + 1));
					adapter.setViewType(1);
					break;
			}

			// A null result from DatabaseHelper leaves the adapter without items rather than
			// failing.
			if (items != null)
				adapter.setItems(items);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_selec_practice;
	}

	/**
	 * Translates from English into the stored language code and maps a null result to an empty
	 * string.
	 */
	public final String translate(String text) {
		String fromLanguage = "en";
		String toLanguage = AppPreferences.getInstance().getString(AppPreferences.keyLanguageCode);


		String translated = MicrosoftTranslator.translate(text, fromLanguage, toLanguage);

		return translated == null? "" : translated;
	}

	public final void openTalkDetail(Category item) {
		// Without a network connection only the dialog is shown; no playlist change or screen
		// start happens.
		if (!AppUtils.isNetworkAvailable(this)) {
			AppUtils.showNoConnectionDialog(this);
		} else {
			sendPlaylistChange();

			Intent talkDetail = new Intent(LessonActivity.this, TalkDetailActivity.class);
			talkDetail.putExtra(TalkDetailActivity.SELECTED_ITEM_KEY, item);
			startActivity(talkDetail);
			overridePendingTransition(R.anim.enter, R.anim.exit);
		}
	}

	/**
	 * Re-sets the support action bar from the toolbar field, so it needs setupToolbar to have
	 * assigned toolbar first.
	 */
	public final void setToolbarTitle(String title) {
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle(title);
	}

	public final void loadTranslation(final String text, final Category category) {
		// The translation call runs off the main thread, and its result is applied through
		// runOnUiThread because the adapter must be notified on the UI thread.
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				final String translation = translate(text);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						category.setLoading(false);
						// A failed translation is stored as "" rather than null, so
						// onPhraseSelected will not request it again for that row.
						category.setTranslation(translation != null && translation.length() > 0 ? translation : "");
						adapter.notifyDataSetChanged();
					}
				});
			}
		});

		thread.start();
	}

	public final void openVideo(Category category) {
		openList(VideoActivity.class, category);
	}

	/** Opens the list screen of a video filter or a situation: SELECTEDID is the row's id. */
	public final void openList(Class<?> screen, Category category) {
		Intent intent = new Intent(this, screen);
		intent.putExtra("SELECTEDID", category.getId());
		intent.putExtra("HeaderName", category.getTitle());
		startActivity(intent);
		overridePendingTransition(R.anim.enter, R.anim.exit);
	}

	@Override
	public void onPhraseSelected(String text, int position) {
		try {
			String langCode = AppPreferences.getInstance().getString(AppPreferences.keyLanguageCode);

			if (!langCode.equalsIgnoreCase("en")) {
				Category category = (Category) adapter.getItem(position);

				if (category.getTranslation() == null) {
					category.setLoading(true);
					adapter.notifyDataSetChanged();

					loadTranslation(text, category);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public final void openCommonPhrases(Category item) {
		Intent intent = new Intent(LessonActivity.this, CommonPharseActivity.class);

		int subjectId = item.getId();

		// Ids from 15 upward are shifted by one: id 14 is sent as 14, but id 15 is sent as 16.
		intent.putExtra("SELECTEDID", subjectId >= 15 ? subjectId + 1 : subjectId);
		intent.putExtra("HeaderName", item.getTitle());
		startActivity(intent);
		overridePendingTransition(R.anim.enter, R.anim.exit);
	}

	@Override
	public void setAdManager(AdManager adManager) {
		adManager.useGoogle = true;
		adManager.useBanner = true;

		adManager.bannerAdId = Z.getInstance().googleBanner2();

		adManager.fallbackBannerAdId = Z.getInstance().faceBanner2();
	}
}
