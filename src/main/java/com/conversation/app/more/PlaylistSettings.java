/*
 * onCreateView shows the rows already stored in the database at once, then starts a background
 * thread. refreshMoreApps downloads JSON, parses it with Gson into a MoreAppParser, rewrites the
 * table and posts a reload to the UI thread. The adapter field is shared by the row builder, the
 * click handler and that reload.
 */
package com.conversation.app.more;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gallelor.englishconversation.R;
import com.gallelor.englishconversation.common.Z;
import com.gallelor.englishconversation.p.MoreAppEntity;
import com.gallelor.englishconversation.p.MoreAppParser;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import app.adapter.BaseItemAdapter;
import app.database.DatabaseHelper;
import app.image.ImageLoader;

/**
 * More apps: the MA table's apps; a tap opens the app's store page. On opening, the table is
 * refreshed from Z.urlMoreApp(); when that fails the list stays as it was.
 */
public class PlaylistSettings extends Fragment {
    public ListView listView;
    public BaseItemAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the lesson list layout; only its lvData list is used.
        View rootView = inflater.inflate(R.layout.fragment_select_lesson, container, false);
        listView = (ListView) rootView.findViewById(R.id.lvData);
        ImageLoader imageLoader = new ImageLoader(getActivity());
        adapter = new BaseItemAdapter(getActivity()) {
            @Override
            public View getView(Object item, View view, int position) {
                MoreAppEntity app = (MoreAppEntity) item;
                // A row is inflated only when no recycled view is passed in; otherwise the old
                // row's title and image are overwritten.
                if (view == null) {
                    view = inflater.inflate(R.layout.my_list_item_app, null);
                }
                ((TextView) view.findViewById(R.id.txttitle)).setText(app.getTitle());
                imageLoader.displayImage(app.getIcon(), (ImageView) view.findViewById(R.id.img));
                return view;
            }
        };
        adapter.setItems(DatabaseHelper.getInstance().getMoreApps());
        listView.setAdapter(adapter);
        // The list position is used as the adapter index directly, since no header view is added
        // here. The market URI asks a store app to open the package's page.
        listView.setOnItemClickListener((parent, view, position, id) -> startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + ((MoreAppEntity) adapter.getItem(position)).getPkage()))));
        // A new fetch starts each time the view is created.
        new Thread(this::refreshMoreApps).start();
        return rootView;
    }

    /** Runs off the main thread; the table is replaced only once the whole list has been read. */
    public void refreshMoreApps() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(Z.getInstance().urlMoreApp()).openConnection();
            MoreAppParser parser = new Gson().fromJson(new InputStreamReader(connection.getInputStream(), "UTF-8"), MoreAppParser.class);
            // An empty response body makes Gson return null, so this case also keeps the current
            // table.
            if (parser == null || parser.getListApp() == null) {
                return;
            }
            DatabaseHelper.getInstance().deleteTable("MA");
            for (MoreAppEntity app : parser.getListApp()) {
                DatabaseHelper.getInstance().insertMoreApp(app);
            }
            // getActivity is null once the fragment is detached; the table has then already been
            // rewritten, and the next onCreateView shows it.
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    adapter.setItems(DatabaseHelper.getInstance().getMoreApps());
                    adapter.notifyDataSetChanged();
                });
            }
        } catch (Exception e) {
            // Any network, parse or database failure lands here and is only printed.
            e.printStackTrace();
        }
    }
}
