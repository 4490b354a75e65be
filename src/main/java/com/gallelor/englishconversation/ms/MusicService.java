/*
 * Plays lesson audio as a background service, driven by start commands that carry an ACTION extra
 * and by broadcasts from the notification's buttons. A playlist is loaded from the database per
 * group in updatePlaylist, and the category's type decides whether its entries are Lesson items
 * played from a local path or URL or Category items read from the expansion zip file. Each track
 * change goes through startPlayback, which rebuilds the MediaPlayer, announces the entry, updates
 * the foreground notification and remote control client, and prepares asynchronously until
 * onPrepared marks the state Playing. The PlayerState field, currentIndex and the shared playlist
 * tie these methods together, while audio focus and phone call callbacks pause or resume the same
 * player. Progress and detail broadcasts let screens follow the position, duration, repeat flag
 * and current entry.
 */
package com.gallelor.englishconversation.ms;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.RemoteControlClient;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiManager.WifiLock;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.gallelor.englishconversation.R;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

import app.lesson.listeners.Lesson;
import app.database.DatabaseHelper;
import app.model.Category;
import app.model.MediaCategory;
import app.music.AudioFocusHelper;
import app.music.AudioFocusListener;
import app.music.TogglePlaybackReceiver;
import app.music.Marker;
import app.music.OpenDetailReceiver;
import app.music.PreviousTrackReceiver;
import app.music.NextTrackReceiver;
import app.music.ResetRunnable;
import app.music.StopServiceReceiver;
import app.music.TrackInfo;
import app.music.UpdateRunnable;
import app.rating.AppUtils;
import com.android.vending.expansion.zipfile.ZipResourceFile;
import com.android.vending.expansion.zipfile.APKExpansionSupport;
import androidx.core.app.NotificationCompat;

/**
 * Implements the player, audio focus and Marker callbacks itself, so the one service instance
 * receives prepared, completion and error events from each MediaPlayer it creates and focus
 * changes from the helper.
 */
public class MusicService extends Service implements OnCompletionListener,
		OnPreparedListener, OnErrorListener, AudioFocusListener,
		Marker {
	/**
	 * When true, onCompletion seeks back to 0 and restarts the same track instead of advancing.
	 * toggleRepeat flips it, and every progress and detail broadcast carries it under SETTING_KEY.
	 */
	public boolean repeatEnabled = false;
	/**
	 * Extra key read by onStartCommand to choose which command to run.
	 */
	public static String ACTION_KEY = "ACTION";
	public static String LESSON_KEY = "lesson";
	public static String CATEGORY_KEY = "CATEGORY_DOA";
	public static String STATE_NEXT_BACK_KEY = "SATE_NEXT_BACK";
	public static String PAUSE_VALUE = "PAUSE";
	public static String PLAY_VALUE = "PLAY";
	public static String BACK_VALUE = "BACK";
	public static String NEXT_VALUE = "NEXT";
	/**
	 * Extra key with two uses: the notification buttons put a PLAY, PAUSE, NEXT or BACK value in
	 * it, while broadcastDetail puts a boolean in it that is true whenever the state isn't
	 * Playing.
	 */
	public static String STATE_KEY = "STATE";
	public static String TOTAL_TIME_KEY = "TOTAL_TIME";
	public static String SETTING_KEY = "SETTING";
	public static String CURRENT_TIME_KEY = "CURRENT_TIME";
	/**
	 * Broadcast actions. The service registers receivers for STATE, NEXT, BACK, STOP and
	 * START_MAIN, and sends FINISH, DETAIL, LESSON, TIME and STOP itself.
	 */
	public static String BACK_INTENT_ACTION = "CONVERSATION_EXAMPLE_VI_INTENT_BACK";
	public static String NEXT_INTENT_ACTION = "CONVERSATION_EXAMPLE_VI_INTENT_NEXT";
	public static String STATE_INTENT_ACTION = "CONVERSATION_EXAMPLE_VI_INTENT_STATE";
	public static String FINISH_INTENT_ACTION = "CONVERSATION_EXAMPLE_VI_INTENT_FINISH";
	public static String DETAIL_INTENT_ACTION = "CONVERSATION_EXAMPLE_VI_INTENT_DETAIL";
	public static String LESSON_INTENT_ACTION = "CONVERSATION_EXAMPLE_VI_INTENT_LESSON";
	public static String STOP_INTENT_ACTION = "CONVERSATION_EXAMPLE_VI_INTENT_STOP";
	public static String TIME_INTENT_ACTION = "CONVERSATION_EXAMPLE_VI_INTENT_TIME";
	public static String START_MAIN_INTENT_ACTION = "CONVERSATION_EXAMPLE_VI_INTENT_START_MAIN";
	/**
	 * Null until createMediaPlayer runs. startPlayback releases and recreates it for each track,
	 * and releaseMediaPlayer sets it back to null.
	 */
	public MediaPlayer mediaPlayer = null;
	// our AudioFocusHelper object, if it's available (it's available on SDK
	// level >= 8)
	// If not available, this will be null. Always check for null before using!
	public AudioFocusHelper audioFocusHelper = null;
	public enum PlayerState {
		Retrieving,
		Stopped, // media player is stopped and not prepared to play
		Preparing, // media player is preparing...
		Playing, // playback active (media player ready!). (but the media player
					// may actually be
		// paused in this state if we don't have audio focus. But we stay in
		// this state
		// so that we know we have to resume playback once we get focus back)
		Paused
		// playback paused (media player ready!)
	};
	/**
	 * Retrieving lasts until updatePlaylist has the first list. Until then play, pause and
	 * prepareCurrentSong only set startPlayingAfterRetrieve, and updatePlaylist carries out the
	 * play request that is waiting.
	 */
	public PlayerState state = PlayerState.Retrieving;
	// if in Retrieving mode, this flag indicates whether we should start
	// playing immediately
	// when we are ready or not.
	public boolean startPlayingAfterRetrieve = false;

	enum PauseReason {
		UserRequest, // paused by user request
		FocusLoss, // paused because of audio focus loss
	};
	/**
	 * Playback position in milliseconds, refreshed each progress tick and set to 0 whenever the
	 * player isn't playing.
	 */
	public int currentPosition;
	/**
	 * Index into playlist. It is -1 right after a new playlist loads, and next and previous wrap
	 * around at the ends.
	 */
	public int currentIndex;
	/**
	 * Last call state seen by PhoneCallListener. It is compared with the new state so playback
	 * resumes only after a call that was actually off-hook.
	 */
	public int phoneCallState = TelephonyManager.CALL_STATE_IDLE;
	// why did we pause? (only relevant if mState == State.Paused)
	public PauseReason pauseReason = PauseReason.UserRequest;
	// do we have audio focus?
	enum AudioFocus {
		NoFocusNoDuck, // we don't have audio focus, and can't duck
		NoFocusCanDuck, // we don't have focus, but can play at a low volume
		// ("ducking")
		Focused
		// we have full audio focus
	}
	/**
	 * Read by applyVolume to decide between pausing, ducking to 0.1 volume or full volume.
	 */
	public AudioFocus audioFocus = AudioFocus.NoFocusNoDuck;
	/**
	 * Built in startPlayback as "number. title", for example "3. Greetings", and shown in the
	 * notification.
	 */
	public String currentTitle = "";
	/**
	 * Whether our music stream is streaming from the network
	 */
	public boolean streaming = false;
	// The component name of MusicIntentReceiver, for use with media button and
	// remote control
	// APIs
	public ComponentName mediaButtonReceiver;
	public AudioManager audioManager;
	public NotificationManager notificationManager;
	public TelephonyManager telephonyManager;
	public PhoneCallListener phoneListener;
	/**
	 * Used for notify, cancel and startForeground; updateNotificationText passes the literal 1,
	 * which matches it.
	 */
	public final int notificationId = 1;
	// WifiLock to hold when we're streaming
	public WifiLock wifiLock;
	// Our current data info
	public ArrayList<Object> playlist;
	// Our remote control client
	public RemoteControlClient remoteControlClient;

	public MusicService() {
	}

	/**
	 * Returns null, so the service can't be bound; all control goes through start commands and
	 * broadcasts.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Advances to the next track unless repeat is on. Either way, it then broadcasts FINISH with
	 * NEXT_VALUE.
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {
		if (repeatEnabled == false) {
			playNext();
		} else {
			mediaPlayer.seekTo(0);
			mediaPlayer.start();
		}
		Intent newIntent = new Intent(FINISH_INTENT_ACTION);
		newIntent.putExtra(STATE_NEXT_BACK_KEY, NEXT_VALUE);
		sendBroadcast(newIntent);
	}

	@Override
	public void onCreate() {
		// Any exception here is only logged, and the steps after the failing one are skipped.
		try {
			Log.i("CONVERSATION", "debug: Creating service");
			// Create the Wifi lock (this does not acquire the lock, this just
			// creates it)
			wifiLock = ((WifiManager) getApplicationContext().getSystemService(
					Context.WIFI_SERVICE)).createWifiLock(
					WifiManager.WIFI_MODE_FULL, "mylock");
			// Held once however many tracks stream, so one release lets it go.
			wifiLock.setReferenceCounted(false);
			// These system services are fetched once and reused by the playback and notification
			// methods.
			notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			// create the Audio Focus Helper, if the Audio Focus feature is
			// available (SDK 8 or above)
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
				// Passes this service as the listener, so the helper's focus changes arrive in
				// onFocusGained and onFocusLost.
				audioFocusHelper = new AudioFocusHelper(this
						.getApplicationContext(), this);
			} else {
				// no audio focus on earlier versions, so don't even bother
				// trying to use it
				audioFocus = AudioFocus.Focused;
			}
			albumArt = BitmapFactory.decodeResource(getResources(),
					R.drawable.dummy_album_art);
			// Component handed to AudioManager and to the remote control client's media button
			// intent in startPlayback.
			mediaButtonReceiver = new ComponentName(this,
					MusicIntentReceiver.class);
			// Each receiver is given this service and routes notification button clicks back to
			// it. onDestroy unregisters all five.
			registerReceiver(stateReceiver, new IntentFilter(
					STATE_INTENT_ACTION));
			registerReceiver(nextReceiver, new IntentFilter(NEXT_INTENT_ACTION));
			registerReceiver(backReceiver, new IntentFilter(BACK_INTENT_ACTION));
			registerReceiver(stopReceiver, new IntentFilter(STOP_INTENT_ACTION));
			registerReceiver(startMainReceiver, new IntentFilter(
					START_MAIN_INTENT_ACTION));
			// Starts call-state callbacks so playback pauses during calls.
			registerPhoneListener();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Marks the state Stopped before releasing anything, then frees the player, Wifi lock and
	 * focus, and finally removes receivers, the notification and the phone listener.
	 */
	@Override
	public void onDestroy() {
		state = PlayerState.Stopped;
		releaseMediaPlayer(true);
		abandonAudioFocus();
		try {
			if (stateReceiver != null)
				unregisterReceiver(stateReceiver);
			if (nextReceiver != null)
				unregisterReceiver(nextReceiver);
			if (backReceiver != null)
				unregisterReceiver(backReceiver);
			if (startMainReceiver != null)
				unregisterReceiver(startMainReceiver);
			if (notification != null) {
				notificationManager.cancel(notificationId);
			}
			if (stopReceiver != null)
				unregisterReceiver(stopReceiver);
			// LISTEN_NONE stops further call-state callbacks to this listener.
			if (telephonyManager != null)
				telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// Returning true marks the error as handled, so MediaPlayer does not go on to call
		// onCompletion, and the playlist does not advance on its own after an error.
		Log.e("CONVERSATION", "Error: what=" + String.valueOf(what) + ", extra="
				+ String.valueOf(extra));
		return true;
	}

	/**
	 * Reached only after prepareAsync in startPlayback. The notification already exists by then,
	 * because startPlayback built it before preparing.
	 */
	@Override
	public void onPrepared(MediaPlayer player) {
		// The media player is done preparing; restart the progress thread.
		state = PlayerState.Playing;
		updateNotificationText(this.currentTitle);
		try {
			if (playerThread != null) {
				playerThread.interrupt();
				playerThread = null;
			}
			if (handler != null) {
				handler.removeCallbacksAndMessages(progressUpdater);
			}
			// A fresh thread is started for each prepared track after any earlier one has been
			// interrupted.
			playerThread = new Thread(new ResetRunnable(this));
			playerThread.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Called when we receive an Intent. When we receive an intent sent to us
	 * via startService(), this is the method that gets called. So here we react
	 * appropriately depending on the Intent's action, which specifies what is
	 * being requested of us.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		try {
			// A null intent or a missing ACTION extra throws inside the try, so the command is
			// only logged and ignored.
			String action = (String) intent.getExtras().get(ACTION_KEY);
			// Both the PLAY and URL actions go to prepareCurrentSong. The SEEKBAR action takes an
			// int in milliseconds, while SEEK_MP3 takes a time string.
			if (action.equals("CONVERSATION_EXAMPLE_VI_TOGGLE_PLAYBACK"))
				togglePlayback();
			else if (action.equals("CONVERSATION_EXAMPLE_VI_ACTION_PLAY"))
				prepareCurrentSong();
			else if (action.equals("CONVERSATION_EXAMPLE_VI_ACTION_PAUSE"))
				pause();
			else if (action.equals("CONVERSATION_EXAMPLE_VI_ACTION_SKIP"))
				playNext();
			else if (action.equals("CONVERSATION_EXAMPLE_VI_ACTION_STOP"))
				stop();
			else if (action.equals("CONVERSATION_EXAMPLE_VI_ACTION_REWIND"))
				playPrevious();
			else if (action.equals("CONVERSATION_EXAMPLE_VI_CONVERSATION_ACTION_URL"))
				prepareCurrentSong();
			else if (action.equals("CONVERSATION_EXAMPLE_VI_ACTION_DETAIL"))
				broadcastDetail();
			else if (action.equals("CONVERSATION_EXAMPLE_VI_ACTION_CHANGE_SEEKBAR")) {
				seekToPosition(intent);
			} else if (action.equals("CONVERSATION_EXAMPLE_VI_ACTION_CHANGE_LIST")) {
				updatePlaylist(intent);
			}else if (action.equals("CONVERSATION_EXAMPLE_VI_ACTION_SELECT")) {
				selectSong(intent);
			} else if (action.equals("CONVERSATION_EXAMPLE_VI_ACTION_SETTING")) {
				toggleRepeat();
			} else if (action.equals("CONVERSATION_EXAMPLE_VI_ACTION_SEEK_MP3")) {
				seekFromIntent(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// START_NOT_STICKY means the system does not recreate the service after killing it until a
		// new start command arrives.
		return START_NOT_STICKY;
	}

	@Override
	public void onTaskRemoved(Intent rootIntent) {
		super.onTaskRemoved(rootIntent);
		// Removes the notification when the app's task is removed, but does not stop playback
		// here.
		if (notification != null) {
			notificationManager.cancel(notificationId);
		}
	}

	/**
	 * Releases resources used by the service for playback. This includes the
	 * "foreground service" status and notification, the wake locks and
	 * possibly the MediaPlayer.
	 * 
	 * @param releaseMediaPlayer
	 *            Indicates whether the Media Player should also be released or
	 *            not
	 */
	public void releaseMediaPlayer(boolean releaseMediaPlayer) {
		// stop being a foreground service
		stopForeground(true);

		// stop and release the Media Player, if it's available
		if (releaseMediaPlayer && mediaPlayer != null) {
			// Pausing and resetting before release ensures nothing is still playing when the
			// object is freed. Setting the field to null makes the next createMediaPlayer build a
			// new player.
			if (mediaPlayer.isPlaying())
				mediaPlayer.pause();
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		}

		// we can also release the Wifi lock, if we're holding it
		if (wifiLock.isHeld())
			wifiLock.release();
	}

	/**
	 * Resumes only in the Playing state, the state kept when focus loss forced a pause, by letting
	 * applyVolume restart at full volume.
	 */
	@Override
	public void onFocusGained() {
		audioFocus = AudioFocus.Focused;
		if (state == PlayerState.Playing) {
			applyVolume();
		}
	}

	// //////////////////////AUDIO FOCUS//////////////////////
	@Override
	public void onFocusLost(boolean canDuck) {
		// Touches the player only if it is playing. applyVolume then pauses it when ducking isn't
		// allowed, or drops it to 0.1 when it is.
		audioFocus = canDuck ? AudioFocus.NoFocusCanDuck
				: AudioFocus.NoFocusNoDuck;
		// start/restart/pause media player with new focus settings
		if (mediaPlayer != null && mediaPlayer.isPlaying())
			applyVolume();
	}

	/**
	 * Requests focus only when not already Focused and a helper exists. A refused request leaves
	 * audioFocus unchanged.
	 */
	public void tryToGetAudioFocus() {
		if (audioFocus != AudioFocus.Focused && audioFocusHelper != null
				&& audioFocusHelper.requestFocus()) {
			audioFocus = AudioFocus.Focused;
		}
	}

	/**
	 * Gives up focus only if held. The state drops to NoFocusNoDuck only when the helper reports
	 * success.
	 */
	public void abandonAudioFocus() {
		if (audioFocus == AudioFocus.Focused && audioFocusHelper != null
				&& audioFocusHelper.abandonFocus()) {
			audioFocus = AudioFocus.NoFocusNoDuck;
		}
	}

	/**
	 * Keeps the listener in a field so onDestroy can unregister this same instance.
	 */
	public void registerPhoneListener() {
		phoneListener = new PhoneCallListener();
		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		telephonyManager.listen(phoneListener,
				PhoneStateListener.LISTEN_CALL_STATE);
	}

	/**
	 * Replaced on each onPrepared after the previous thread is interrupted.
	 */
	public Thread playerThread;
	/**
	 * Created while the service object is constructed, so it posts to that thread's looper.
	 * updatePlaybackProgress reposts progressUpdater on it every 1000 ms.
	 */
	public Handler handler = new Handler();
	public Runnable progressUpdater = new UpdateRunnable(MusicService.this);

	/**
	 * Track length in milliseconds, 0 while not playing.
	 */
	public int duration;

	/**
	 * Opened lazily by openSongDescriptor, and stays null if opening fails.
	 */
	public ZipResourceFile expansionFile;

	/**
	 * getType() selects what playlist holds. Nonzero means Lesson entries played from a URL, and
	 * zero means Category entries played from the expansion file. Every cast of a playlist item
	 * relies on this pairing.
	 */
	public MediaCategory category;

	/**
	 * Built once by updateNotification and reused afterward. Non-null means a notification was
	 * posted that onDestroy or onTaskRemoved should cancel.
	 */
	public Notification notification = null;

	public BroadcastReceiver stateReceiver = new TogglePlaybackReceiver(this);
	public BroadcastReceiver nextReceiver = new NextTrackReceiver(this);
	
	public BroadcastReceiver startMainReceiver = new OpenDetailReceiver(this);


	public BroadcastReceiver stopReceiver = new StopServiceReceiver(this);

	public BroadcastReceiver backReceiver = new PreviousTrackReceiver(this);

	public Bitmap albumArt;

	public void toggleRepeat() {
		this.repeatEnabled = !this.repeatEnabled;
	}

	/**
	 * Sends DETAIL with the category, position, duration, repeat flag, the current playlist entry
	 * and a boolean that is true whenever the state isn't Playing.
	 */
	public void broadcastDetail() {
		MediaCategory category = null;
		Lesson lesson = null;
		Category duanOfAnh = null;
		Intent sendIntent = new Intent(DETAIL_INTENT_ACTION);
		if (this.category != null) {
			category = this.category;
			sendIntent.putExtra(CATEGORY_KEY, category);
		}

		sendIntent.putExtra(CURRENT_TIME_KEY, currentPosition);
		sendIntent.putExtra(TOTAL_TIME_KEY, duration);
		sendIntent.putExtra(SETTING_KEY, repeatEnabled);

		// With currentIndex -1, as right after a playlist change, no entry is attached and only
		// the timing and state extras are sent.
		if (playlist != null && currentIndex != -1) {
			if (category.getType() != 0) {
				lesson = (Lesson) playlist.get(currentIndex);
			} else {
				duanOfAnh = (Category) playlist.get(currentIndex);
			}
		}
		if (lesson != null) {
			sendIntent.putExtra(LESSON_KEY, lesson);
		} else if (duanOfAnh != null) {
			sendIntent.putExtra(LESSON_KEY, duanOfAnh);
		}
		// True for Paused, Stopped, Preparing and Retrieving; false only while Playing.
		sendIntent.putExtra(STATE_KEY,
				state == PlayerState.Playing ? false : true);
		sendBroadcast(sendIntent);
	}

	/**
	 * Paused and Stopped go to play. Playing, Preparing and Retrieving go to pause, and in
	 * Retrieving pause only clears the pending start flag.
	 */
	public void togglePlayback() {
		if (state == PlayerState.Paused || state == PlayerState.Stopped) {
			play();
		} else {
			pause();
		}
	}

	/**
	 * Passes false, so stopAndFinish acts only from Playing or Paused.
	 */
	public void stop() {
		stopAndFinish(false);
	}

	/**
	 * Wraps from the last index to 0; for example, with 5 entries, index 4 becomes 0. Lesson lists
	 * then go through playSongAt, while Category lists open the track from the expansion file.
	 */
	public void playNext() {
		if (this.category.getType() != 0) {
			if (currentIndex != playlist.size() - 1) {
				currentIndex++;
			} else {
				currentIndex = 0;
			}
			playSongAt(currentIndex);
		} else {
			if (currentIndex != playlist.size() - 1) {
				currentIndex++;
			} else {
				currentIndex = 0;
			}
			Category talk = (Category) playlist.get(currentIndex);
			AssetFileDescriptor assetFileDescriptor = null;
			// Ids 1–5, 35–39 and 69–73 use kind 1 in buildFileName, and every other id uses kind
			// 2.
			if ((1 <= talk.getId() && talk.getId() <= 5)
					|| (35 <= talk.getId() && talk.getId() <= 39)
					|| (69 <= talk.getId() && talk.getId() <= 73)) {
				tryToGetAudioFocus();
				assetFileDescriptor = openSongDescriptor(1, talk);
			} else {
				tryToGetAudioFocus();
				assetFileDescriptor = openSongDescriptor(2, talk);
			}
			// A null descriptor, such as when the expansion file can't be opened, makes
			// startPlayback announce the entry and return without preparing.
			startPlayback(null, assetFileDescriptor);
		}
	}

	/**
	 * Order matters: the old player is discarded, a new one is built, the entry is announced, the
	 * source is set, the notification and remote client are updated, and preparation starts.
	 * onPrepared then finishes the transition to Playing.
	 */
	public void startPlayback(String url,
			AssetFileDescriptor assetFileDescriptor) {
		// Releasing first makes createMediaPlayer build a new player with the listeners attached,
		// instead of only resetting the old one.
		if (mediaPlayer != null) {
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		createMediaPlayer();
		Lesson lesson = null;
		Category talk = null;
		TrackInfo item = null;
		// Stays Stopped if the method returns early or throws before preparation starts.
		state = PlayerState.Stopped;
		Intent sendIntent = null;
		// The LESSON broadcast goes out before any source is checked, so screens learn the new
		// entry even when nothing will play.
		if (category.getType() != 0) {
			sendIntent = new Intent(LESSON_INTENT_ACTION);
			Lesson currentLesson = (Lesson) playlist.get(currentIndex);
			sendIntent.putExtra(LESSON_KEY, currentLesson);
		} else {
			sendIntent = new Intent(LESSON_INTENT_ACTION);
			Category currentLesson = (Category) playlist.get(currentIndex);
			sendIntent.putExtra(LESSON_KEY, (Serializable) currentLesson);
		}
		sendBroadcast(sendIntent);
		try {
			if (category.getType() != 0) {
				lesson = (Lesson) playlist.get(currentIndex);
			} else {
				talk = (Category) playlist.get(currentIndex);
			}
			// The category type chooses the source: Lesson lists use the url string, and Category
			// lists use the descriptor's offset and length inside the zip file.
			if (url != null || assetFileDescriptor != null) {
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				if (category.getType() != 0) {
					mediaPlayer.setDataSource(url);
				} else {
					mediaPlayer.setDataSource(
							assetFileDescriptor.getFileDescriptor(),
							assetFileDescriptor.getStartOffset(),
							assetFileDescriptor.getLength());
				}
				if (url != null)
					streaming = url.startsWith("http:")
							|| url.startsWith("https:");

				if (lesson != null) {
					item = new TrackInfo(0, null, lesson.getTitle(), null, 0);
				} else {
					item = new TrackInfo(0, null, talk.getTitle(), null,
							0);
				}
			} else {
				// No source (the track's file is missing): nothing to prepare or describe.
				return;
			}
			// Lesson titles use getPosition and Category titles use getId, so the number shown
			// depends on the list type.
			if (category.getType() != 0) {
				Lesson currentLesson = (Lesson) playlist.get(currentIndex);
				currentTitle = currentLesson.getPosition() + ". "
						+ currentLesson.getTitle();
			} else {
				Category currentLesson = (Category) playlist.get(currentIndex);
				currentTitle = currentLesson.getId() + ". "
						+ currentLesson.getTitle();
			}
			// Marked Preparing before prepareAsync, so togglePlayback during preparation goes to
			// pause.
			state = PlayerState.Preparing;
			// The first call builds the notification and makes the service foreground; later calls
			// only update its text and icon.
			updateNotification(true, currentTitle);
			// Registers the media button component again on every track change.
			audioManager.registerMediaButtonEventReceiver(
					mediaButtonReceiver);
			// The remote control client is created once and reused for every later track.
			if (remoteControlClient == null) {
				/*
				 * Let's register a media button listeners. The media button
				 * listeners registered in the xml manifest only work when our
				 * app is killed.
				 */
				Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON);
				// Targets the receiver component explicitly, so media button events reach it
				// through the PendingIntent.
				intent.setComponent(mediaButtonReceiver);
				/* Attach it to our remote control client */
				remoteControlClient = new RemoteControlClient(PendingIntent
						.getBroadcast(getApplicationContext(), 0, intent, 0));
				audioManager.registerRemoteControlClient(remoteControlClient);
			}
			// Reports playing and enables play, pause, stop, next and previous keys even though
			// the track is still preparing.
			remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
			remoteControlClient
					.setTransportControlFlags(RemoteControlClient.FLAG_KEY_MEDIA_PLAY
							| RemoteControlClient.FLAG_KEY_MEDIA_PAUSE
							| RemoteControlClient.FLAG_KEY_MEDIA_STOP
							| RemoteControlClient.FLAG_KEY_MEDIA_NEXT
							| RemoteControlClient.FLAG_KEY_MEDIA_PREVIOUS);
			
			// TrackInfo was built with only a title, so the artist is null and the duration is 0
			// here. The album is set to the app name.
			RemoteControlClient.MetadataEditor metaBuilder = remoteControlClient.editMetadata(true);
			metaBuilder.putString(MediaMetadataRetriever.METADATA_KEY_ARTIST, item.getArtist());
			metaBuilder.putString(MediaMetadataRetriever.METADATA_KEY_ALBUM, getString(R.string.app_name));
			metaBuilder.putString(MediaMetadataRetriever.METADATA_KEY_TITLE, item.getTitle());
			metaBuilder.putLong(MediaMetadataRetriever.METADATA_KEY_DURATION, item.getDuration());
			metaBuilder.apply();
			// Returns at once; the player calls onPrepared later on success, or onError on
			// failure.
			mediaPlayer.prepareAsync();
			// The Wifi lock is held only while streaming and released otherwise. Because it isn't
			// reference counted, repeated acquires need only one release.
			if (streaming)
				wifiLock.acquire();
			else if (wifiLock.isHeld())
				wifiLock.release();
		} catch (IOException ex) {
			Log.e("MusicService", "IOException playing NEXT song: " + ex.getMessage());
			ex.printStackTrace();
		}
	}

	/**
	 * For Lesson lists it steps back with wraparound, so from index 0 of 10 it moves to 9. If the
	 * URI is remote and there is no network, the index is moved forward again (from 9 back to 0)
	 * and a toast is shown.
	 */
	public void playPrevious() {
		AssetFileDescriptor assetFileDescriptor = null;
		if (category.getType() != 0) {
			if (playlist != null) {
				if (currentIndex != 0) {
					currentIndex--;
				} else {
					currentIndex = playlist.size() - 1;
				}
				Lesson currentLesson = (Lesson) playlist.get(currentIndex);
				// When isLessonRemote returns false, the local file path is used, for example
				// au42.mp3 for number 42. Otherwise the remote URL is used.
				if (AppUtils.isLessonRemote(currentLesson.getNumber()) == false) {
					currentUri = Uri.parse(AppUtils
							.getLocalPath("au"
									+ currentLesson.getNumber()
									+ ".mp3"));
				} else {
					currentUri = Uri.parse(AppUtils.getRemoteUrl(currentLesson.getNumber()));
				}
				// Non-http URIs, meaning local files, skip the network check and play at once.
				if (currentUri.toString().startsWith("http"))
					if (AppUtils.isNetworkAvailable()) {
						startPlayback(currentUri.toString(), null);
					} else {
						if (currentIndex != playlist.size() - 1) {
							currentIndex++;
						} else {
							currentIndex = 0;
						}
						Toast.makeText(getApplicationContext(),
								getString(R.string.no_network_conect),
								Toast.LENGTH_SHORT).show();
					}
				else
					startPlayback(currentUri.toString(), null);
			}
		} else {
			// Wraps to the end by first setting the index to the size; with 6 entries, 0 becomes
			// 6, then 5.
			if (currentIndex == 0)
				currentIndex = playlist.size();
			currentIndex--;
			Category currenLesson = (Category) playlist.get(currentIndex);

			if ((1 <= currenLesson.getId() && currenLesson.getId() <= 5)
					|| (35 <= currenLesson.getId() && currenLesson
							.getId() <= 39)
					|| (69 <= currenLesson.getId() && currenLesson
							.getId() <= 73)) {
				tryToGetAudioFocus();
				assetFileDescriptor = openSongDescriptor(1, currenLesson);
			} else {
				tryToGetAudioFocus();
				assetFileDescriptor = openSongDescriptor(2, currenLesson);
			}
			startPlayback(null, assetFileDescriptor);
		}
	}

	/**
	 * In Retrieving it only records the request, which updatePlaylist replays once a list is
	 * loaded. Paused resumes in place through applyVolume, which restarts the player at the volume
	 * allowed by focus.
	 */
	public void play() {
		// A request to play when we are in Retrieving state means that we
		// should start playing when retrieving is done.
		if (state == PlayerState.Retrieving) {
			// Cleared so the deferred start resolves its URI again from the current entry.
			currentUri = null;
			startPlayingAfterRetrieve = true;
			return;
		}
		tryToGetAudioFocus();
		if (state == PlayerState.Stopped) {
			startPlayback(null, null);
		} else if (state == PlayerState.Paused) {
			state = PlayerState.Playing;
			updateNotification(true, this.currentTitle + " (playing)");
			applyVolume();
		}
		if (remoteControlClient != null)
			remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
	}

	/**
	 * Only Playing actually pauses the player. The remote client state and the DETAIL broadcast
	 * are updated in every non-Retrieving state.
	 */
	public void pause() {
		if (state == PlayerState.Retrieving) {
			// if we are retrieving, pause means we should cancel the
			// 'start playing immediately'
			// request that we have when preparation is done
			startPlayingAfterRetrieve = false;
			return;
		}
		if (state == PlayerState.Playing) {
			state = PlayerState.Paused;
			mediaPlayer.pause();
			updateNotification(false, currentTitle);
		}
		if (remoteControlClient != null)
			remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PAUSED);
		broadcastDetail();
	}

	public Uri currentUri = null;

	/**
	 * Needs notification to be non-null, since it writes into bigContentView; it is only called
	 * from onPrepared, after startPlayback has built the notification.
	 */
	@TargetApi(16)
	public void updateNotificationText(String title) {
		Intent intent = new Intent(START_MAIN_INTENT_ACTION);
		PendingIntent.getBroadcast(
				this.getApplicationContext(), 0, intent, 0);
		notification.bigContentView.setTextViewText(R.id.textViewNotifItem,
				title);
		notificationManager.notify(1, notification);
	}

	/**
	 * Works only on Lesson lists. In Retrieving it just resolves the URI and sets the start flag;
	 * otherwise it resolves the URI, shows a toast and returns if the URI is remote and the
	 * network is down, or starts playback.
	 */
	public void playCurrentSong() {
		if (state == PlayerState.Retrieving) {
			Lesson currentLesson = (Lesson) playlist.get(currentIndex);
			if (AppUtils.isLessonRemote(currentLesson.getNumber()) == false) {
				currentUri = Uri.parse(AppUtils
						.getLocalPath("au"
									+ currentLesson.getNumber()
								+ ".mp3"));
			} else {
				currentUri = Uri.parse(AppUtils.getRemoteUrl(currentLesson.getNumber()));
			}
			startPlayingAfterRetrieve = true;
			return;
		} else if (state == PlayerState.Playing || state == PlayerState.Stopped
				|| state == PlayerState.Paused
				|| state == PlayerState.Preparing) {
			Lesson currentLesson = (Lesson) playlist.get(currentIndex);
			tryToGetAudioFocus();
			if (AppUtils.isLessonRemote(currentLesson.getNumber()) == false) {
				currentUri = Uri.parse(AppUtils
						.getLocalPath("au"
									+ currentLesson.getNumber()
								+ ".mp3"));
			} else {
				currentUri = Uri.parse(AppUtils.getRemoteUrl(currentLesson.getNumber()));
			}
			if (currentUri.toString().startsWith("http")
					&& AppUtils.isNetworkAvailable() == false) {
				Toast.makeText(getApplicationContext(),
						getString(R.string.no_network_conect),
						Toast.LENGTH_SHORT).show();
				return;
			}
			startPlayback(currentUri.toString(), null);
		}
	}

	/**
	 * Same as playCurrentSong, except Paused resumes the prepared track in place, with a DETAIL
	 * broadcast, instead of restarting it.
	 */
	public void prepareCurrentSong() {
		if (state == PlayerState.Retrieving) {
			Lesson currentLesson = (Lesson) playlist.get(currentIndex);
			if (AppUtils.isLessonRemote(currentLesson.getNumber()) == false) {
				currentUri = Uri.parse(AppUtils
						.getLocalPath("au"
									+ currentLesson.getNumber()
								+ ".mp3"));
			} else {
				currentUri = Uri.parse(AppUtils.getRemoteUrl(currentLesson.getNumber()));
			}
			startPlayingAfterRetrieve = true;
			return;
		} else if (state == PlayerState.Paused) {
			state = PlayerState.Playing;
			updateNotification(true, currentTitle);
			broadcastDetail();
			applyVolume();
		} else if (state == PlayerState.Playing || state == PlayerState.Stopped
				|| state == PlayerState.Paused
				|| state == PlayerState.Preparing) {
			Lesson currentLesson = (Lesson) playlist.get(currentIndex);
			tryToGetAudioFocus();
			if (AppUtils.isLessonRemote(currentLesson.getNumber()) == false) {
				currentUri = Uri.parse(AppUtils
						.getLocalPath("au"
									+ currentLesson.getNumber()
								+ ".mp3"));
			} else {
				currentUri = Uri.parse(AppUtils.getRemoteUrl(currentLesson.getNumber()));
			}
			if (currentUri.toString().startsWith("http")
					&& AppUtils.isNetworkAvailable() == false) {
				Toast.makeText(getApplicationContext(),
						getString(R.string.no_network_conect),
						Toast.LENGTH_SHORT).show();
				return;
			}
			startPlayback(currentUri.toString(), null);
		}
	}

	/**
	 * Samples the player, broadcasts TIME and DETAIL, then reposts itself after 1000 ms. The loop
	 * ends once mediaPlayer is null, because nothing is reposted then.
	 */
	public final void updatePlaybackProgress() {
		try {
			if (mediaPlayer != null) {
				try {
					if (mediaPlayer.isPlaying()) {
						duration = mediaPlayer.getDuration();
						currentPosition = mediaPlayer.getCurrentPosition();
					} else {
						// A paused or stopped player reports 0 for both values, so screens see 0
						// while paused.
						duration = 0;
						currentPosition = 0;
					}
				} catch (Exception e) {
					e.printStackTrace();
					Log.w("ProgressUpdater", "primarySeekBarProgressUpdater error");
					duration = 0;
					currentPosition = 0;
				}
				Intent sendIntent = new Intent(TIME_INTENT_ACTION);
				sendIntent.putExtra(CURRENT_TIME_KEY, currentPosition);
				sendIntent.putExtra(TOTAL_TIME_KEY, duration);
				sendIntent.putExtra(SETTING_KEY, repeatEnabled);
				sendBroadcast(sendIntent);
				broadcastDetail();
				handler.postDelayed(progressUpdater, 1000);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void openExpansionFile() {
		try {
			// Asks for main version 11 and patch version 0, the same 11 that openSongDescriptor
			// puts in resource names. On IOException the field stays null.
			expansionFile = APKExpansionSupport.getAPKExpansionZipFile(this, 11, 0);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Creates the Media Player.
	 */
	public void createMediaPlayer() {
		// Setting listeners only at creation works because startPlayback always nulls the old
		// player first; the reset branch serves callers that keep an existing player.
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
			// Make sure the media player will acquire a wake-lock while
			// playing. If we don't do
			// that, the CPU might go to sleep while the song is playing,
			// causing playback to stop.
			mediaPlayer.setWakeMode(getApplicationContext(),
					PowerManager.PARTIAL_WAKE_LOCK);
			// we want the media player to notify us when it's ready preparing,
			// and when it's done
			// playing:
			mediaPlayer.setOnPreparedListener(this);
			mediaPlayer.setOnCompletionListener(this);
			mediaPlayer.setOnErrorListener(this);
		} else {
			mediaPlayer.reset();
		}
	}

	/**
	 * Finds the requested entry by id. Picking the current entry again does nothing. For Lesson
	 * lists a remote entry with no network restores the previous index, pauses and shows a toast;
	 * otherwise playCurrentSong runs. Category lists open the file from the expansion zip and
	 * start it.
	 */
	public void selectSong(Intent intent) {
		if (playlist == null || playlist.size() == 0)
			return;
		if (category.getType() != 0) {
			Lesson lesson = (Lesson) intent.getExtras().getSerializable(
					LESSON_KEY);
			Lesson lastLesson = null;
			// Saved so an offline rejection can put the selection back where it was.
			int lastIndex = currentIndex;
			if (currentIndex != -1)
				lastLesson = (Lesson) playlist.get(currentIndex);
			if (lastLesson != null) {
				if (lastLesson.getId() == lesson.getId()) {
					return;
				} else {
					// If no id matches, currentIndex keeps its old value and that entry is used.
					for (int i = 0; i < playlist.size(); i++) {
						Lesson cuurLesson = (Lesson) playlist.get(i);
						if (cuurLesson.getId() == lesson.getId()) {
							currentIndex = i;
							break;
						}
					}
					Lesson currLesson = (Lesson) playlist.get(currentIndex);
					if (AppUtils.isLessonRemote(currLesson.getNumber())
							&& (AppUtils.isNetworkAvailable() == false)) {
						Toast.makeText(getApplicationContext(),
								getString(R.string.no_network_conect),
								Toast.LENGTH_SHORT).show();
						pause();
						this.currentIndex = lastIndex;
						return;
					}
				}
			} else {
				for (int i = 0; i < playlist.size(); i++) {
					Lesson cuurLesson = (Lesson) playlist.get(i);
					if (cuurLesson.getId() == lesson.getId()) {
						currentIndex = i;
						break;
					}
				}
				Lesson currLesson = (Lesson) playlist.get(currentIndex);
				if (AppUtils.isLessonRemote(currLesson.getNumber())
						&& (AppUtils.isNetworkAvailable() == false)) {
					Toast.makeText(getApplicationContext(),
							getString(R.string.no_network_conect),
							Toast.LENGTH_SHORT).show();
					currentIndex = lastIndex;
					pause();
					return;
				}
			}
			playCurrentSong();
		} else {
			Category lesson = (Category) intent.getExtras().getSerializable(
					LESSON_KEY);
			AssetFileDescriptor assetFileDescriptor = null;
			Category lastLesson = null;
			if (currentIndex != -1)
				lastLesson = (Category) playlist.get(currentIndex);
			if (lastLesson != null) {
				if (lastLesson.getId() == lesson.getId()) {
					return;
				} else {
					for (int i = 0; i < playlist.size(); i++) {
						Category cuurLesson = (Category) playlist.get(i);
						if (cuurLesson.getId() == lesson.getId()) {
							currentIndex = i;
							break;
						}
					}
					Category currLesson = (Category) playlist.get(currentIndex);
					if ((1 <= currLesson.getId() && currLesson.getId() <= 5)
							|| (35 <= currLesson.getId() && currLesson
									.getId() <= 39)
							|| (69 <= currLesson.getId() && currLesson
									.getId() <= 73)) {
						tryToGetAudioFocus();
						assetFileDescriptor = openSongDescriptor(1, currLesson);
					} else {
						tryToGetAudioFocus();
						assetFileDescriptor = openSongDescriptor(2, currLesson);
					}
				}
			} else {
				for (int i = 0; i < playlist.size(); i++) {
					Category cuurLesson = (Category) playlist.get(i);
					if (cuurLesson.getId() == lesson.getId()) {
						currentIndex = i;
						break;
					}
				}
				Category currLesson = (Category) playlist.get(currentIndex);
				if ((1 <= currLesson.getId() && currLesson.getId() <= 5)
						|| (35 <= currLesson.getId() && currLesson
								.getId() <= 39)
						|| (69 <= currLesson.getId() && currLesson
								.getId() <= 73)) {
					tryToGetAudioFocus();
					assetFileDescriptor = openSongDescriptor(1, currLesson);
				} else {
					tryToGetAudioFocus();
					assetFileDescriptor = openSongDescriptor(2, currLesson);
				}
			}
			startPlayback(null, assetFileDescriptor);
		}
	}

	/**
	 * Uses the package name as the channel id. Called only on Android O and later from
	 * updateNotification; IMPORTANCE_NONE keeps the channel silent.
	 */
	public final String createNotificationChannel() {
		String CHANNEL_ID = this.getApplicationContext().getPackageName();
		NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
				"My Background Service",
				NotificationManager.IMPORTANCE_NONE);
		channel.setLightColor(Color.BLUE);
		channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
		NotificationManager notifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notifyManager.createNotificationChannel(channel);
		return CHANNEL_ID;
	}

	public void seekFromIntent(Intent intent) {
		// The time string format is described at seekToTimeString; a missing or non-string extra
		// gives null, and the failure is caught in onStartCommand.
		String position = intent.getExtras().getString(CURRENT_TIME_KEY);
		seekToTimeString(position);
	}

	public void seekToPosition(Intent intent) {
		// getInt gives 0 when the extra is missing, so such a request seeks to the start.
		int position = intent.getExtras().getInt(CURRENT_TIME_KEY);
		if (mediaPlayer != null) {
			mediaPlayer.seekTo(position);
		}
	}

	/**
	 * Seeks only while playing. The text must have at least two digits before the first colon,
	 * then two digits, one separator character and two more digits (hundredths), so "01:23.45"
	 * gives 1*60000 + 23*1000 + 45*10 = 83450 ms. Shorter text throws, and onStartCommand catches
	 * it.
	 */
	public void seekToTimeString(String position) {
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			String[] time = position.split(":");
			int minuse = Integer.parseInt(time[0].substring(0, 2));
			int second = Integer.parseInt(time[1].substring(0, 2));
			int mini = Integer.parseInt(time[1].substring(3, 5)) * 10;
			int dur = minuse * 60 * 1000 + second * 1000 + mini;
			mediaPlayer.seekTo(dur);
		}
	}

	/**
	 * Points currentIndex at the entry before resolving it. If the URI is remote and the network
	 * is down, it steps back one with wraparound, so a playNext from 4 to 5 returns to 4, and
	 * index 0 returns to size − 1.
	 */
	public void playSongAt(int index) {
		currentIndex = index;
		Lesson currentLesson = (Lesson) playlist.get(index);
		if (AppUtils.isLessonRemote(currentLesson.getNumber()) == false) {
			currentUri = Uri.parse(AppUtils
					.getLocalPath("au"
									+ currentLesson.getNumber()
							+ ".mp3"));
		} else {
			currentUri = Uri.parse(AppUtils.getRemoteUrl(currentLesson.getNumber()));
		}
		if (currentUri.toString().startsWith("http")) {
			if (AppUtils.isNetworkAvailable() == false) {
				if (currentIndex == 0)
					currentIndex = playlist.size();
				currentIndex--;
				Toast.makeText(getApplicationContext(),
						getString(R.string.no_network_conect),
						Toast.LENGTH_SHORT).show();
				return;
			}
		}
		startPlayback(currentUri.toString(), null);
	}

	/**
	 * Reloads only when the group changes; the same group keeps the current list and index. The
	 * first call compares against a new MediaCategory's group. Leaving Retrieving then runs any
	 * play request that arrived before the list existed.
	 */
	public void updatePlaylist(Intent intent) {
		try {
			MediaCategory lesson = (MediaCategory) intent.getExtras()
					.getSerializable(CATEGORY_KEY);
			if (category == null) {
				category = new MediaCategory();
			}
			// Each group maps to a fixed id range; for example, group 3 loads getCmInRange(37, 53)
			// and group 9 loads getLessonRange(35, 68). A group outside 1–10 leaves an empty list.
			if (lesson.getGroup() != category.getGroup()) {
				playlist = new ArrayList<>();
				// -1 means no entry is selected, which broadcastDetail and selectSong check for.
				this.currentIndex = -1;
				switch (lesson.getGroup()) {
				case 1:
					playlist = (ArrayList) DatabaseHelper
							.getInstance().getCmInRange(1, 20);
					break;
				case 2:
					playlist = (ArrayList) DatabaseHelper
							.getInstance().getCmInRange(21, 36);
					break;
				case 3:
					playlist = (ArrayList) DatabaseHelper
							.getInstance().getCmInRange(37, 53);
					break;
				case 4:
					playlist = (ArrayList) DatabaseHelper
							.getInstance().getCmInRange(54, 81);
					break;
				case 5:
					playlist = (ArrayList) DatabaseHelper
							.getInstance().getCmInRange(82, 98);
					break;
				case 6:
					playlist = (ArrayList) DatabaseHelper
							.getInstance().getCmInRange(99, 117);
					break;
				case 7:
					playlist = (ArrayList) DatabaseHelper
							.getInstance().getCmInRange(118, 131);
					break;
				case 8:
					playlist = (ArrayList) DatabaseHelper
							.getInstance().getLessonRange(1, 34);
					break;
				case 9:
					playlist = (ArrayList) DatabaseHelper
							.getInstance().getLessonRange(35, 68);
					break;
				case 10:
					playlist = (ArrayList) DatabaseHelper
							.getInstance().getLessonRange(69, 100);
					break;
				}
				// Copying type here switches every later cast between Lesson and Category.
				category.setLevel(lesson.getLevel());
				category.setType(lesson.getType());
				category.setGroup(lesson.getType());
				category.setGroup(lesson.getGroup());
			}
			// Happens once, on the first call, whatever the group; later calls find the state past
			// Retrieving.
			if (state == PlayerState.Retrieving) {
				state = PlayerState.Stopped;
				if (startPlayingAfterRetrieve)
					playCurrentSong();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final AssetFileDescriptor openSongDescriptor(int kind,
			Category talk) {
		// The expansion file is opened lazily. If it cannot be opened, the method returns null.
		if (expansionFile == null)
			openExpansionFile();
		AssetFileDescriptor fd = null;
		if (expansionFile != null) {
			// Entry path inside the zip: "main.11.", the package name, a slash, then the name from
			// buildFileName.
			String resourceName = "main." + 11 + "."
					+ getPackageName() + "/"
					+ buildFileName(kind, talk);
			fd = expansionFile.getAssetFileDescriptor(resourceName);
		}
		return fd;
	}
	/**
	 * Joins a fixed prefix, an extra "a" only when kind is 1, the entry id and a fixed suffix
	 * ending in ".mp3". The result is also logged.
	 */
	public final String buildFileName(int kind, Category talk) {
		StringBuilder f = new StringBuilder();
		f.append("a1hv1hldc");
		if (kind == 1)
			f.append("a");
		f.append(talk.getId());
		String prefix = "11";
		f.append(prefix).append("123sda").append(".mp3");
		String fName = f.toString();
		Log.w("File Name", fName);
		return fName;
	}

	/**
	 * Requires a non-null mediaPlayer. Without focus and without ducking it pauses but keeps the
	 * state Playing, so onFocusGained can resume; otherwise it sets 0.1 or 1.0 volume and starts
	 * the player if stopped.
	 */
	public void applyVolume() {
		if (audioFocus == AudioFocus.NoFocusNoDuck) {
			// If we don't have audio focus and can't duck, we have to pause,
			// even if mState
			// is State.Playing. But we stay in the Playing state so that we
			// know we have to resume
			// playback once we get the focus back.
			if (mediaPlayer.isPlaying())
				mediaPlayer.pause();
			return;
		} else if (audioFocus == AudioFocus.NoFocusCanDuck)
			mediaPlayer.setVolume(0.1f, 0.1f); // we'll be relatively quiet
		else
			mediaPlayer.setVolume(1.0f, 1.0f); // we can be loud
		if (!mediaPlayer.isPlaying())
			mediaPlayer.start();
	}

	/**
	 * Ringing or off-hook pauses a playing player. Idle resumes only if the previous state was
	 * off-hook, so a call that rang but was never answered (RINGING then IDLE) does not resume
	 * playback.
	 */
	private class PhoneCallListener extends PhoneStateListener {
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			/**
			 * To check phone state using - CALL_STATE_IDLE -
			 * CALL_STATE_RINGING - CALL_STATE_OFFHOOK
			 **/
			switch (state) {
			case TelephonyManager.CALL_STATE_IDLE:
				if (mediaPlayer != null && mediaPlayer.isPlaying() == false
						&& phoneCallState == TelephonyManager.CALL_STATE_OFFHOOK) {
					prepareCurrentSong();
				}
				break;
			case TelephonyManager.CALL_STATE_RINGING:
			case TelephonyManager.CALL_STATE_OFFHOOK:
				if (mediaPlayer != null && mediaPlayer.isPlaying()) {
					pause();
				}
				break;
			}
			// Recorded after handling, so the next callback can compare against the previous
			// state.
			phoneCallState = state;
		}

	}

	/**
	 * The first call builds a RemoteViews notification, wires the play or pause, next, previous
	 * and close buttons to broadcasts, posts it and makes the service foreground. Later calls only
	 * change the text and icon on the same views and post again. The button intents' extras are
	 * set only at that first build.
	 */
	@TargetApi(16)
	public void updateNotification(boolean playing, String value) {
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		String text = value;
		if (notification == null) {
			Intent intent = new Intent(START_MAIN_INTENT_ACTION);
			PendingIntent pendingIntent = PendingIntent
					.getBroadcast(this.getApplicationContext(), 0,
							intent, 0);
			RemoteViews views = new RemoteViews(this
					.getApplicationContext().getPackageName(),
					R.layout.notification_layout);
			int currentapiVersion = Build.VERSION.SDK_INT;
			// Stays empty below Android O, where channels do not exist and the builder ignores the
			// id.
			String CHANNEL_ID = "";
			if (currentapiVersion >= android.os.Build.VERSION_CODES.O) {
				CHANNEL_ID = createNotificationChannel();
			}
			NotificationCompat.Builder builder = new NotificationCompat.Builder(
					this.getApplicationContext(), CHANNEL_ID);
			builder.setContentIntent(pendingIntent);
			NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(
					this.getApplicationContext(),
					"mychannelmedia_12");
			builder.setStyle(new NotificationCompat.BigTextStyle(notificationBuilder));
			builder.setSmallIcon(R.drawable.icon_notification);
			builder.setLargeIcon(BitmapFactory.decodeResource(this
					.getApplicationContext().getResources(),
					R.drawable.icon_notification));
			builder.setOngoing(true);
			builder.setContent(views);
			builder.setWhen(System.currentTimeMillis());
			builder.setPriority(Notification.PRIORITY_MAX);
			notification = builder.build();
			views.setTextViewText(R.id.textViewNotifItem, text);

			// Each button broadcasts a different action, so the PendingIntents stay distinct even
			// though all use request code 0.
			Intent playBtnIntent = new Intent(STATE_INTENT_ACTION);
			if (playing) {
				views.setImageViewResource(R.id.imgBtnNotifPlayPause,
						R.drawable.pausebg);
				playBtnIntent.putExtra(STATE_KEY, PLAY_VALUE);
			} else {
				views.setImageViewResource(R.id.imgBtnNotifPlayPause,
						R.drawable.play);
				playBtnIntent.putExtra(STATE_KEY, PAUSE_VALUE);
			}
			PendingIntent nextPendingIntent = PendingIntent.getBroadcast(
					getApplicationContext(), 0, playBtnIntent, 0);
			views.setOnClickPendingIntent(R.id.imgBtnNotifPlayPause,
					nextPendingIntent);
			
			Intent nextBtnIntent = new Intent(NEXT_INTENT_ACTION);
			nextBtnIntent.putExtra(STATE_KEY, NEXT_VALUE);
			PendingIntent releasePendingIntent = PendingIntent
					.getBroadcast(getApplicationContext(), 0, nextBtnIntent,
							0);
			views.setOnClickPendingIntent(R.id.imgBtnNotifNext,
					releasePendingIntent);
			
			Intent backBtnIntent = new Intent(BACK_INTENT_ACTION);
			backBtnIntent.putExtra(STATE_KEY, BACK_VALUE);
			PendingIntent backPendingIntent = PendingIntent
					.getBroadcast(getApplicationContext(), 0, backBtnIntent,
							0);
			views.setOnClickPendingIntent(R.id.imgBtnNotifPrevious,
					backPendingIntent);
			
			Intent stopBtnIntent = new Intent(STOP_INTENT_ACTION);
			PendingIntent stopPendingIntent = PendingIntent
					.getBroadcast(getApplicationContext(), 0, stopBtnIntent,
							0);
			views.setOnClickPendingIntent(R.id.imgClose, stopPendingIntent);
			// The custom views become the expanded layout as well as the normal content set above,
			// so later updates through bigContentView change the same views.
			notification.bigContentView = views;
			mNotificationManager.notify(notificationId, notification);
			// Marks the service foreground with this notification; releaseMediaPlayer's
			// stopForeground(true) removes that status and the notification.
			startForeground(notificationId, notification);
		} else {
			notification.bigContentView.setTextViewText(R.id.textViewNotifItem,
					text);
			if (playing) {
				notification.bigContentView.setImageViewResource(
						R.id.imgBtnNotifPlayPause, R.drawable.pausebg);
			} else {
				notification.bigContentView.setImageViewResource(
						R.id.imgBtnNotifPlayPause, R.drawable.play);
			}
			mNotificationManager.notify(notificationId, notification);
		}
	}

	/**
	 * Stops playing the current song and optionally instructs the music service
	 * to stop itself.
	 * 
	 * @param notifyListeners
	 *            Indicates whether the listeners should be notified or not.
	 */
	public void stopAndFinish(boolean notifyListeners) {
		// Does nothing from Stopped, Preparing or Retrieving unless notifyListeners is true. When
		// it does act, it frees the player, Wifi lock and focus, reports stopped to the remote
		// client, stops the service and broadcasts STOP.
		if (state == MusicService.PlayerState.Playing
				|| state == MusicService.PlayerState.Paused || notifyListeners) {
			state = MusicService.PlayerState.Stopped;
			// let go of all resources...
			releaseMediaPlayer(true);
			abandonAudioFocus();
			// tell the remote control client that playback stopped
			if (remoteControlClient != null) {
				remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_STOPPED);
			}
			// service should stop now
			stopSelf();
			sendBroadcast(new Intent(STOP_INTENT_ACTION));
		}
	}

}
