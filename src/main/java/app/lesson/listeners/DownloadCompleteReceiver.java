/*
 * Receives DownloadManager broadcasts for a LessonActivity: it looks up the download whose id the
 * activity stored in downloadId, and on success clears the selected flag of the lesson at the
 * activity's lastPosition, refreshes the adapter and shows the complete_download toast. Any
 * exception is caught and printed, so a failed lookup leaves the list unchanged.
 */
package app.lesson.listeners;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.gallelor.englishconversation.R;
import com.gallelor.englishconversation.cmconverstion.LessonActivity;

import app.rating.AppUtils;

public class DownloadCompleteReceiver extends BroadcastReceiver {
    public final LessonActivity activity;

    public DownloadCompleteReceiver(LessonActivity lessonActivity) {
        this.activity = lessonActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String action = intent.getAction();
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            // Broadcasts with any other action, or with no DownloadManager service available, are
            // ignored.
            if (downloadManager != null && action != null && DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                DownloadManager.Query query = new DownloadManager.Query();
                // The query uses the activity's downloadId, not an id carried by the intent.
                query.setFilterById(this.activity.downloadId);
                Cursor cursor = downloadManager.query(query);
                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    // Only STATUS_SUCCESSFUL leads to the update below. Every other status leaves
                    // the list unchanged.
                    int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    if (status != DownloadManager.STATUS_RUNNING && status != DownloadManager.STATUS_PAUSED
                            && status == DownloadManager.STATUS_SUCCESSFUL) {
                        ((Lesson) this.activity.adapter.getItem(this.activity.lastPosition)).setSelected(false);
                        this.activity.adapter.notifyDataSetChanged();
                        AppUtils.showToast(context, this.activity.getString(R.string.complete_download));
                    }
                }
                // The cursor is closed whether or not a row was read.
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
