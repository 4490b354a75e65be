/*
 * Closes the rating dialog and stamps "date_reminder_pressed" with the current time when an editor
 * was given. It then hands the context stored in RatingDialog to AppUtils.openFacebook. Any
 * exception, including a null RatingDialog.dialog when no dialog was shown, is logged under
 * "click_facebook" rather than thrown.
 */
package app.rating;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

public final class FacebookClickListener implements View.OnClickListener {

    public final SharedPreferences.Editor editor;

    public FacebookClickListener(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        try {
            RatingDialog.dialog.cancel();

                if (editor != null) {
                    editor.putLong("date_reminder_pressed", System.currentTimeMillis());
                    editor.commit();
                }
                AppUtils.openFacebook(RatingDialog.context);


        } catch (Exception e){
            Log.w("click_facebook", e.toString());
            e.printStackTrace();
        }
    }
}
