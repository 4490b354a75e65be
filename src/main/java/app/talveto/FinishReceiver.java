/*
 * Closes the BasePlayerActivity it was built with on any broadcast it receives; if finish throws,
 * it falls back to onBackPressed.
 */
package app.talveto;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class FinishReceiver extends BroadcastReceiver {
    public final BasePlayerActivity activity;

    public FinishReceiver(BasePlayerActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            activity.finish();
        } catch (Exception ex) {
            ex.printStackTrace();
            activity.onBackPressed();
        }
    }
}
