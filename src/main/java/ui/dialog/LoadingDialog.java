/*
 * A progress dialog that restyles itself after the platform builds its content. It turns the
 * message text white, makes an ancestor of the message view transparent, and pads it from the left
 * by a third of the screen width. That ancestor is found by walking four parents up from the
 * message TextView, so the result depends on the platform's progress layout. Any failure, such as
 * a context that is not an Activity or a shorter parent chain, is logged under "HKLoadDialog" and
 * the rest of the styling is skipped.
 */
package ui.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallelor.englishconversation.R;

public class LoadingDialog extends ProgressDialog{
    /**
     * Kept because onCreate casts it to Activity to read the display width.
     */
    public Context context = null;

    public LoadingDialog (Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The message view can be found only after super.onCreate has built the layout.
            TextView tvMess = (TextView) findViewById(android.R.id.message);
            tvMess.setTextColor(getContext().getResources().getColor(R.color.white));
            ViewGroup view = (ViewGroup) tvMess.getParent().
                    getParent().getParent().
                    getParent();
            Display display =  ((Activity) context).getWindowManager().getDefaultDisplay();
            int width = display.getWidth();

            // Example: on a display 1080 pixels wide the left padding is 360 pixels.
            view.setPadding(width / 3, 0, 0, 0);
            view.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch ( Exception e){
            Log.w("HKLoadDialog", e.toString());
        }
    }
}
