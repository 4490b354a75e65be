/*
 * On a broadcast, opens a detail screen for the playlist entry at the service's current index,
 * picking the activity by the category type. Nothing happens when the service has no category.
 */
package app.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gallelor.englishconversation.cmconverstion.LessonDetailActivity;
import com.gallelor.englishconversation.m.TalkDetailActivity;
import com.gallelor.englishconversation.ms.MusicService;

import java.io.Serializable;

import app.lesson.listeners.Lesson;
import app.model.Category;

/**
 * Opens the detail activity of the current playlist item
 *
 */
public class OpenDetailReceiver extends BroadcastReceiver {
    /**
     * Reference to the service
     */
    public final MusicService service;

    /**
     * Ctor sets a reference to the service
     * @param service The service
     */
    public OpenDetailReceiver(final MusicService service) {
        super();
        this.service = service;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (service.category != null) {
            Intent showDetail;
            Serializable selectedItem;
            String selectedItemKey;
            // Any non-zero type opens the lesson screen and casts the current entry to Lesson,
            // while type 0 opens the talk screen and casts it to Category. An entry of the other
            // type, or an index outside the playlist, throws here.
            if (service.category.getType() != 0) {
                showDetail = new Intent(service.getApplicationContext(), LessonDetailActivity.class);

                selectedItem = (Lesson) service.playlist.get(service.currentIndex);
                selectedItemKey = LessonDetailActivity.TITLE_KEY;
            } else {
                showDetail = new Intent(service.getApplicationContext(), TalkDetailActivity.class);

                selectedItem = (Category) service.playlist.get(service.currentIndex);
                selectedItemKey = TalkDetailActivity.SELECTED_ITEM_KEY;
            }

            showDetail.putExtra(selectedItemKey, selectedItem);
            // The new-task flag is needed because the activity is started from a service rather
            // than from an activity context.
            showDetail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            service.startActivity(showDetail);
        }
    }
}
