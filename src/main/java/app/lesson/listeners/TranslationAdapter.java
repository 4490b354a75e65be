/*
 * Builds rows for a list of LessonItem entries: it alternates between two row layouts, colours
 * each title by whether its item was played, and shows the item's audio path as a subtitle only
 * while the item is selected. Each row's translation view gets a ToggleClickListener, which flips
 * that selection and calls notifyDataSetChanged so getView runs again. mode, colorMode and
 * translationVisibility are plain fields read on each getView, so a change takes effect at the
 * next redraw.
 */
package app.lesson.listeners;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.adapter.BaseItemAdapter;
import com.gallelor.englishconversation.R;

import java.util.ArrayList;

public class TranslationAdapter extends BaseItemAdapter {

    public Context context;
    /**
     * Only the value 1 hides the translation view; the starting value -1 and any other value show
     * it.
     */
    public int translationVisibility = -1;
    /**
     * 1 puts the itemdetail layout on odd positions; 0 and any other value put it on even
     * positions.
     */
    public int mode;
    /**
     * Starts at 0, which keeps the layout's own colours for the translation and the subtitle.
     */
    public int colorMode;

    public TranslationAdapter(Context context) {
        super(context);
        mode = 0;
        this.context = context;
    }
    public void setColorMode(int colorMode){
        this.colorMode = colorMode;
    }


    @Override
    public ArrayList<Object> getItems(){
        return super.getItems();
    }
    public void setTranslationVisibility(int visibility) {
        this.translationVisibility = visibility;
    }

    @Override
    public View getView(Object object, View convertView, int position) {
        final LessonItem itemDetail = (LessonItem) object;
        // Every branch below replaces convertView with a newly inflated view, so the view passed
        // in is never reused.
        TranslationViewHolder holder = new TranslationViewHolder();
        // Rows alternate between two layouts; mode 1 swaps which one comes first
        if (mode==1){
            // In mode 1, position 0 gets itemdetail_2 and position 1 gets itemdetail. The other
            // mode gives the reverse: position 3 has 3%2 = 1 and gets itemdetail_2.
            if (position%2 == 0) {
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(R.layout.itemdetail_2,
                        null);
            }else {
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(R.layout.itemdetail,
                        null);
            }
        }else {
            if (position%2 != 0){
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(R.layout.itemdetail_2,
                        null);
            }else {
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(R.layout.itemdetail,
                        null);
            }

        }
        if (convertView.getTag() == null) {
            holder.setTitle((TextView)convertView.findViewById(R.id.txtTitle));
            holder.setSubTitle((TextView)convertView.findViewById(R.id.txtSubTitle));
            holder.translation = (TextView)convertView.findViewById(R.id.vTranslate);
        } else {
            holder = (TranslationViewHolder)convertView.getTag();
        }
        // The title colour is set before applyTextColor, which touches only the translation and
        // subtitle views, so the played colour is not overridden.
        if(itemDetail.isPlayed()){
            holder.getTitle().setTextColor(getContext().getResources()
                    .getColor(R.color.Red));
        }else {
            holder.getTitle().setTextColor(getContext().getResources()
                    .getColor(R.color.ItemColor));
        }
        applyTextColor(holder);
        holder.getTitle().setText(itemDetail.getTitle());

        if (itemDetail.isSelectedFlag()) {
            holder.getSubTitle().setVisibility(View.VISIBLE);
        } else {
            holder.getSubTitle().setVisibility(View.GONE);
        }

        // Tapping the translation view toggles this item's selection, which shows or hides its
        // subtitle on the next redraw.
        holder.translation.setOnClickListener(new ToggleClickListener(this,itemDetail));
        if (translationVisibility==1) {
            holder.translation.setVisibility(View.GONE);
        } else {
            holder.translation.setVisibility(View.VISIBLE);
        }

        // The audio path is set even while the subtitle is hidden, so it already holds the right
        // text when the row is toggled open.
        holder.getSubTitle().setText(itemDetail.getAudioPath());

        return convertView;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
    /**
     * Colour mode 0 and any value outside 1 to 7 change nothing. Modes 2 and 7 set identical
     * colours. Mode 1 gives the subtitle a different colour from the translation.
     */
    public final void applyTextColor(TranslationViewHolder viewHolder){
        switch (colorMode){
            case 0:
                break;
            case 1:
                viewHolder.translation.setTextColor(Color.parseColor("#ff8a65"));
                viewHolder.getSubTitle().setTextColor(Color.parseColor("#7f7f7f"));
                break;
            case 2:
                viewHolder.translation.setTextColor(Color.parseColor("#2B83E5"));
                viewHolder.getSubTitle().setTextColor(Color.parseColor("#2B83E5"));
                break;
            case 3:
                viewHolder.translation.setTextColor(Color.parseColor("#9575cd"));
                viewHolder.getSubTitle().setTextColor(Color.parseColor("#9575cd"));
                break;
            case 4:
                viewHolder.translation.setTextColor(Color.parseColor("#ff6398"));
                viewHolder.getSubTitle().setTextColor(Color.parseColor("#ff6398"));
                break;
            case 5:
                viewHolder.translation.setTextColor(Color.parseColor("#9ccc65"));
                viewHolder.getSubTitle().setTextColor(Color.parseColor("#9ccc65"));
                break;
            case 6:
                viewHolder.translation.setTextColor(Color.parseColor("#4dd0e1"));
                viewHolder.getSubTitle().setTextColor(Color.parseColor("#4dd0e1"));
                break;
            case 7:
                viewHolder.translation.setTextColor(Color.parseColor("#2B83E5"));
                viewHolder.getSubTitle().setTextColor(Color.parseColor("#2B83E5"));
                break;
        }
    }
    
    /**
     * Holds the three text views that a row binds: translation is read as a field, while title and
     * subTitle go through accessors.
     */
    class TranslationViewHolder {
        public TextView translation, subTitle, title;

        public TextView getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(TextView subTitle) {
            this.subTitle = subTitle;
        }

        public TextView getTitle() {
            return title;
        }

        public void setTitle(TextView title) {
            this.title = title;
        }
    }
}
