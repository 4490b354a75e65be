/*
 * Builds a non-cancelable custom alert that shows a message with agree and no buttons. Agree may
 * update a stored version value and opens the store page for the given package; no only dismisses.
 * The listeners are created in field initializers with this, and they read the dialog field only
 * when clicked, after the constructor has assigned it. showDialog shows the alert, then clears the
 * padding and background of the view's parent container.
 */
package ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallelor.englishconversation.R;

public class NoticeDialog{

    public AlertDialog.Builder builder;
    public AlertDialog dialog;
    public View view;
    public TextView agreeButton;
    public TextView noButton;
    public Context context;
   public String message;
   public String appPackage;

    /**
     * Field initializers run before the constructor body, so both listeners exist by the time the
     * buttons are wired below.
     */
    public View.OnClickListener cancelListener =  new CancelClickListener(this);
    public View.OnClickListener agreeListener = new AgreeClickListener(this);

   public  NoticeDialog (Context context, String message,  String appPackage) {
       this.context = context;
       this.message = message;
       this.appPackage = appPackage;
         builder = new AlertDialog.Builder(context);
        view = View.inflate(context, R.layout.notificaiton, null);

        TextView dialogMessage = (TextView) view.findViewById(R.id.txtDiaContent);
        dialogMessage.setText(message);
        agreeButton = (TextView) view.findViewById(R.id.btnAgree);
        noButton = (TextView) view.findViewById(R.id.btnNo);


        agreeButton.setOnClickListener(agreeListener);
        noButton.setOnClickListener(cancelListener);

        builder.setView(view);
        dialog = builder.create();
        // Back presses and outside touches do not close it, so one of the two buttons must be
        // used.
        dialog.setCancelable(false);
       builder.setInverseBackgroundForced(true);
    }


    public  Context  getContext(){
        return context;
    }

    public final void openMarket(String pack) {
        if (getContext() != null) {
            String url = "market://details?id=".concat(pack);
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    public void showDialog(){
        dialog.show();
        // Make the dialog's container transparent and without padding
        ViewGroup container = (ViewGroup) view.getParent();
        container.setPadding(0, 0, 0, 0);
        container.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public String getAppPackage(){
        return  appPackage;
    }

    /**
     * Static entry point used by AgreeClickListener; it delegates to the instance's openMarket.
     */
    public static void openStore(NoticeDialog dialog, String appPackage) {
      dialog.openMarket(appPackage);
    }
}
