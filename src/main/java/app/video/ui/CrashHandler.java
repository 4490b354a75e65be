/*
 * Uncaught-exception handler that holds a video activity and does nothing with the exceptions it
 * receives.
 */
package app.video.ui;

import com.gallelor.englishconversation.video.FullVideoActivity;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

	public final FullVideoActivity activity;

	public CrashHandler(FullVideoActivity activity) {
		this.activity = activity;

	}

	/**
	 * The exception is swallowed, and nothing is logged or rethrown.
	 */
	@Override
	public void uncaughtException(Thread t, Throwable e) {
		// Uncaught exceptions are ignored.
	}
}
