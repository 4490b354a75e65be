/*
 * Builds one slide in code for a MoreAppEntity: a horizontal LinearLayout with a square icon and a
 * two-line text. setEntity and the inherited setImageUrl and setOnSliderClickListener must all run
 * before getView, which reads entity, imageUrl and listener.
 */
package app.slider.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallelor.englishconversation.R;
import com.gallelor.englishconversation.p.MoreAppEntity;

import app.image.ImageLoader;

/**
 * A slide for one of the maker's other apps: its icon, title and description; a tap reaches the
 * slide's listener.
 */
public class MoreAppSliderView extends SliderItemView {
    public MoreAppEntity entity;

    public MoreAppSliderView(Context context) {
        super(context);
    }

    public void setEntity(MoreAppEntity entity) {
        this.entity = entity;
    }

    @Override
    public View getView() {
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setBackgroundResource(R.color.app_bar);
        ImageView icon = new ImageView(context);
        icon.setScaleType(ImageView.ScaleType.FIT_XY);
        // The more_app mipmap is set first; the loader is then asked to put imageUrl into the same
        // view.
        icon.setImageResource(R.mipmap.more_app);
        new ImageLoader(context).displayImage(imageUrl, icon);
        TextView text = new TextView(context);
        text.setText(entity.getTitle() + "\n" + entity.getDes());
        text.setTextColor(context.getResources().getColor(R.color.white));
        text.setPadding(16, 0, 16, 0);
        // The icon is 160 by 160 pixels; the text keeps its own wrapped size beside it.
        layout.addView(icon, 160, 160);
        layout.addView(text);
        layout.setOnClickListener(v -> listener.onSliderClick(this));
        return layout;
    }
}
