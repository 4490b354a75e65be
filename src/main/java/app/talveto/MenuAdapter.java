/*
 * List adapter that turns each NavItem into a row with an icon and a title, using one of two
 * layouts chosen by the item's level. When the list passes in a recycled row it reuses it and only
 * refills the image and text; otherwise it inflates a new one.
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

public class MenuAdapter extends BaseAdapter {
    public ArrayList<NavItem> items;
    public Context context;
    public LayoutInflater inflater;

    public MenuAdapter(Context context, ArrayList<NavItem> listData) {
        this.items = listData;
        this.context = context;
        // The inflater is fetched once here and reused for every row.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public NavItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    // Level 1 or below uses my_list_item, higher levels my_list_item_app; the list recycles a
    // row only for a row of the same type.
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: levels 0 and 1 give type 0, and level 2 gives type 1. This split must match the
        // layout choice in getView, so that a recycled row always has the layout its position
        // needs.
        return getItem(position).getLevel() <= 1 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NavItem item = getItem(position);
        if(item.getLevel() <=1)
        {
            if(convertView == null)
                convertView = inflater.inflate(R.layout.my_list_item, null);
        }else
        {
            if(convertView == null)
                convertView = inflater.inflate(R.layout.my_list_item_app, null);
        }

        // The icon comes from getKind, not getIconId. Items built with the two-argument NavItem
        // constructor therefore pass kind 0 here.
        ImageView icon = (ImageView) convertView.findViewById(R.id.img);
        TextView title = (TextView) convertView.findViewById(R.id.txttitle);
        icon.setImageResource(item.getKind());
        title.setText(item.getTitle());
        return convertView;

    }
}
