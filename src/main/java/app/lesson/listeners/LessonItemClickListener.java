/*
 * Handles a tap on a lesson row's download button: it marks that lesson selected so
 * LessonDetailAdapter redraws the row with its progress bar, then reports the row position to the
 * adapter's PositionListener.
 */
package app.lesson.listeners;

import android.view.View;

public class LessonItemClickListener implements View.OnClickListener{
    public final LessonDetailAdapter adapter;
    public final Lesson item;
    public final int position;
    public LessonItemClickListener(LessonDetailAdapter adapter, Lesson item, int position){
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        try {
            item.setSelected(true);
            // The redraw happens before the callback. An exception from either one is printed and
            // swallowed, and the lesson stays marked selected.
            adapter.notifyDataSetChanged();
            adapter.listener.onPositionSelected(position);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
