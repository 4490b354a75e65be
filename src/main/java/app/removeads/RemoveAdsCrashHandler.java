/*
 * Uncaught-exception handler tied to the remove-ads activity. Its handler body is empty, so it
 * neither reports nor rethrows the exception it receives.
 */
package app.removeads;

import com.gallelor.englishconversation.remove_ads.RemoveAdsActivity;

public class RemoveAdsCrashHandler implements Thread.UncaughtExceptionHandler {
    public final RemoveAdsActivity activity;

    public RemoveAdsCrashHandler(RemoveAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void uncaughtException(Thread t, final Throwable e) {
    }
}
