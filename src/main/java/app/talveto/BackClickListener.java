/*
 * Forwards every click to the held TalkDetailActivity's onBackPressed, so a view acts the same as
 * the system back key.
 */
package app.talveto;

import android.view.View;

import com.gallelor.englishconversation.m.TalkDetailActivity;

public class BackClickListener implements View.OnClickListener {
    public final TalkDetailActivity activity;

    public BackClickListener(TalkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
