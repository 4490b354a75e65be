/*
 * An adapter that keeps its rows in a public ArrayList and indexes them by position. Each row is
 * built by the subclass's three-argument getView, which gets the item already looked up.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * BaseAdapter over a list of items; subclasses build each row in getView(item, view, position).
 */
public abstract class BaseItemAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    public ArrayList<Object> items = new ArrayList<>();

    public BaseItemAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public Context getContext() {
        return context;
    }

    /**
     * Keeps the caller's list itself, without copying it, and does not call notifyDataSetChanged.
     * A list already on screen needs that call to redraw.
     */
    public void setItems(ArrayList items) {
        this.items = items;
    }

    public ArrayList<Object> getItems() {
        return items;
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
        // The id is just the position, so it is not stable: after item 0 is removed, the item that
        // was at 3 reports id 2.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getView(getItem(position), convertView, position);
    }

    public abstract View getView(Object item, View view, int position);
}
