/*
 * Handles a MusicService track change. It takes the conversation about to play and loads its
 * phrases from the database. It then resets the phrase indexes, refreshes and scrolls the list to
 * the top, and sets the bar title to "id. title".
 */
package app.talveto;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gallelor.englishconversation.m.TalkDetailActivity;
import com.gallelor.englishconversation.ms.MusicService;

import app.database.DatabaseHelper;
import app.model.Category;

public class TrackChangedReceiver extends BroadcastReceiver {
    public final TalkDetailActivity activity;

    public TrackChangedReceiver(TalkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try{
            // Unlike PlaybackStateReceiver, this replaces the current conversation without
            // comparing ids. A null value leaves the screen as it was, except that currentItem
            // becomes null.
            activity.currentItem = (Category)intent.getExtras().getSerializable(MusicService.LESSON_KEY); // get conversation which will be played
            if(activity.currentItem != null)
            {
                activity.items = DatabaseHelper.getInstance().getLessonsByPage(activity.currentItem.getId()); // get all lessons from a conversation

                // update indexs
                if (activity.items != null) {
                    activity.lastIndex = activity.items.size() - 1;
                    activity.currentIndex = 0;
                }

                // update adapter and scroll position
                activity.adapter.setItems(activity.items);
                // Here the adapter is told to redraw explicitly, and the scroll then goes back to
                // the first phrase.
                activity.adapter.notifyDataSetChanged();
                activity.listView.smoothScrollToPosition(0);

                TalkDetailActivity.setBarTitleFor(activity, activity.currentItem.getId() + ". " + activity.currentItem.getTitle());
            }

            }catch(Exception ex)
            {
                ex.printStackTrace();
            }

    }
}
