/*
 * Wraps the app's default SharedPreferences behind one lazily created shared instance. Reads come
 * with fixed defaults, and writes commit synchronously before returning the instance for chaining.
 * The constructor takes its context from App.getAppContext(), so the application context must
 * exist before the first getInstance() call. Two static helpers trim fixed-length padding from
 * both ends of a string before passing it to AppUtils.decode. Key names are public static strings
 * that other classes can read.
 */
package app.rating;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.gallelor.englishconversation.common.App;
import com.gallelor.englishconversation.common.Z;

public class AppPreferences {
    public static AppPreferences instance = null;
    /**
     * Drops the first 2 and last 3 characters before decoding, then maps 'a', 'c' and 'v' in the
     * decoded text to '0', ':' and '.'. Input shorter than 5 characters throws
     * StringIndexOutOfBoundsException.
     */
    public static String decodeUrl(String input) {
        String text = AppUtils.decode(input.substring(2, input.length() - 3).toString());
        return text.replace("a", "0").replace("c", ":").replace("v", ".");
    }
    /**
     * Works like decodeUrl but trims 5 trailing characters and returns the decoded text reversed,
     * with no character mapping.
     */
    public static String decodeReversed(String input){
        String text = AppUtils.decode(input.substring(2, input.length() - 5).toString());
        StringBuilder strBuilder = new StringBuilder(text);
        return  strBuilder.reverse().toString();
    }
    public SharedPreferences preferences = null;
    public SharedPreferences.Editor editor = null;

    /**
     * Resolved once when the class loads, from Z's shared instance, so Z must be usable before
     * AppPreferences is first touched.
     */
    public static final String skuPremium = Z.getInstance().skuPremium();

    public static String keyShowHeader = "isShowHeader";
    public static String keyShowApp = "isShowApp";
    public static String keyLanguageCode = "LanguageCode";

    public static String keyFacebookAds = "isFacebookAds";
    public static String encodedValueA  = "REVWUFJPVk4xMjM=";
    public static String encodedValueB = "pLJzQpzRxH9+C4PgyUlqzw==";

    public AppPreferences() {
        // region create instance
        Context context = App.getAppContext();
        // Both fields are filled here and reused for the life of the instance, so every put and
        // remove below goes through this single editor.
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = preferences.edit();
        // endregion
    }

    // region singalton object
    static public AppPreferences getInstance() {
        if (instance == null) {
            instance = new AppPreferences();
        }
        return instance;
    }
    // endregion

    // region get, put method
    public String getString(String key) {
        return preferences.getString(key, null);
    }

    /**
     * Returns -1 when the key is absent, so a caller comparing stored values treats a missing key
     * as lower than any non-negative number.
     */
    public int getInt(String key) {
        return preferences.getInt(key, -1);
    }

    /**
     * The key is removed and committed, then put and committed again; commit() blocks until
     * written, so this makes two disk writes per call.
     */
    public AppPreferences putBoolean (String key, boolean value){
        editor.remove(key);
        editor.commit();
        editor.putBoolean(key, value);
        editor.commit();
        return this;
    }

    public AppPreferences putInt (String key, int value){
        editor.remove(key);
        editor.putInt(key, value);
        editor.commit();
        return this;
    }

    public AppPreferences putString(String key, String value) {
        editor.remove(key);
        editor.putString(key, value);
        editor.commit();
        return this;
    }

    /**
     * Clears "PopupSelectedIndex" and "HeaderName", each through remove() with its own commit.
     */
    public void resetHeaderState(){
        remove("PopupSelectedIndex");
        remove("HeaderName");
    }

    public void remove(String key) {
        editor.remove(key);
        editor.commit();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }
    // endregion
}
