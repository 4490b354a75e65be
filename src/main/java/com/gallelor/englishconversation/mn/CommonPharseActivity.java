/*
 * Shows the phrases of one lesson, plays each phrase's audio and lets the user record their own
 * reading of it. initialize() pauses the music service, reads the lesson id and header from the
 * intent, builds the one MediaPlayer with its listener objects, registers a headset receiver and
 * tints the title bar; onDestroy releases the player and unregisters the receiver. A row click
 * goes through onPhraseClick, which marks that row as loading, then playPhrase picks a source:
 * database audio bytes written to a cache file, a cached file, or a stream URL when a network is
 * present. PhraseAdapter binds each row together with a RecordDialog, which records microphone
 * audio to a path built from the phrase id and lesson tag and updates a mm:ss timer once a second
 * while its recorder exists.
 */
package com.gallelor.englishconversation.mn;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.gallelor.englishconversation.R;
import com.gallelor.englishconversation.common.Z;
import com.gallelor.englishconversation.ms.MusicService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import app.ads.AdManager;
import app.adapter.BaseItemAdapter;
import app.lib.core.base.BaseListActivity;
import app.database.DatabaseHelper;
import app.ui.listeners.DelayedPhraseUpdate;
import app.lib.core.listeners.HeadsetPlugReceiver;
import app.ui.listeners.PhraseBackClickListener;
import app.ui.listeners.PhraseCompletionListener;
import app.ui.listeners.PhraseDismissListener;
import app.ui.listeners.PhraseErrorListener;
import app.ui.listeners.PhrasePreparedListener;
import app.ui.listeners.PhraseResetClickListener;
import app.ui.listeners.PhraseSpeakClickListener;
import app.ui.listeners.StopRecordingClickListener;
import app.model.Phrase;
import app.lib.core.record.RecordHelper;
import app.rating.AppUtils;

public class CommonPharseActivity extends BaseListActivity {
	/**
	 * Lesson id taken from the "SELECTEDID" extra in initialize; applyCircleColor uses it to
	 * choose the title colour.
	 */
	public int selectedId ;
	public String headerName;
	/**
	 * The single player shared by every row: created in initialize, reset before each new source,
	 * released and set to null in onDestroy, which is why playPhrase and resumePlayback check it
	 * for null.
	 */
	public MediaPlayer mediaPlayer ;
	public FrameLayout titleFrame;
	public Toolbar toolbar;
	public TextView titleText;

	/**
	 * These listener objects are built as field initializers, so they already exist when
	 * initialize attaches them to the player.
	 */
	public MediaPlayer.OnErrorListener errorListener = new PhraseErrorListener(CommonPharseActivity.this);

	public MediaPlayer.OnPreparedListener preparedListener = new PhrasePreparedListener(CommonPharseActivity.this);

	public MediaPlayer.OnCompletionListener completionListener = new PhraseCompletionListener(CommonPharseActivity.this);

	/**
	 * Starts only when a player exists and is not already playing, and sets playStarted first. It
	 * is private, so outside code reaches it through resumePlayerFor.
	 */
	private void resumePlayback() {
		if(mediaPlayer != null && !mediaPlayer.isPlaying()){
			playStarted=true;
			mediaPlayer.start();
		}
	}
	public BroadcastReceiver headsetReceiver = new HeadsetPlugReceiver(CommonPharseActivity.this);

	// Static helpers that forward to the instance methods
	public static void resumePlayerFor(CommonPharseActivity activity) {
		activity.resumePlayback();
	}

	public static void pauseMusicServiceFor(Activity activity) {
		((CommonPharseActivity) activity).pauseMusicService();
	}

	public static void playAudioFor(Activity activity, String path) {
		((CommonPharseActivity) activity).playAudio(path);
	}

	/**
	 * Sends MusicService a start command whose ACTION_KEY extra carries a pause action, so
	 * background music stops while phrases play.
	 */
	public final void pauseMusicService() {
		Intent music = new Intent(CommonPharseActivity.this, MusicService.class);
	    music.putExtra(MusicService.ACTION_KEY, "CONVERSATION_EXAMPLE_VI_ACTION_PAUSE");
	    startService(music);
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Called after super.onBackPressed so the closing screen uses the popenter and popexit
		// animations.
		overridePendingTransition(R.anim.popenter, R.anim.popexit);
	}

	/**
	 * Set to true by resumePlayback when it starts the player.
	 */
	public boolean playStarted;

	public View.OnClickListener clickListener = new PhraseBackClickListener(CommonPharseActivity.this);

	/**
	 * Maps the lesson id to one of seven colours for the title frame and toolbar, using the same
	 * grouping as tintCircle. For example selectedId 16 gives circle3; ids not listed, such as 15,
	 * leave the default background. titleFrame and toolbar must already be found, which is why
	 * initialize calls this last.
	 */
	public final void applyCircleColor() {
		switch(selectedId){
	    case 1:
	    case 9:
	    	titleFrame.setBackgroundResource(R.color.circle1);
	    	toolbar.setBackgroundResource(R.color.circle1);
	    	break;
	   	case 7:
	   	case 16:
	   	case 11:
	   		titleFrame.setBackgroundResource(R.color.circle3);
	   		toolbar.setBackgroundResource(R.color.circle3);
	    	break;    	
	    case 3:
	    case 17:
	    case 8:
	    	titleFrame.setBackgroundResource(R.color.circle8);
	    	toolbar.setBackgroundResource(R.color.circle8);
	    	break;
	    case 2:
	    case 10:
	    	titleFrame.setBackgroundResource(R.color.circle2);
	    	toolbar.setBackgroundResource(R.color.circle2);
	    	break;
	    	
	    case 4: 
	    case 12:
	    	titleFrame.setBackgroundResource(R.color.circle4);
	    	toolbar.setBackgroundResource(R.color.circle4);
	    	break;
	    case 5:
	    case 18:
	    case 13:
	    	titleFrame.setBackgroundResource(R.color.circle5);
	    	toolbar.setBackgroundResource(R.color.circle5);
	    	break;
	    case 6:
	    case 14:
	    	titleFrame.setBackgroundResource(R.color.circle6);
	    	toolbar.setBackgroundResource(R.color.circle6);
	    	break;
		}
	}

	@Override
	public void onDestroy() {
		// Nulling after release makes the null checks in playPhrase and resumePlayback skip the
		// released player.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		// Pairs with the registration in initialize; unregisterReceiver expects that registration
		// to have happened.
		if(headsetReceiver!=null) {
			unregisterReceiver(headsetReceiver);
		}
		super.onDestroy();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // The toolbar up arrow goes through onBackPressed so it gets the same exit animation; the
	    // result still comes from super.
	    switch (item.getItemId()) {
	    case android.R.id.home: 
	    	onBackPressed();
	    	break;
	    }
	    return super.onOptionsItemSelected(item);
	}
	@Override
	public ArrayList<Object> loadPhrases() {
		// Reads the lesson id from the intent extras directly, so the extras must be present even
		// before initialize has stored selectedId.
		DatabaseHelper db=DatabaseHelper.getInstance();
		// get the bundle extra
		int intentId = getIntent().getExtras().getInt("SELECTEDID");		
		return db.getPhrases(intentId);
	}

	/**
	 * Caches the views of one list row; it is stored as the row's tag so recycled rows reuse it.
	 */
	public class PhraseViewHolder {
		public TextView recordButton;
		public TextView titleText;
		public TextView subtitleText;
		public LinearLayout playButton;
		public ImageView playIcon;
		public ProgressBar loadingBar;
	}

	/**
	 * One dialog per bound row, owning that row's recorder and timer handler. Flow: showDialog,
	 * then startIfMicAvailable and startRecording, then tickTimer repeating every second, until
	 * the stop button's listener leads to stopRecording.
	 */
	public class RecordDialog {
		public AlertDialog.Builder dialogBuilder;
		public AlertDialog dialog;
		public TextView stopButton;
		public TextView timerText;
		public TextView recordTitleText;
		public TextView readingText;
		public TextView startingText;
		public String recordPath = null;
		public int itemId;
		public Activity activity;
		public PhraseViewHolder row ;
		public MediaRecorder recorder = null;
		public String fileTag;
		public Handler handler;

		public RecordDialog(Activity sourceActivity, PhraseViewHolder listItemView, Phrase sourcePhrase) {
			this.activity = sourceActivity;
			this.row = listItemView;
			handler = new Handler();
			itemId = sourcePhrase.getId();
			// Same format as cacheTag in getView, so recording paths and updateButtons use the
			// same key; lesson 9 gives "cntd9".
			fileTag = "cntd" + sourcePhrase.getLessonId();
			dialogBuilder = new AlertDialog.Builder(sourceActivity);
			LayoutInflater inflater = LayoutInflater.from(sourceActivity);
			View dialogView = inflater.inflate(R.layout.record_diaglog, null);
			dialogBuilder.setView(dialogView);
			dialog = dialogBuilder.create();
			// An outside tap cannot close the dialog in the middle of a recording.
			dialog.setCanceledOnTouchOutside(false);
			stopButton = (TextView) dialogView.findViewById(R.id.btnStopRecording);
			timerText = (TextView) dialogView.findViewById(R.id.txtCountTime);
			recordTitleText = (TextView) dialogView.findViewById(R.id.txtTitle);
			readingText = (TextView) dialogView.findViewById(R.id.txtreading);
			startingText = (TextView) dialogView.findViewById(R.id.txtStartingRecord);
			recordTitleText.setText(sourcePhrase.getTitle());
			readingText.setText(sourcePhrase.getSubtitle());
			dialog.setOnDismissListener(new PhraseDismissListener(RecordDialog.this, CommonPharseActivity.this));
			stopButton.setOnClickListener(stopClickListener);
		}

		/**
		 * Expects a live recorder, because stop is called on it directly. It shows the record and
		 * play buttons again so the new file can be played, and clears pending ticks so the timer
		 * stops.
		 */
		public final void stopRecording() {
			recorder.stop();
			recorder.release();
			recorder = null;
			row.recordButton.setVisibility(View.VISIBLE);
			row.playButton.setVisibility(View.VISIBLE);
			timerText.setText("");
			if (handler != null) {
				handler.removeCallbacksAndMessages(null);
			}
		}

		/**
		 * MediaRecorder needs source, format, output file and encoder set before prepare and
		 * start, which is the order used here.
		 */
		public final void startRecording() {
			AppUtils.ensureRecordDir();
			recordPath = AppUtils.buildRecordPath(itemId, fileTag);

			recorder = new MediaRecorder();
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
			recorder.setOutputFile(recordPath);

			// record with the AMR narrowband encoder
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			try {
				recorder.prepare();
				recorder.start();
				// The first tick receives 1000 ms, so the timer shows "00:01" right away.
				tickTimer(1000L);
			} catch (java.io.IOException e) {
				// On failure the recorder is released and set to null, so tickTimer posts nothing
				// and the timer stays blank.
				e.printStackTrace();
				recorder.release();
				recorder = null;
			}
		}

		public void startIfMicAvailable() {
			// On devices without a microphone feature the dialog stays open and nothing is
			// recorded.
			if(hasMicrophone()) {
				startRecording();
			}
		}

		public View.OnClickListener stopClickListener = new StopRecordingClickListener(RecordDialog.this);

		public static void tickTimerFor(RecordDialog dialog, long elapsedTime) {
			dialog.tickTimer(elapsedTime);
		}

		public static void stopRecordingFor(RecordDialog dialog) {
			dialog.stopRecording();
		}

		public static void showDialogFor(RecordDialog dialog) {
			dialog.showDialog();
		}

		/**
		 * Shows the given time and posts a DelayedPhraseUpdate one second later; once
		 * stopRecording or a failed start sets recorder to null, no further tick is posted.
		 */
		public final void tickTimer(long elapsedTime) {
			if (recorder != null) {
				// update current time in format mm:ss
				timerText.setText(formatElapsed(elapsedTime));
				Runnable tickTask = new DelayedPhraseUpdate(RecordDialog.this, elapsedTime);
				handler.postDelayed(tickTask, 1000);
			}
		}

		public final boolean hasMicrophone() {
			PackageManager pmanager = CommonPharseActivity.this.getPackageManager();
			return pmanager.hasSystemFeature(
					PackageManager.FEATURE_MICROPHONE);
		}

		/**
		 * Whole hours are dropped, then minutes and seconds are split out. For 125000 ms: mm = 2,
		 * remainder 5000, ss = 5, giving "02:05"; 3665000 ms first becomes 65000, giving "01:05".
		 */
		public final String formatElapsed(long elapsedTime) {
			StringBuffer result = new StringBuffer();
			long millis = elapsedTime % (1000 * 60 * 60);
			int mm = (int) (millis / (1000 * 60));
			millis %= (1000 * 60);
			int ss = (int) (millis / 1000);
			result.append(String.format("%02d", mm)).append(":")
			.append(String.format("%02d", ss));
			return result.toString();
		}

		public final void showDialog() {
			// The dialog is shown before recording starts so the starting text is visible while
			// the recorder is prepared.
			dialog.show();
			startingText.setVisibility(View.VISIBLE);
			startIfMicAvailable();

		}
	}

	public class PhraseAdapter extends BaseItemAdapter {
		/**
		 * Index of the row showing a loading bar; -1 means none.
		 */
		public int playingPosition = -1;
		public RecordHelper recordHelper;
		public PhraseAdapter(Activity context) {
			super(context);
			this.activity = context;
			this.recordHelper = new RecordHelper(activity);
		}
		public int getPlayingPosition() {
			return playingPosition;
		}
		/**
		 * pause is called only while playing; reset then returns the player to idle so a new data
		 * source can be set.
		 */
		public void pauseAndReset(){
			if(mediaPlayer!=null){
				if(mediaPlayer.isPlaying())
					mediaPlayer.pause();
				mediaPlayer.reset();
			}
		}
		public Activity activity;
		/**
		 * Last bound holder; updateButtons reads this field, so getView must assign it before
		 * calling updateButtons.
		 */
		public PhraseViewHolder holder;
		public String cacheTag;
		@Override
		@SuppressLint("InflateParams")
		public View getView(final Object item, View view, final int position) {
			Phrase phrase = (Phrase) item;
			cacheTag = "cntd" + phrase.getLessonId();

			if (view == null) {
				view = inflater.inflate(R.layout.phrase_item, null);
			}
			// A fresh holder is made on every bind, but for a recycled view the one stored in the
			// tag replaces it.
			holder = new PhraseViewHolder();
			if (view.getTag() == null) {
				holder.recordButton = view.findViewById(R.id.btnrecord_s);
				holder.playButton = view.findViewById(R.id.btnPlay_sj);
				holder.titleText = view.findViewById(R.id.txtTitle);
				holder.subtitleText = view.findViewById(R.id.txtSubTitle1);
				holder.playIcon = view.findViewById(R.id.imgPlay);
				holder.loadingBar = view.findViewById(R.id.prWaitLoading);
				view.setTag(holder);
			} else {
				holder = (PhraseViewHolder) view.getTag();
			}

			view.setBackgroundResource(R.drawable.listview_item_style_white);
			// A new dialog, with its own inflated view, is built on every bind and wired to this
			// row's record button.
			RecordDialog dialog = new RecordDialog(activity, holder, phrase);
			updateButtons(phrase.getId(), cacheTag);

			holder.recordButton.setOnClickListener(new PhraseResetClickListener(PhraseAdapter.this, dialog));

			holder.playButton.setOnClickListener(new PhraseSpeakClickListener(PhraseAdapter.this, phrase));
			// The row being loaded shows a progress bar in place of its play icon.
			if(position == getPlayingPosition()) {
				holder.playIcon.setVisibility(View.GONE);
				holder.loadingBar.setVisibility(View.VISIBLE);
			} else {
				holder.loadingBar.setVisibility(View.GONE);
				holder.playIcon.setVisibility(View.VISIBLE);
			}
			// For this one phrase only the part of the title from its last "C" is shown; the title
			// must contain a "C", because lastIndexOf returns -1 otherwise and substring then
			// throws.
			if(phrase.getLessonId() == 9 && phrase.getId() == 443) {
				String fullTitle = phrase.getTitle();
				holder.titleText.setText(fullTitle.substring(fullTitle.lastIndexOf("C")));
			}else {
				holder.titleText.setText(phrase.getTitle());
			}
			holder.subtitleText.setText(phrase.getSubtitle());
			if(phrase.isSelected()) {
				holder.titleText.setTextColor(getContext().getResources().getColor(R.color.Red));
			}else {
				holder.titleText.setTextColor(getContext().getResources().getColor(R.color.ItemColor));
			}
			// Stream preparation is started only with a network and when the file is not already
			// cached.
			if(isRecordable(phrase)) {
				recordHelper.prepareSource(AppUtils.getStreamUrl(phrase.getFileName()), phrase.getFileName());
			}
			// Lesson ids outside the listed cases set no colour, so a recycled row keeps the
			// previous row's tint.
			tintCircle(phrase.getLessonId(), holder);
			return view;	
		}
		public final void tintCircle(int categoryId, PhraseViewHolder holder) {
			switch (categoryId) {
			case 1:
			case 9:
				holder.subtitleText.setTextColor(CommonPharseActivity.this.getResources().getColor(R.color.circle1));
				holder.playIcon.setBackgroundResource(R.drawable.circle1);
				break;
			case 7:
			case 16:
			case 11:
				holder.subtitleText.setTextColor(CommonPharseActivity.this.getResources().getColor(R.color.circle3));
				holder.playIcon.setBackgroundResource(R.drawable.circle3);

				break;
			case 2:
			case 10:
				holder.subtitleText.setTextColor(CommonPharseActivity.this.getResources().getColor(R.color.circle2));
				holder.playIcon.setBackgroundResource(R.drawable.circle2);

				break;
			case 3:
			case 17:
			case 8:
				holder.subtitleText.setTextColor(CommonPharseActivity.this.getResources().getColor(R.color.circle8));
				holder.playIcon.setBackgroundResource(R.drawable.circle8);

				break;
			case 4: 
			case 12:
				holder.subtitleText.setTextColor(CommonPharseActivity.this.getResources().getColor(R.color.circle4));	
				holder.playIcon.setBackgroundResource(R.drawable.circle4);

				break;
			case 6:
			case 14:
				holder.subtitleText.setTextColor(CommonPharseActivity.this.getResources().getColor(R.color.circle6));
				holder.playIcon.setBackgroundResource(R.drawable.circle6);
				break;
			case 5:
			case 18:
			case 13:
				holder.subtitleText.setTextColor(CommonPharseActivity.this.getResources().getColor(R.color.circle5));
				holder.playIcon.setBackgroundResource(R.drawable.circle5);
				break;
			}
	}
		public void setPlayingPosition(int playingPosition) {
			this.playingPosition = playingPosition;
		}
		public void updateButtons(int phraseId, String fileTag){
			// The record button is always shown; the play button appears only when a recording
			// exists for this phrase id and tag.
			if(AppUtils.recordExists(phraseId, fileTag)){
				holder.recordButton.setVisibility(View.VISIBLE);
				holder.playButton.setVisibility(View.VISIBLE);
			} else{
				holder.recordButton.setVisibility(View.VISIBLE);
				holder.playButton.setVisibility(View.GONE);
			}
		}
		public final boolean isRecordable(Phrase phrase) {
			return AppUtils.isNetworkAvailable() && !AppUtils.isCached(phrase.getFileName()) ;
		}
	}

	@Override
	public void initialize() {
		// Background music is paused before this screen's player is set up.
		pauseMusicService();
		// find the views
		titleFrame = findViewById(R.id.frmTitle);

		// get the bundle extra
		selectedId = getIntent().getExtras().getInt("SELECTEDID");
		headerName = getIntent().getExtras().getString("HeaderName");
		toolbar = findViewById(R.id.app_bar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle(headerName);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// initialize the media player
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnCompletionListener(completionListener);
		mediaPlayer.setOnPreparedListener(preparedListener);
		mediaPlayer.setOnErrorListener(errorListener);

		// Listens for headset plug events for as long as the activity exists.
		registerReceiver(headsetReceiver, new IntentFilter(AudioManager.ACTION_HEADSET_PLUG));

		applyCircleColor();

	}

	@Override
	public int getLayoutResId() {
		return R.layout.listphrase;
	}

	@Override
	public Class<?> getNextClass() {
		return null;
	}

	/**
	 * Deletes the whole cache directory, the directory included; any exception is only printed.
	 */
	public void clearCache(Context context) {
		try {
			File dir = context.getCacheDir();

			if (dir!= null && dir.isDirectory())
	    		deleteRecursively(dir);
		} catch (Exception e) { 
			e.printStackTrace();
	    }
	}

	@Override
	public BaseItemAdapter createAdapter() {
		return new PhraseAdapter(this);
	}

	//Summary: start playing the audio at the given path
	public final void playAudio(String path) {
		mediaPlayer.reset();
		// set the type for the media player - this is a music stream
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		try {
			mediaPlayer.setDataSource(path);
			mediaPlayer.setLooping(false);
			mediaPlayer.prepareAsync(); // use non-blocking version for stream
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			Log.w("loadDataStream", e.toString());
		}
	}

	//Save audio data to temporary file for playback
	public final String saveToTempFile(byte[] audioData)
	{
		String filePath = null;
		try {
			clearCache(this);
			File tempFile = File.createTempFile("test", "mp3", getCacheDir());
			tempFile.deleteOnExit();
			try (FileOutputStream fos = new FileOutputStream(tempFile)) {
				fos.write(audioData);
			}
			filePath = tempFile.getPath();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return filePath;
	}

	@Override
	public void onPhraseClick(AdapterView<?> parent, View view, int position) {
		try{
			// The row is marked and the player reset, and the list is redrawn so the loading bar
			// appears before playback begins.
			if(null != adapter){
				((PhraseAdapter) adapter).setPlayingPosition(position);
				((PhraseAdapter) adapter).pauseAndReset();
				adapter.notifyDataSetChanged();
			}
			// The adapter is used outside the null check; any exception here, a null adapter
			// included, is caught and printed below.
			Phrase romajiPhrase =(Phrase) adapter.getItem(position);
			playPhrase(romajiPhrase);
		}catch(Exception e){
			e.printStackTrace();

		}
		
	}
	
	/**
	 * Source order: audio bytes from the database, then a cached file, then a stream URL if a
	 * network is present; otherwise a toast is shown and nothing plays.
	 */
	public void playPhrase(Phrase phrase) {
		if(null != mediaPlayer) {
			mediaPlayer.reset();

			DatabaseHelper db = DatabaseHelper.getInstance();
			byte[] audioData = db.getAudio(phrase.getId());
			String filePath = null;

			if (audioData != null) {
				filePath = saveToTempFile(audioData);
			} else {
				if (AppUtils.isCached(phrase.getFileName())) {
					filePath = AppUtils.getCachedPath(phrase.getFileName());
				} else if (AppUtils.isNetworkAvailable()) {
					String streamUrl = AppUtils.getStreamUrl(phrase.getFileName());
					filePath = streamUrl;
				} else {
					AppUtils.showToast(this, getString(R.string.NotNetwork));
				}
			}
			if (null != filePath) {
				playAudio(filePath);
			}
		}
	}

	@Override
	public void applyBannerSettings(AdManager manager) {
		// Turns on a Google banner, with a second id from Z kept as the fallback banner id.
		manager.useGoogle=true;
		manager.useBanner=true;
		manager.bannerAdId= Z.getInstance().googleBanner1();
		manager.fallbackBannerAdId= Z.getInstance().faceBanner1();
	}

	/**
	 * Deletes depth first and returns false at the first child that cannot be deleted, leaving the
	 * rest in place; the directory itself is deleted last.
	 */
	public boolean deleteRecursively(File dir) {
		if (dir!= null && dir.isDirectory()) {
			String[] children = dir.list();
			for (int i=0; i<children.length; i++) {
				boolean success = deleteRecursively(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}
		}
		return dir.delete();
	}
}
