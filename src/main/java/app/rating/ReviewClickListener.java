/*
 * Closes the rating dialog and opens the store page through RatingDialog.rateApp, which also sets
 * "rateclicked" when the editor is not null. Any exception, including a failed store launch, is
 * printed and swallowed.
 */
package app.rating;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

public final class ReviewClickListener implements View.OnClickListener {

    public final Context context;
    public final SharedPreferences.Editor editor;

    public ReviewClickListener(Context context, SharedPreferences.Editor editor) {
        this.context = context;
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        try {
            RatingDialog.dialog.cancel();
            RatingDialog.rateApp(context, editor);

        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
