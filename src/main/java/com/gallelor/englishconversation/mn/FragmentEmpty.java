/*
 * Supplies a fragment whose view is a new, blank View, ignoring the inflater, container and saved
 * state.
 */
package com.gallelor.englishconversation.mn;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class FragmentEmpty extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(getActivity());
    }
}
