/*
 * Dismisses the notice dialog and raises the stored "PRApp" value to "PRAppTemp" when the cached
 * value is larger, then opens the store page for the dialog's package. Because getInt returns -1
 * for missing keys, a stored "PRAppTemp" of 5 with no "PRApp" writes 5, while two missing keys
 * write nothing. Exceptions are printed and swallowed.
 */
package ui.dialog;

import android.view.View;

import app.rating.AppPreferences;

public class AgreeClickListener implements View.OnClickListener{

   public final NoticeDialog  noticeDialog;


    public AgreeClickListener(NoticeDialog noticeDialog) {
        this.noticeDialog = noticeDialog;
    }

    public void onClick(View v) {
        try {
            noticeDialog.dialog.dismiss();
            int versionCache = AppPreferences.getInstance().getInt("PRAppTemp");
            int versionOld = AppPreferences.getInstance().getInt("PRApp");
            if (versionCache > versionOld) {
                AppPreferences.getInstance().putInt("PRApp", versionCache);
            }
            NoticeDialog.openStore(noticeDialog,  noticeDialog.getAppPackage());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
