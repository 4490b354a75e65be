/*
 * On each broadcast it receives, marks the LessonDetailActivity's item at currentIndex as played,
 * refreshes the list and smoothly scrolls it back to the first row.
 */
package app.lesson.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gallelor.englishconversation.cmconverstion.LessonDetailActivity;

public class ScrollToTopReceiver extends BroadcastReceiver {
    public final LessonDetailActivity activity;

    public ScrollToTopReceiver(LessonDetailActivity lessonDetailActivity) {
        this.activity = lessonDetailActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Nothing happens until the activity's listView exists.
        if (this.activity.listView != null) {
            ((LessonItem) this.activity.adapter.getItem(this.activity.currentIndex)).setPlayed(true);
            this.activity.adapter.notifyDataSetChanged();
            this.activity.listView.smoothScrollToPosition(0);
        }
    }
}
