/*
 * Container screen that inflates a layout and places a new SettingsContentFragment in its
 * R.id.container through the child fragment manager, titled through getItemTitle.
 */
package com.codetroopers.transport.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.codetroopers.transport.tours.R;

public class SettingsFragment extends BaseFragment {

    @Override
    protected int getItemTitle() {
        return R.string.title_settings;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_preferences, container, false);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.container, new SettingsContentFragment());
        // commit is asynchronous, so the child attaches after this method returns; each new view
        // replaces any earlier child in the container.
        transaction.commit();
        return rootView;
    }
}
