package com.codetroopers.transport.ui.fragment;

import com.google.android.gms.maps.SupportMapFragment;

/**
 * The map in the stop detail header. StopDetailsActivity adds it and draws the stop on it.
 */
public class StopDetailMapFragment extends SupportMapFragment {

    public static StopDetailMapFragment newInstance() {
        return new StopDetailMapFragment();
    }
}
