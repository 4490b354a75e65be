/*
 * Click handler for the drawer's remove-ads entry. It closes the drawer, then starts
 * RemoveAdsActivity with the localized remove-ads label passed as the title extra.
 */
package app.talveto;

import android.content.Intent;
import android.view.View;

import com.gallelor.englishconversation.R;
import com.gallelor.englishconversation.m.NavigationDrawerFragment;
import com.gallelor.englishconversation.remove_ads.RemoveAdsActivity;

public class RemoveAdsClickListener implements View.OnClickListener {
    public final NavigationDrawerFragment fragment;

    public RemoveAdsClickListener(NavigationDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The drawer layout and its container come from static accessors on the fragment. The
        // drawer is closed before the new screen starts.
        NavigationDrawerFragment.getDrawerLayout(fragment).closeDrawer(NavigationDrawerFragment.getFragmentContainer(fragment));
        Intent intent = new Intent(fragment.getActivity(), RemoveAdsActivity.class);
        intent.putExtra("title", fragment.getString(R.string.remove_ads));
        fragment.startActivity(intent);
    }
}
