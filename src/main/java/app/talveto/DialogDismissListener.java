package app.talveto;

import android.app.AlertDialog;
import android.view.View;

import com.gallelor.englishconversation.m.ma;

public class DialogDismissListener implements View.OnClickListener {
    public final ma host;
    public final AlertDialog dialog;

    public DialogDismissListener(ma host, AlertDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            // The dialog is dismissed only after openDownloader returns; if it throws, the dialog
            // stays open.
            ma.openDownloader(host);
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
