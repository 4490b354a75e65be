package com.conversation.app.ui;

import android.app.Activity;

import com.gallelor.englishconversation.R;

import ui.dialog.NoticeDialog;

/**
 * The light rating prompt: a notice whose agree button opens this app's store page.
 */
public class RateAppHelper {
    public static void showRatePrompt(Activity activity) {
        new NoticeDialog(activity, activity.getString(R.string.Review), activity.getPackageName()).showDialog();
    }
}
