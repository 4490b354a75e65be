/*
 * Dismisses the owning NoticeDialog's alert and does nothing else, so no preference changes and no
 * store page opens.
 */
package ui.dialog;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {

    public final NoticeDialog noticeDialog;

    public CancelClickListener(NoticeDialog noticeDialog) {
        this.noticeDialog = noticeDialog;
    }

    public void onClick(View v) {
        noticeDialog.dialog.dismiss();
    }
}
