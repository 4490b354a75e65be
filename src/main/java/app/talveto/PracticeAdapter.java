/*
 * List adapter for the practice list. Each NavItem becomes a row whose icon is picked from its
 * iconId and whose text is its title. Unlike MenuAdapter, each call inflates a fresh row and does
 * not use the recycled convertView.
 */
package app.talveto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallelor.englishconversation.R;

import java.util.ArrayList;

public class PracticeAdapter extends BaseAdapter {
    public ArrayList<NavItem> items;
    public LayoutInflater inflater;

    public PracticeAdapter(ArrayList<NavItem> listData, Context context) {
        this.items = listData;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NavItem item = items.get(position);
        int iconId = item.getIconId();

        // Passing parent with attachToRoot false keeps the layout's own size parameters without
        // adding the row; the list adds the returned row itself.
        View row = inflater.inflate(R.layout.item_list_practice, parent, false);
        TextView title = (TextView) row.findViewById(R.id.txttest);
        ImageView icon = (ImageView) row.findViewById(R.id.imgTitle);
        if (title != null) {
            // The iconId selects the icon: 0 basic, 1 normal, 2 advance lesson, 3 category, 4
            // video, 5 sentence. Any other value sets no image here.
            switch (item.getIconId()) {
                case 0:
                    icon.setImageResource(R.drawable.basic_lesson);
                    break;
                case 1:
                    icon.setImageResource(R.drawable.normal_lesson);
                    break;
                case 2:
                    icon.setImageResource(R.drawable.advance_lesson);
                    break;
                case 3:
                    icon.setImageResource(R.drawable.category);
                    break;
                case 4:
                    icon.setImageResource(R.drawable.video);
                    break;
                case 5:
                    icon.setImageResource(R.drawable.sentence);
                    break;
            }

            title.setText(item.getTitle());
        }

        return row;
    }


}
