package app.lib.core.record;

import android.app.Activity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import app.rating.AppUtils;

/**
 * Fetches a phrase's remote audio into the cache (AppUtils.getCachedPath) off the main thread.
 */
public class RecordHelper {
    public Activity activity;

    public RecordHelper(Activity activity) {
        this.activity = activity;
    }

    public void prepareSource(String url, String fileName) {
        new Thread(() -> {
            File target = new File(AppUtils.getCachedPath(fileName));
            File part = new File(target.getPath() + ".part");
            try (InputStream in = new URL(url).openStream()) {
                target.getParentFile().mkdirs();
                Files.copy(in, part.toPath(), StandardCopyOption.REPLACE_EXISTING);
                // Renamed once complete, so a half-fetched file is never taken for the cache.
                part.renameTo(target);
            } catch (Exception e) {
                part.delete();
                e.printStackTrace();
            }
        }).start();
    }
}
