/*
 * Builds each row of a lesson list: it binds a Lesson's title and path into a row view, shows
 * either a download button or a progress bar, and tints the row by a numeric style. getView finds
 * the row's child views through a LessonViewHolder kept in the view's tag. It also attaches a
 * LessonItemClickListener to the download button. That listener marks the lesson selected, asks
 * this adapter to redraw, and reports the position through the PositionListener given to the
 * constructor. setStyle only stores the value, so a new style shows on rows drawn afterwards,
 * because applyStyle runs at the end of every getView.
 */
package app.lesson.listeners;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.adapter.BaseItemAdapter;
import app.rating.AppUtils;
import com.gallelor.englishconversation.R;

public class LessonDetailAdapter extends BaseItemAdapter {

    public int selectedPosition = 0;
    public Context context;
    /**
     * Overwritten by every getView call, so it holds the holder of the row drawn most recently,
     * not of any particular row.
     */
    public LessonViewHolder viewHolder;
    /**
     * Starts at 0, which applyStyle handles through its default branch.
     */
    public int style;
    /**
     * LessonItemClickListener calls this after a download tap, passing the zero-based row
     * position.
     */
    public PositionListener listener;
    public LessonDetailAdapter(Context context,PositionListener listener) {
        super(context);
        style = 0;
        this.context = context;
        this.listener = listener;
    }
    public void setStyle(int style){
        this.style  = style;

    }
    @Override
    public View getView(Object object, View convertView, final int position) {
        // Reads the lesson by position from the base adapter; the object argument is not used.
        final Lesson itemDetail = (Lesson) getItem(position);

        // A new row is inflated only when there is no recycled view to reuse.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.detaillesson_item,
                    null);

        }

        // A fresh holder is built on every call but is kept only for a new view; a recycled view
        // already carries its holder in the tag, so findViewById runs once per view.
        viewHolder = new LessonViewHolder();

        if (convertView.getTag() == null) {
            viewHolder.setNumber((TextView) convertView.findViewById(R.id.txtNumber));
            viewHolder.setTitle((TextView) convertView.findViewById(R.id.txtTitle));
            viewHolder.setIconLayout((LinearLayout) convertView.findViewById(R.id.imgIcon));
            viewHolder.setDownloadButton((TextView) convertView.findViewById(R.id.download));
            viewHolder.setProgressBar((ProgressBar) convertView.findViewById(R.id.pardownload));
            viewHolder.setSubTitle((TextView) convertView.findViewById(R.id.txtSubTitle));
            viewHolder.setSeparatorView((View) convertView.findViewById(R.id.view));
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (LessonViewHolder) convertView.getTag();
        }
        // Rows with a number AppUtils calls invalid get neither control. Otherwise a selected
        // lesson shows the progress bar in place of the download button. Every branch sets both
        // views because a recycled row would otherwise keep the previous lesson's visibility.
        if (AppUtils.isInvalidNumber(itemDetail.getNumber())){
            viewHolder.getDownloadButton().setVisibility(View.GONE);
            viewHolder.getProgressBar().setVisibility(View.GONE);
        }else {
            if (itemDetail.isSelected()){
                viewHolder.getProgressBar().setVisibility(View.VISIBLE);
                viewHolder.getDownloadButton().setVisibility(View.GONE);
            }else {
                viewHolder.getProgressBar().setVisibility(View.GONE);
                viewHolder.getDownloadButton().setVisibility(View.VISIBLE);
            }
        }

        // Rows are numbered from their position, not from the lesson: position 0 reads "1." and
        // position 9 reads "10.".
        viewHolder.getNumber().setText((position+1)+".");
        viewHolder.subTitle.setText(itemDetail.getPath());
        viewHolder.title.setText(itemDetail.getTitle());
        viewHolder.subTitle.setText(itemDetail.getPath());
        // A new listener on each bind ties the button to this row's lesson and position, replacing
        // the one left from the view's previous use.
        viewHolder.getDownloadButton().setOnClickListener(new LessonItemClickListener(this, itemDetail,position));
        // Runs last so the style's colours override whatever the recycled row showed before.
        applyStyle(viewHolder);

        return convertView;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }


    /**
     * Sets the separator background, number colour and download button background from style.
     * Style 0 and any value outside 1 to 7 take the default branch, which uses the same resources
     * as 5. Styles 2 and 7 share the separator and number colour but differ in the button
     * drawable.
     */
    public final void applyStyle(LessonViewHolder holder) {
        switch (style) {
            default:
                holder.getSeparatorView().setBackgroundResource(R.color.circle6);
                holder.getNumber().setTextColor(Color.parseColor("#9ccc65"));
                holder.getDownloadButton().setBackgroundResource(R.drawable.download6);
                break;
            case 1:
                holder.getSeparatorView().setBackgroundResource(R.color.circle2);
                holder.getNumber().setTextColor(Color.parseColor("#ff8a65"));
                holder.getDownloadButton().setBackgroundResource(R.drawable.png2);
                break;
            case 2:
                holder.getSeparatorView().setBackgroundResource(R.color.circle8);
                holder.getNumber().setTextColor(Color.parseColor("#2B83E5"));
                holder.getDownloadButton().setBackgroundResource(R.drawable.png8);
                break;
            case 3:
                holder.getSeparatorView().setBackgroundResource(R.color.circle1);
                holder.getNumber().setTextColor(Color.parseColor("#9575cd"));
                holder.getDownloadButton().setBackgroundResource(R.drawable.download1);
                break;
            case 4:
                holder.getSeparatorView().setBackgroundResource(R.color.circle5);
                holder.getNumber().setTextColor(Color.parseColor("#ff6398"));
                holder.getDownloadButton().setBackgroundResource(R.drawable.download5);
                break;
            case 5:
                holder.getSeparatorView().setBackgroundResource(R.color.circle6);
                holder.getNumber().setTextColor(Color.parseColor("#9ccc65"));
                holder.getDownloadButton().setBackgroundResource(R.drawable.download6);
                break;
            case 6:
                holder.getSeparatorView().setBackgroundResource(R.color.circle3);
                holder.getNumber().setTextColor(Color.parseColor("#4dd0e1"));
                holder.getDownloadButton().setBackgroundResource(R.drawable.download3);
                break;
            case 7:
                holder.getSeparatorView().setBackgroundResource(R.color.circle8);
                holder.getNumber().setTextColor(Color.parseColor("#2B83E5"));
                holder.getDownloadButton().setBackgroundResource(R.drawable.download8);
                break;
        }
    }

    /**
     * Caches a row's child views so a recycled row is rebound without searching its layout again;
     * iconLayout is stored but not read here.
     */
    class LessonViewHolder {
        public LinearLayout iconLayout;
        public ProgressBar progressBar;
        public TextView downloadButton;
        public TextView number;
        public TextView title;
        public TextView subTitle;
        public View separatorView;

        public TextView getNumber() {
            return number;
        }public ProgressBar getProgressBar(){
            return progressBar;
        }
        public TextView getDownloadButton() {
            return downloadButton;
        }
        public View getSeparatorView() {
            return separatorView;
        }

        public void setIconLayout(LinearLayout iconLayout) {
            this.iconLayout = iconLayout;
        }

        public void setProgressBar(ProgressBar progressBar) {
            this.progressBar = progressBar;
        }

        public void setDownloadButton(TextView downloadButton) {
            this.downloadButton = downloadButton;
        }

        public void setNumber(TextView textView) {
            this.number = textView;
        }

        public void setSubTitle(TextView subTitle) {
            this.subTitle = subTitle;
        }

        public void setTitle(TextView title) {
            this.title = title;
        }

        public void setSeparatorView(View separatorView) {
            this.separatorView = separatorView;
        }

    }
}
