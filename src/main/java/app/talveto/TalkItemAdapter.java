/*
 * Builds each phrase row of a conversation by picking one of two alternating layouts. When the app
 * language is not English, a row also shows its translation and either a translate button or a
 * loading bar. A tap on translate reports the phrase text and row index to a PhraseSelectListener.
 * getView overrides BaseItemAdapter's per-item hook and uses the inflater and context that class
 * provides.
 */
package app.talveto;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.gallelor.englishconversation.R;
import de.hdodenhof.circleimageview.CircleImageView;

import app.adapter.BaseItemAdapter;
import app.database.DatabaseHelper;
import app.model.Lesson;
import app.rating.AppPreferences;
import app.ui.listeners.PhraseSelectListener;

public class TalkItemAdapter extends BaseItemAdapter {

    /**
     * Holds the act value of the lesson drawn most recently; each row overwrites it.
     */
    public int layoutMode;
    public PhraseSelectListener itemClickListener;

    public TalkItemAdapter(Context context, PhraseSelectListener itemClickListener) {
        super(context);
        this.itemClickListener = itemClickListener;
    }

    @Override
    public View getView(Object object, View convertView, int index) {

        final Lesson lesson = (Lesson) object;
        // A database lookup runs for every row drawn. Example: in mode 1, even indexes (0, 2) get
        // itemdetail_2 and odd ones get itemdetail. Any other mode reverses this.
        layoutMode = DatabaseHelper.getInstance().getLessonAct(lesson.getId());
        View view;
        // rows alternate between the two layouts; the mode decides which one comes first
        if(layoutMode == 1)
        {
            if(index % 2 !=0)
                view = inflater.inflate(R.layout.itemdetail, null);
            else
                view = inflater.inflate(R.layout.itemdetail_2, null);
        }else
        {
            if(index % 2 == 0)
                view = inflater.inflate(R.layout.itemdetail, null);
            else
                view = inflater.inflate(R.layout.itemdetail_2, null);

        }

        // Each call inflates a fresh view and ignores convertView, and nothing here sets a tag. So
        // the findViewById branch is the one that fills the holder.
        ViewHolder holder = new ViewHolder();
        if(view.getTag() == null){
            // create labels and translate button
            holder.titleText = (TextView)view.findViewById(R.id.txtTitle);
            holder.subtitleText = (TextView)view.findViewById(R.id.txtSubTitle);
            holder.actIcon = (CircleImageView)view.findViewById(R.id.Act);
            holder.translateText = (TextView)view.findViewById(R.id.vTranslate);
            holder.progressBar = view.findViewById(R.id.prBar);
        }else
        {
            holder = (ViewHolder)view.getTag();
        }

        // The click lambda captures this row's lesson and index. A tap therefore reports the
        // phrase of the row it was drawn for.
        holder.translateText.setTag(index);
        holder.translateText.setOnClickListener(v -> {
            if(itemClickListener != null)
                itemClickListener.onPhraseSelected(lesson.getTitle(), index);
        });

        holder.titleText.setText(lesson.getTitle().trim());
        // The subtitle colour is the same on every row; only the title colour depends on
        // selection.
        holder.subtitleText.setTextColor(getContext().getResources().getColor(R.color.circle8));
        if(lesson.isSelected())// highlight the selected phrase
        {
            holder.titleText.setTextColor(getContext().getResources().getColor(R.color.Red));
        }else
        {
            holder.titleText.setTextColor(getContext().getResources().getColor(R.color.ItemColor));
        }

        // The language code is read again for each row. The comparison ignores case, so "EN" also
        // hides the translation views.
        String languageCode = AppPreferences.getInstance().getString(AppPreferences.keyLanguageCode);
        if(languageCode.equalsIgnoreCase("en")) // if app language is English then hide all translation views.
        {
            holder.translateText.setVisibility(View.GONE);
            holder.subtitleText.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
        }else
        {
            // check if language translation is available
            if(lesson.getTranslation() != null && lesson.getTranslation().trim().length() > 0)
            {
                holder.subtitleText.setVisibility(View.VISIBLE);
                holder.subtitleText.setText(lesson.getTranslation());
            }else // hide translation label
                holder.subtitleText.setVisibility(View.GONE);

            // check if the translation of this phrase is being loaded.
            if(lesson.isLoading())
            {
                holder.progressBar.setVisibility(View.VISIBLE); // show loading bar.
                holder.translateText.setVisibility(View.GONE);  // hide translate button
            }else
            {
                holder.progressBar.setVisibility(View.GONE);    // hide loading bar
                holder.translateText.setVisibility(View.VISIBLE);   // show translate button
            }
        }
        return view;
    }

    /**
     * Holds the views found in one row.
     */
    class ViewHolder{
        public TextView titleText;
        public TextView subtitleText;
        public TextView translateText;
        public CircleImageView actIcon;
        public View progressBar;
    }
}
