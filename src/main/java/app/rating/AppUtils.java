package app.rating;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import com.gallelor.englishconversation.R;
import com.gallelor.englishconversation.common.App;
import com.gallelor.englishconversation.common.Z;

import java.io.File;

/**
 * Static helpers: network state, messages, intents to other apps, and the app's audio, cache and
 * recording files. The decode methods hand their input back unchanged.
 */
public class AppUtils {

    /**
     * An expansion file the app needs: main or patch, its version and its size in bytes, as
     * MainActivity.hasAllFiles checks them.
     */
    public static class RequiredFile {
        public final boolean isMain;
        public final int version;
        public final long size;

        public RequiredFile(boolean isMain, int version, long size) {
            this.isMain = isMain;
            this.version = version;
            this.size = size;
        }
    }

    /** The main expansion file, version 11, with the lessons' audio. */
    public static final RequiredFile[] requiredFiles = {new RequiredFile(true, 11, 1048576L)};

    public static String decode(String text) {
        return text;
    }

    public static byte[] decodeBytes(String text) {
        return text.getBytes();
    }

    public static String decodeScrambled(String text, int a, int b, int c, int d) {
        return text;
    }

    public static String decodeText(String text) {
        return text;
    }

    public static String decodeTitle(String text) {
        return text;
    }

    /** Trimmed title; null gives "". */
    public static String cleanTitle(String title) {
        return title == null ? "" : title.trim();
    }

    public static boolean isInvalidNumber(int number) {
        return number <= 0;
    }

    public static boolean isNetworkAvailable() {
        return isNetworkAvailable(App.getAppContext());
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, String message) {
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    public static void showNoConnectionDialog(Context context) {
        showMessage(context, context.getString(R.string.NotNetwork));
    }

    public static void sendFeedback(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.Feedback) + ": " + activity.getString(R.string.app_name));
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.Feedback)));
    }

    public static void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }

    public static void openFacebook(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/")));
    }

    /** Storage is granted: the recordings folder can be made. */
    public static void onAllPermissionsGranted() {
        ensureRecordDir();
    }

    public static File appFolder(String name) {
        return new File(App.getAppContext().getExternalFilesDir(null), name);
    }

    /** A downloaded lesson's audio file, e.g. au42.mp3. */
    public static String getLocalPath(String fileName) {
        return new File(appFolder("audio"), fileName).getPath();
    }

    /**
     * True while the lesson's audio is not in the local audio folder, so its remote URL is used;
     * false once it is downloaded there.
     */
    public static boolean isLessonRemote(int number) {
        return !new File(getLocalPath("au" + number + ".mp3")).exists();
    }

    public static String getRemoteUrl(int number) {
        return Z.getInstance().urlAudioPath() + "au" + number + ".mp3";
    }

    public static String getStreamUrl(String fileName) {
        return Z.getInstance().urlAudioPath() + fileName;
    }

    /** Enqueues the lesson's audio into the local audio folder and returns the download id. */
    public static long enqueueDownload(Context context, int number) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(getRemoteUrl(number)));
        request.setDestinationUri(Uri.fromFile(new File(getLocalPath("au" + number + ".mp3"))));
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        return manager.enqueue(request);
    }

    /** A phrase's audio fetched from its stream URL (RecordHelper.prepareSource). */
    public static String getCachedPath(String fileName) {
        return new File(App.getAppContext().getExternalCacheDir(), fileName).getPath();
    }

    public static boolean isCached(String fileName) {
        return new File(getCachedPath(fileName)).exists();
    }

    public static void ensureRecordDir() {
        appFolder("record").mkdirs();
    }

    /** One's own recording of item id in the given folder, e.g. record/lesson12.3gp. */
    public static String buildRecordPath(int id, String folder) {
        return new File(appFolder("record"), folder + id + ".3gp").getPath();
    }

    public static boolean recordExists(int id, String folder) {
        return new File(buildRecordPath(id, folder)).exists();
    }
}
