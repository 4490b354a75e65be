/*
 * Stand-in for Play's APK expansion zip library (not served): opens the app's main and patch
 * expansion zips from its obb folder.
 */
package com.android.vending.expansion.zipfile;

import android.content.Context;

import com.google.android.vending.expansion.downloader.Helpers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class APKExpansionSupport {
    /** A version of 0 skips that file; files that are not there are skipped too. */
    public static ZipResourceFile getAPKExpansionZipFile(Context context, int mainVersion, int patchVersion) throws IOException {
        ArrayList<File> zips = new ArrayList<>();
        if (patchVersion > 0) zips.add(new File(Helpers.generateSaveFileName(context, Helpers.getExpansionAPKFileName(context, false, patchVersion))));
        if (mainVersion > 0) zips.add(new File(Helpers.generateSaveFileName(context, Helpers.getExpansionAPKFileName(context, true, mainVersion))));
        zips.removeIf(zip -> !zip.isFile());
        return new ZipResourceFile(zips);
    }
}
