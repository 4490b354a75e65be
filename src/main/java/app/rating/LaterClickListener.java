/*
 * Closes the rating dialog and records the current time under "date_reminder_pressed" when an
 * editor is present; unlike the other rating options it opens nothing else. Exceptions, such as a
 * null RatingDialog.dialog, are printed and swallowed.
 */
package app.rating;

import android.content.SharedPreferences;
import android.view.View;

public final class LaterClickListener implements View.OnClickListener {

    public final SharedPreferences.Editor editor;

    public LaterClickListener(SharedPreferences.Editor editor) {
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
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
