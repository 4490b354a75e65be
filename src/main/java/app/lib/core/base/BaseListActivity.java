package app.lib.core.base;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.gallelor.englishconversation.R;

import java.util.ArrayList;

import app.adapter.BaseItemAdapter;
import app.ads.AdManager;
import app.ads.BaseAdActivity;

/**
 * A screen that lists items: subclasses give the layout (with a ListView lvData), the items, the
 * adapter, the set-up after the list is shown, the row tap and the banner settings.
 */
public abstract class BaseListActivity extends BaseAdActivity {
    public ListView listView;
    public BaseItemAdapter adapter;

    public static BaseItemAdapter getAdapter(BaseListActivity activity) {
        return activity.adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = createAdapter();
        adapter.setItems(loadPhrases());
        listView = (ListView) findViewById(R.id.lvData);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> onPhraseClick(parent, view, position));
        initialize();
    }

    @Override
    public int getLayoutId() {
        return getLayoutResId();
    }

    /** Banners load only where the screen shows ads. */
    @Override
    public void setAdManager(AdManager manager) {
        if (isAdShown()) {
            applyBannerSettings(manager);
        }
    }

    public boolean isAdShown() {
        return true;
    }

    public void onPhraseClick(AdapterView<?> parent, View view, int position) {
    }

    public abstract int getLayoutResId();

    public abstract ArrayList<Object> loadPhrases();

    public abstract BaseItemAdapter createAdapter();

    public abstract void initialize();

    public abstract Class<?> getNextClass();

    public abstract void applyBannerSettings(AdManager manager);
}
