/*
 * Base for YouTube player screens that retries player initialization after a recoverable
 * initialization error. The error dialog is shown with request code 1, and when a result comes
 * back with that code, initialize is called again on the Provider returned by the subclass.
 */
package app.video.ui;

import android.content.Intent;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;

public abstract class BaseVideoActivity extends YouTubeBaseActivity
		implements YouTubePlayer.OnInitializedListener
{	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 is the one passed to the error dialog below
		if (requestCode==1) {
			getPlayer().initialize("YOUR_API_KEY",this);
		}
	}

	/**
	 * Subclasses return the player view or fragment that should be initialized again.
	 */
	public abstract YouTubePlayer.Provider getPlayer();

	@Override
	public void onInitializationFailure(YouTubePlayer.Provider defaultPlayer,
			YouTubeInitializationResult result) {
		
		if (result.isUserRecoverableError()) {
	           result.getErrorDialog(this, 1).show();
	    }
		
	}
}
