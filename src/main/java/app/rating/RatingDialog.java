/*
 * Builds and shows the rate-and-review dialog with four option rows, each wired to its own click
 * listener that shares the caller's editor. The dialog and its context are kept in static fields
 * because the listeners reach them through RatingDialog.dialog and RatingDialog.context instead of
 * holding references of their own. openMarket sets "rateclicked" and opens a store page built from
 * a format string resource and the package name.
 */
package app.rating;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.gallelor.englishconversation.R;

public class RatingDialog {

    /**
     * Overwritten by each showRateDialog and openMarket call, so it holds the context from the
     * latest caller; FacebookClickListener reads it.
     */
    public static Context context = null;
    public static AlertDialog dialog;

    /**
     * Does nothing when "isRemoveAds" is true. Otherwise each call builds a fresh dialog and
     * replaces the static one, so the listeners always cancel the latest. A null editor makes
     * every listener skip its write.
     */
    public static void showRateDialog(final Context context, final SharedPreferences.Editor editor) {
        boolean removeAds = AppPreferences.getInstance().getBoolean("isRemoveAds", false);
        if (!removeAds) {
            RatingDialog.context = context;
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);

            LayoutInflater inflater = LayoutInflater.from(context);
            LinearLayout view = (LinearLayout) inflater.inflate(R.layout.tool_dialog_rateandreview, null);

            LinearLayout linearReview = (LinearLayout) view.findViewById(R.id.linearReview);

            linearReview.setOnClickListener(new ReviewClickListener(context, editor));

            LinearLayout linearReminderLate = (LinearLayout) view.findViewById(R.id.linearReminderLate);
            linearReminderLate.setOnClickListener(new LaterClickListener(editor));

            LinearLayout linearLikeFacebook = (LinearLayout) view.findViewById(R.id.linearLikeFacebook);
            linearLikeFacebook.setOnClickListener(new FacebookClickListener(editor));

            LinearLayout linearRemoveAds = (LinearLayout) view.findViewById(R.id.linearRemoveAds);
            // The same preference was already checked at the top, and this branch runs only when
            // it was false.
            boolean isRemoveAds = AppPreferences.getInstance().getBoolean("isRemoveAds", false);
            if (isRemoveAds){
                linearRemoveAds.setVisibility(View.GONE);
            } else {
                linearRemoveAds.setVisibility(View.VISIBLE);
            }
            linearRemoveAds.setOnClickListener(new RemoveAdsClickListener(editor, context));

            builder.setView(view);
            dialog = builder.create();
            dialog.show();
        }
    }

    public static void openMarket(Context context, final SharedPreferences.Editor editor) {
        RatingDialog.context = context;
        if (editor != null) {
            editor.putBoolean("rateclicked", true);
            editor.commit();
        }
        // The string resource is a format pattern whose placeholder receives the package name.
        // startActivity throws ActivityNotFoundException when nothing can handle the resulting
        // view intent.
        Uri uri = Uri.parse(String.format(context.getString(R.string.appirator_market_url),
                context.getPackageName()));
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * Delegates to openMarket; ReviewClickListener calls it.
     */
    public static void rateApp(Context context, final SharedPreferences.Editor editor) {
        openMarket(context, editor);
    }
}
