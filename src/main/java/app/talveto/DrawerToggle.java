/*
 * Drawer toggle that keeps the standard open and close handling of ActionBarDrawerToggle and adds
 * two steps on each opening. The first opening records that the user has learned the drawer. Every
 * opening refreshes the remove-ads entry. It reads and writes the fragment's state through static
 * accessors on NavigationDrawerFragment.
 */
package app.talveto;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.gallelor.englishconversation.R;
import com.gallelor.englishconversation.m.NavigationDrawerFragment;

import app.rating.AppPreferences;
import androidx.appcompat.app.ActionBarDrawerToggle;

public class DrawerToggle extends ActionBarDrawerToggle {
    public final NavigationDrawerFragment fragment;

    public DrawerToggle(NavigationDrawerFragment fragment, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openStringResource, int closeStringResource) {
        super(activity, drawerLayout, toolbar, openStringResource, closeStringResource);
        this.fragment = fragment;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        // Only the first opening sets the learned flag and saves it under user_learned_drawer as
        // the string form of the flag, which is "true". Later openings skip this block.
        if (!NavigationDrawerFragment.isUserLearnedDrawer(fragment)) {
            NavigationDrawerFragment.setUserLearnedDrawer(fragment, true);
            NavigationDrawerFragment.saveSharedPreference(fragment.getActivity(), "user_learned_drawer", "" + NavigationDrawerFragment.isUserLearnedDrawer(fragment));
        }
        // The remove-ads view may be absent, so it is restyled only when present. Because this
        // runs on every opening, a change to isRemoveAds since the last opening shows up here.
        if (NavigationDrawerFragment.getRemoveAdsView(fragment) != null) {
            // When isRemoveAds is set (the default is false), the entry shows the pro-version
            // label on the blue selector. Otherwise it shows the remove-ads label and its own
            // selector.
            if (AppPreferences.getInstance().getBoolean("isRemoveAds", false)) {
                NavigationDrawerFragment.getRemoveAdsView(fragment).setBackgroundResource(R.drawable.selector_blue_item);
                NavigationDrawerFragment.getRemoveAdsView(fragment).setText(fragment.getString(R.string.UsingProVersion));
            } else {
                NavigationDrawerFragment.getRemoveAdsView(fragment).setBackgroundResource(R.drawable.selector_item_remove_ads);
                NavigationDrawerFragment.getRemoveAdsView(fragment).setText(fragment.getString(R.string.remove_ads));
            }
        }
    }
}
