/*
 * Stand-in for the expansion downloader's service start (Play's downloader can't be had). Before
 * a download Play's licensing server is asked for the file's address; that server can't be had,
 * so the licence check always refuses and the client is told STATE_FAILED_UNLICENSED.
 */
package com.google.android.vending.expansion.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class DownloaderClientMarshaller {
    public static final int NO_DOWNLOAD_REQUIRED = 0;
    public static final int DOWNLOAD_REQUIRED = 2;

    public static int startDownloadServiceIfRequired(Context context, String fileName, long fileSize, IDownloaderClient client) {
        if (Helpers.doesFileExist(context, fileName, fileSize, false)) {
            return NO_DOWNLOAD_REQUIRED;
        }
        new Handler(Looper.getMainLooper()).post(() -> client.onDownloadStateChanged(IDownloaderClient.STATE_FAILED_UNLICENSED));
        return DOWNLOAD_REQUIRED;
    }
}
