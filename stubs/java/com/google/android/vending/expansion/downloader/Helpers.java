/*
 * Stand-in for the APK expansion downloader library's Helpers (Play's library can't be had):
 * expansion files live in the app's obb folder, Android/obb/<package> on the external storage,
 * as <main|patch>.<version>.<package>.obb.
 */
package com.google.android.vending.expansion.downloader;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class Helpers {
    public static String getExpansionAPKFileName(Context context, boolean mainFile, int versionCode) {
        return (mainFile ? "main." : "patch.") + versionCode + "." + context.getPackageName() + ".obb";
    }

    public static String generateSaveFileName(Context context, String fileName) {
        return Environment.getExternalStorageDirectory() + "/Android/obb/" + context.getPackageName() + File.separator + fileName;
    }

    /** True when the file is there with the given size; a file of another size is deleted on request. */
    public static boolean doesFileExist(Context context, String fileName, long fileSize, boolean deleteFileOnMismatch) {
        File file = new File(generateSaveFileName(context, fileName));
        if (file.exists()) {
            if (file.length() == fileSize) {
                return true;
            }
            if (deleteFileOnMismatch) {
                file.delete();
            }
        }
        return false;
    }
}
