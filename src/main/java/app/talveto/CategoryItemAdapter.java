/*
 * Renders category rows in one of three layouts picked by viewType, which setViewType must set to
 * 1, 2 or 3 before rows are drawn. getView inflates a row on each call, binds its subviews into a
 * ViewHolder kept as the row's tag, and fills it from the Category item. Types 1 and 3 show an
 * icon chosen by position through applyCategoryIcon or applyDetailIcon. Type 2 shows a numbered
 * row in alternating colours and, for a non-English language setting, a translate control whose
 * taps go to the PhraseSelectListener.
 */
package app.talveto;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.adapter.BaseItemAdapter;
import app.model.Category;
import app.rating.AppPreferences;
import app.ui.listeners.PhraseSelectListener;

import com.gallelor.englishconversation.R;

/**
 * Extends BaseItemAdapter, whose inflater and getContext() are what getView relies on.
 */
public class CategoryItemAdapter extends BaseItemAdapter {
    /**
     * The same Context that the constructor hands to the base adapter.
     */
    public Context appContext;
    /**
     * The default -1 selects no layout; setViewType must set 1, 2 or 3 before rows render.
     */
    public int viewType = -1;
    /**
     * Holds a row's subviews and is stored as the row's tag; types 1 and 3 bind only title,
     * subtitle, number, icon and view, leaving the translation fields null, since only type 2
     * reads them.
     */
    static class ViewHolder{
        public LinearLayout iconLayout;
        public TextView titleText;
        public TextView subtitleText;
        public TextView numberText;
        public LinearLayout translateLayout;
        public LinearLayout translateTextLayout;
        public LinearLayout translatingLayout;
        public ProgressBar progressBar;
        /**
         * The row's R.id.view child, whose background colour getView sets for each row type.
         */
        public View view;

        public ViewHolder() {}

        /**
         * Static setter that stores the view in the holder and returns it; callers reach it
         * through an instance but still pass the holder explicitly.
         */
        public static View setView(ViewHolder viewHolder, View view) {
            return viewHolder.view = view;
        }

        public static View getView(ViewHolder viewHolder) {
            return viewHolder.view;
        }
    }

    /**
     * Receives taps on the translate control of type 2 rows; when null, those taps do nothing.
     */
    public PhraseSelectListener clickListener;
    public CategoryItemAdapter(Context context, PhraseSelectListener clickListener) {
        super(context);

        appContext = context;
        this.clickListener = clickListener;
    }
    /**
     * Affects only rows drawn after the call, because getView reads viewType each time.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
    /**
     * For positions 0 to 16 (type 3 rows), puts an icon drawable on numberText and a coloured
     * circle on iconLayout; any other position leaves both as inflated. Circles repeat, for
     * example positions 2, 7 and 15 all use circle8.
     */
    public final void applyDetailIcon(int position, final ViewHolder vh) {
        switch (position) {
            case 0:
                vh.numberText.setBackgroundResource(R.drawable.ic_tongue_twisters);
                vh.iconLayout.setBackgroundResource(R.drawable.circle1);
                break;
            case 1:
                vh.numberText.setBackgroundResource(R.drawable.ic_greeting);
                vh.iconLayout.setBackgroundResource(R.drawable.circle2);
                break;
            case 2:
                vh.numberText.setBackgroundResource(R.drawable.ic_travel);
                vh.iconLayout.setBackgroundResource(R.drawable.circle8);
                break;
            case 3:
                vh.numberText.setBackgroundResource(R.drawable.ic_number);
                vh.iconLayout.setBackgroundResource(R.drawable.circle4);
                break;
            case 4:
                vh.numberText.setBackgroundResource(R.drawable.ic_directions_places);
                vh.iconLayout.setBackgroundResource(R.drawable.circle5);
                break;
            case 5:
                vh.numberText.setBackgroundResource(R.drawable.ic_internet);
                vh.iconLayout.setBackgroundResource(R.drawable.circle6);
                break;
            case 6:
                vh.numberText.setBackgroundResource(R.drawable.ic_date);
                vh.iconLayout.setBackgroundResource(R.drawable.circle3);
                break;
            case 7:
                vh.numberText.setBackgroundResource(R.drawable.ic_accommodation);
                vh.iconLayout.setBackgroundResource(R.drawable.circle8);
                break;
            case 8:
                vh.numberText.setBackgroundResource(R.drawable.ic_eating_out);
                vh.iconLayout.setBackgroundResource(R.drawable.circle1);
                break;
            case 9:
                vh.numberText.setBackgroundResource(R.drawable.ic_friends);
                vh.iconLayout.setBackgroundResource(R.drawable.circle2);
                break;
            case 10:
                vh.numberText.setBackgroundResource(R.drawable.ic_entertainment);
                vh.iconLayout.setBackgroundResource(R.drawable.circle3);
                break;
            case 11:
                vh.numberText.setBackgroundResource(R.drawable.ic_shopping);
                vh.iconLayout.setBackgroundResource(R.drawable.circle4);
                break;
            case 12:
                vh.numberText.setBackgroundResource(R.drawable.ic_protest);
                vh.iconLayout.setBackgroundResource(R.drawable.circle5);
                break;
            case 13:
                vh.numberText.setBackgroundResource(R.drawable.ic_feeling_sick);
                vh.iconLayout.setBackgroundResource(R.drawable.circle6);
                break;
            case 14:
                vh.numberText.setBackgroundResource(R.drawable.ic_question);
                vh.iconLayout.setBackgroundResource(R.drawable.circle3);
                break;
            case 15:
                vh.numberText.setBackgroundResource(R.drawable.ic_worker);
                vh.iconLayout.setBackgroundResource(R.drawable.circle8);
                break;
            case 16:
                vh.numberText.setBackgroundResource(R.drawable.ic_weather);
                vh.iconLayout.setBackgroundResource(R.drawable.circle5);
                break;
        }
    }

    /**
     * Builds the row for item o, which must be a Category. Each branch inflates a fresh layout
     * with no parent instead of reusing the incoming view, so that argument only matters when
     * viewType is not 1, 2 or 3.
     */
    @Override
    public View getView(Object o, View view, final int position) {
        ViewHolder vh = null;
        Category item = (Category) o;
        // Type 1: category row on a white background, with the icon chosen by position.
        if (viewType == 1) {
            view = inflater.inflate(R.layout.item_cm_detail_cm, null);
            vh = new ViewHolder();

            // A tag already on the inflated row means a holder is attached, and it is reused
            // instead of new lookups.
            if (view.getTag() == null) {
                vh.setView(vh, view.findViewById(R.id.view));
                vh.titleText = (TextView) view.findViewById(R.id.txtTitle_cm);
                vh.subtitleText = (TextView) view.findViewById(R.id.txtSubTitle_cm);
                vh.numberText = (TextView) view.findViewById(R.id.txtNumber_cm);
                vh.iconLayout = (LinearLayout) view.findViewById(R.id.imgIcon_cm);
                view.setTag(vh);
            } else {
                vh = (ViewHolder) view.getTag();
            }

            // Here numberText serves as the icon holder, so its text is cleared and
            // applyCategoryIcon sets its background.
            vh.numberText.setText("");
            vh.getView(vh).setBackgroundResource(R.color.White);

            vh.titleText.setText(item.getTitle());
            vh.subtitleText.setText(item.getSubtitle());
            // Positions past 6 get no icon from applyCategoryIcon.
            applyCategoryIcon(position, vh);

        } else if (viewType == 2) {
            // Type 2: numbered phrase row with optional translation controls.
            view = inflater.inflate(R.layout.item_cm_detail, null);
            vh = new ViewHolder();

            if (view.getTag() == null) {
                vh.titleText = (TextView) view.findViewById(R.id.txtTitle_cm);
                vh.subtitleText = (TextView) view.findViewById(R.id.txtSubTitle_cm);
                vh.numberText = (TextView) view.findViewById(R.id.txtNumber_cm);
                vh.iconLayout = (LinearLayout) view.findViewById(R.id.imgIcon_cm);

                vh.translatingLayout = (LinearLayout) view.findViewById(R.id.translating);
                vh.progressBar = (ProgressBar) view.findViewById(R.id.prBar);
                vh.translateLayout = (LinearLayout) view.findViewById(R.id.layouttranslate);
                vh.translateTextLayout = (LinearLayout) view.findViewById(R.id.lttranslate);

                vh.setView(vh, view.findViewById(R.id.view));
                view.setTag(vh);
            } else {
                vh = (ViewHolder) view.getTag();
            }
            TextView txt = vh.titleText;
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) txt.getLayoutParams();
            txt.setLayoutParams(lp);

            // Shows the id followed by a period, e.g. id 7 gives "7.". Even ids such as 4 use
            // circle2 for the strip and the number colour, and odd ids use TitleBarColor. A
            // negative odd id like -3 gives -1 from %, so it also takes the odd branch.
            vh.numberText.setText(item.getId() + ".");
            if (item.getId() % 2 == 0) {
                vh.getView(vh).setBackgroundResource(R.color.circle2);
                vh.numberText.setTextColor(getContext().getResources().getColor(R.color.circle2));
            }
            else {
                vh.getView(vh).setBackgroundResource(R.color.TitleBarColor);
                vh.numberText.setTextColor(getContext().getResources().getColor(R.color.TitleBarColor));
            }
            // The lambda captures this row's item and position, so a tap reports the title and
            // position the row was built with.
            vh.translatingLayout.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onPhraseSelected(item.getTitle(), position);
                }
            });
            // Any stored language code other than "en", ignoring case, shows the translate area;
            // English hides both translation areas.
            if (!AppPreferences.getInstance().getString(AppPreferences.keyLanguageCode).equalsIgnoreCase("en")) {
                vh.translateLayout.setVisibility(View.VISIBLE);
                // While the item is loading, the progress bar takes the place of the translate
                // button, so that button can't be tapped again until loading ends.
                if(item.isLoading())
                {
                    vh.progressBar.setVisibility(View.VISIBLE);
                    vh.translatingLayout.setVisibility(View.GONE);
                }
                else
                {
                    vh.progressBar.setVisibility(View.GONE);
                    vh.translatingLayout.setVisibility(View.VISIBLE);
                }

                // A null, empty or whitespace-only translation hides the translation text area.
                if (item.getTranslation() != null && item.getTranslation().trim().length() > 0) {
                    vh.translateTextLayout.setVisibility(View.VISIBLE);
                    // Type 2 writes subtitleText only here, and it writes the translation, never
                    // item.getSubtitle().
                    vh.subtitleText.setText(item.getTranslation());
                }
                else
                {
                    vh.translateTextLayout.setVisibility(View.GONE);
                }


            } else {
                vh.translateTextLayout.setVisibility(View.GONE);
                vh.translateLayout.setVisibility(View.GONE);
            }

            vh.titleText.setText(item.getTitle());
        } else if (viewType == 3) {
            // Type 3: same layout as type 1, with icons from applyDetailIcon covering positions 0
            // to 16.
            view = inflater.inflate(R.layout.item_cm_detail_cm, null);
            vh = new ViewHolder();

            if (view.getTag() == null) {
                vh.titleText = (TextView) view.findViewById(R.id.txtTitle_cm);
                vh.subtitleText = (TextView) view.findViewById(R.id.txtSubTitle_cm);
                vh.numberText = (TextView) view.findViewById(R.id.txtNumber_cm);
                vh.iconLayout = (LinearLayout) view.findViewById(R.id.imgIcon_cm);
                vh.setView(vh, view.findViewById(R.id.view));
                view.setTag(vh);
            } else {
                vh = (ViewHolder) view.getTag();
            }

            vh.getView(vh).setBackgroundResource(R.color.White);
            vh.numberText.setText("");
            applyDetailIcon(position, vh);
            vh.titleText.setText(item.getTitle());
            vh.subtitleText.setText(item.getSubtitle());
        }
        // When viewType is not 1, 2 or 3, no branch runs and the incoming view, possibly null, is
        // returned as is.
        return view;
    }

    /**
     * Icon mapping for type 1 rows at positions 0 to 6; each case sets iconLayout's circle and
     * numberText's icon, and any other position leaves both backgrounds unchanged.
     */
    public final void applyCategoryIcon(int position, final ViewHolder vh) {
        switch (position) {
            case 0:
                vh.iconLayout.setBackgroundResource(R.drawable.circle2);
                vh.numberText.setBackgroundResource(R.drawable.ic_hotel);
                break;
            case 1:
                vh.iconLayout.setBackgroundResource(R.drawable.circle8);
                vh.numberText.setBackgroundResource(R.drawable.ic_restautant);
                break;
            case 2:
                vh.iconLayout.setBackgroundResource(R.drawable.circle1);
                vh.numberText.setBackgroundResource(R.drawable.ic_bank);
                break;
            case 3:
                vh.iconLayout.setBackgroundResource(R.drawable.circle5);
                vh.numberText.setBackgroundResource(R.drawable.ic_travel);
                break;
            case 4:
                vh.iconLayout.setBackgroundResource(R.drawable.circle6);
                vh.numberText.setBackgroundResource(R.drawable.ic_shopping);
                break;
            case 5:
                vh.iconLayout.setBackgroundResource(R.drawable.circle3);
                vh.numberText.setBackgroundResource(R.drawable.ic_eating_out);
                break;
            case 6:
                vh.iconLayout.setBackgroundResource(R.drawable.circle8);
                vh.numberText.setBackgroundResource(R.drawable.ic_socializing);
                break;
        }
    }


}
