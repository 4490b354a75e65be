/*
 * Closes the rating dialog and stamps "date_reminder_pressed" with the current time when an editor
 * is present. It then starts RemoveAdsActivity with the remove_ads string as its "title" extra.
 * Unlike the other rating listeners it catches nothing, so a null RatingDialog.dialog or a failed
 * launch propagates to the click dispatcher.
 */
package app.rating;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.gallelor.englishconversation.R;
import com.gallelor.englishconversation.remove_ads.RemoveAdsActivity;

public final class RemoveAdsClickListener implements View.OnClickListener {

    public final SharedPreferences.Editor editor;
    /**
     * The context given to showRateDialog; it starts the activity and resolves the title string.
     */
    public final Context context;

    public RemoveAdsClickListener(SharedPreferences.Editor editor, Context context) {
        this.editor = editor;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        RatingDialog.dialog.cancel();

            if (editor != null) {
                editor.putLong("date_reminder_pressed", System.currentTimeMillis());
                editor.commit();
            }
            Intent intent = new Intent(context, RemoveAdsActivity.class);
            intent.putExtra("title", context.getString(R.string.remove_ads));
            context.startActivity(intent);
    }
}
