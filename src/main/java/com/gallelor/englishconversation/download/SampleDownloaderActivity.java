/*
 * onCreate puts a plain TextView on screen, builds the expansion file name from the first required
 * file and asks the downloader library to start its service if needed. Every state, including the
 * immediate completed case, goes through onDownloadStateChanged, which sets the text and finishes
 * the activity on completion.
 */
package com.gallelor.englishconversation.download;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;
import com.google.android.vending.expansion.downloader.Helpers;
import com.google.android.vending.expansion.downloader.IDownloaderClient;

import app.rating.AppUtils;

/**
 * Fetches the main expansion file with the lessons' audio, showing the state the downloader
 * reports; when the file is already there it says so and closes.
 */
public class SampleDownloaderActivity extends Activity implements IDownloaderClient {
    public TextView statusText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statusText = new TextView(this);
        statusText.setPadding(32, 32, 32, 32);
        setContentView(statusText);
        // Only the first entry is checked, here the main file with version 11.
        AppUtils.RequiredFile file = AppUtils.requiredFiles[0];
        String fileName = Helpers.getExpansionAPKFileName(this, file.isMain, file.version);
        // NO_DOWNLOAD_REQUIRED means the named file is already present at the expected size, so no
        // service starts.
        if (DownloaderClientMarshaller.startDownloadServiceIfRequired(this, fileName, file.size, this)
                == DownloaderClientMarshaller.NO_DOWNLOAD_REQUIRED) {
            onDownloadStateChanged(STATE_COMPLETED);
        } else {
            statusText.setText("Downloading the lessons' audio…");
        }
    }

    @Override
    public void onDownloadStateChanged(int newState) {
        switch (newState) {
            case STATE_COMPLETED:
                statusText.setText("The lessons' audio is downloaded.");
                finish();
                break;
            // On this state the activity stays open, showing the refusal.
            case STATE_FAILED_UNLICENSED:
                statusText.setText("The download was refused: the licence check failed.");
                break;
            default:
                statusText.setText("Downloading the lessons' audio…");
        }
    }
}
