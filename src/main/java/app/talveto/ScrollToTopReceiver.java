/*
 * When the phrase list exists, marks the first phrase as selected and smoothly scrolls the list
 * back to it.
 */
package app.talveto;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gallelor.englishconversation.m.TalkDetailActivity;

import app.model.Lesson;

public class ScrollToTopReceiver extends BroadcastReceiver {
    public final TalkDetailActivity activity;

    public ScrollToTopReceiver(TalkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The adapter's list must hold at least one item, because get(0) is read directly.
        // setSelected changes only the model; the row turns red when the adapter next draws it.
        if(activity.listView != null)
        {
            ((Lesson)activity.adapter.getItems().get(0)).setSelected(true);
            activity.listView.smoothScrollToPosition(0);    // scroll to first phrase.
        }
    }
}
