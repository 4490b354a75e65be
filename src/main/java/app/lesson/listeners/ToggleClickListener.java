/*
 * Handles a tap on a translation row's toggle: it flips the LessonItem's selection and asks
 * TranslationAdapter to redraw, which shows the item's subtitle when it is selected and hides it
 * otherwise.
 */
package app.lesson.listeners;

import android.view.View;

public class ToggleClickListener implements View.OnClickListener{
    public final TranslationAdapter adapter;
    public final LessonItem item;
    public ToggleClickListener(TranslationAdapter adapter,LessonItem item){
        this.adapter = adapter;
        this.item  = item;
    }

    @Override
    public void onClick(View v) {
        try {
            if (item.isSelectedFlag()) {
                item.setSelected(false);
            } else {
                item.setSelected(true);
            }
            // Without the redraw the flag would change, but the subtitle would keep the visibility
            // it was last drawn with.
            adapter.notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
