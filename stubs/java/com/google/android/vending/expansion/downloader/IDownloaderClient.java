/* Stand-in for the expansion downloader's client callback (see DownloaderClientMarshaller). */
package com.google.android.vending.expansion.downloader;

public interface IDownloaderClient {
    int STATE_DOWNLOADING = 4;
    int STATE_COMPLETED = 5;
    int STATE_FAILED_UNLICENSED = 15;

    void onDownloadStateChanged(int newState);
}
