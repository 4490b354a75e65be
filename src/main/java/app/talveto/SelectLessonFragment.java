/*
 * Shows the lesson menu. onCreateView starts a LessonLoader thread and, on the UI thread, adds the
 * header, fills its slider from DatabaseHelper and hides the ad container. The loader writes
 * lessons and adapter from its own thread and hands them to the list through AdapterRefresher.
 * LessonTypeClickListener later reads adapter to launch lessons, and onDestroy interrupts the
 * loader.
 */
package app.talveto;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.database.DatabaseHelper;
import app.rating.AppPreferences;
import app.slider.animations.SliderAnimation;
import app.slider.views.MoreAppSliderView;
import app.slider.views.SliderItemView;

import com.gallelor.englishconversation.R;
import com.gallelor.englishconversation.p.MoreAppEntity;
import com.gallelor.englishconversation.sla.saa.SliderLayout;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * Lesson menu screen: a list of six lesson types, with a header that holds the other-app slider
 * and an ad container.
 */
public class SelectLessonFragment extends Fragment implements ViewPager.OnPageChangeListener, SliderItemView.OnSliderClickListener {
    public AdapterView.OnItemClickListener itemClickListener = new LessonTypeClickListener(this);
    public ListView listView;
    public ArrayList<NavItem> lessons;
    /**
     * Written by the loader thread and attached to listView on the UI thread; it stays null until
     * loading finishes.
     */
    public PracticeAdapter adapter;
    public Thread loader;

    public LinearLayout adContainer;
    public boolean adsEnabled;

    /**
     * Raw list of MoreAppEntity records from DatabaseHelper, indexed by each slide's "extra"
     * argument.
     */
    public ArrayList moreApps;
    public SliderLayout slider;
    public long slideDuration = 15000;

    /**
     * Adds a slide for every entry except this app's own package. Each slide's tag and "extra"
     * hold the entry's index in moreApps, not its slide position: with the own app at index 0, the
     * slides carry 1, 2 and so on. Slider settings are applied inside the loop, so an empty list
     * leaves the slider unconfigured. Any exception is printed, and the slides added so far
     * remain.
     */
    public final void loadMoreApps() {
        try {
            moreApps = DatabaseHelper.getInstance().getMoreApps();
            for (int i = 0; i < moreApps.size(); i++) {
                MoreAppEntity app = (MoreAppEntity) moreApps.get(i);
                if (!app.getPkage().equals(getActivity().getPackageName())) {
                    appSlide = new MoreAppSliderView(getActivity());

                    appSlide.setTag(i + "");
                    appSlide.setImageUrl(app.getIcon());
                    appSlide.setScaleType(SliderItemView.ScaleType.Fit);
                    appSlide.setOnSliderClickListener(this);
                    appSlide.setEntity(app);

                    appSlide.setArguments(new Bundle());
                    appSlide.getArguments().putString("extra", i + "");

                    slider.addSlider(appSlide);
                }
                slider.setPresetTransformer(SliderLayout.Transformer.Accordion);
                slider.setPresetIndicator(SliderLayout.IndicatorPosition.Center_Bottom);
                slider.setCustomAnimation(new SliderAnimation());
                slider.setDuration(slideDuration);
                slider.addOnPageChangeListener(this);

                String transformerName = "AccordionTransformer";
                slider.setPresetTransformer(transformerName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public MoreAppSliderView appSlide;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_select_lesson, container, false);

        try {
            listView = (ListView) rootView.findViewById(R.id.lvData);
            listView.setOnItemClickListener(itemClickListener);

            // The loader starts before the header is added, but it hands over its adapter through
            // runOnUiThread, which queues that work behind this method on the UI thread. So the
            // header is in place before setAdapter runs.
            loader = new Thread(new LessonLoader(this));
            loader.start();

            //add ad header
            adsEnabled = AppPreferences.getInstance().getBoolean(AppPreferences.keyShowHeader,false);
            View header = inflater.inflate(R.layout.header_main_layout,null);
            listView.addHeaderView(header);

            // Found through listView, whose view lookup also searches its header views.
            slider = (SliderLayout) listView.findViewById(R.id.slider);
            adContainer = (LinearLayout) listView.findViewById(R.id.adView);
            loadMoreApps();
            adContainer.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    // Used by the background loader to build the lesson list.
    public static ArrayList getLessons(SelectLessonFragment fragment) {
        return fragment.buildLessons();
    }

    /**
     * Six items with ids 0 to 5 in menu order. It is called from the loader thread and
     * dereferences getActivity(), so the fragment must still be attached.
     */
    public final ArrayList<NavItem> buildLessons() {
        ArrayList<NavItem> items = new ArrayList<>();
        items.add(new NavItem(0, getActivity().getString(R.string.basic_lesson)));
        items.add(new NavItem(1, getActivity().getString(R.string.normal_lesson)));
        items.add(new NavItem(2, getActivity().getString(R.string.advanced_lesson)));
        items.add(new NavItem(3, getActivity().getString(R.string.learn_by_category)));
        items.add(new NavItem(4, getActivity().getString(R.string.learn_by_video)));
        items.add(new NavItem(5, getActivity().getString(R.string.learn_by_situation)));
        return items;
    }

    @Override
    public void onDestroy() {
        if (null != loader) {
            loader.interrupt();
            loader = null;
        }
        super.onDestroy();
    }

    /**
     * A tapped slide opens the store page of the app at its "extra" index into moreApps.
     */
    @Override
    public void onSliderClick(SliderItemView slider) {
        MoreAppEntity app = (MoreAppEntity) moreApps.get(Integer.parseInt(slider.getArguments().getString("extra")));
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.getPkage())));
    }

    /**
     * Page changes need no handling; these empty methods satisfy the listener added in
     * loadMoreApps.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
