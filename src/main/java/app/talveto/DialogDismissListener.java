/*
 * Click handler for a dialog button that opens the downloader through MainActivity's static
 * openDownloader and then closes the dialog.
 */
package app.talveto;

import android.app.AlertDialog;
import android.view.View;

import com.gallelor.englishconversation.m.MainActivity;

public class DialogDismissListener implements View.OnClickListener {
    public final MainActivity host;
    public final AlertDialog dialog;

    public DialogDismissListener(MainActivity host, AlertDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // If opening the downloader throws, the error is printed and swallowed, and dismiss is
        // skipped, so the dialog stays open.
        try {
            MainActivity.openDownloader(host);
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
