/*
 * Supplies a two-tab pager over stop lists, with favorites at index 0 and all stops at index 1.
 * getItem creates each tab's fragment lazily, tracks an analytics event when it does, and caches
 * the fragment by position. getPageTitle reads the tab titles from string resources through the
 * injected context.
 */
package com.codetroopers.transport.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;

import com.codetroopers.transport.analytics.TransportAnalyticsUtil;
import com.codetroopers.transport.application.Application;
import com.codetroopers.transport.tours.R;
import com.codetroopers.transport.ui.fragment.StopAreaFavoriteListFragment;
import com.codetroopers.transport.ui.fragment.StopAreaListFragment;

import javax.inject.Inject;

public class StopAreaListTabbedFragmentPagerAdapter extends FragmentPagerAdapter {

    public static final int ID_TAB_FAVORITE = 0;
    public static final int ID_TAB_ALL = 1;

    /**
     * To track event
     */
    @Inject TransportAnalyticsUtil analyticsUtil;

    @Inject Context context;

    /**
     * Fragments cached by position. Each fragment is created once per adapter and returned on
     * every later getItem call for that position.
     */
    SparseArray<Fragment> fragments = new SparseArray<>();

    public StopAreaListTabbedFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
        Application.injector().inject(this);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {

        if (fragments.get(position) == null) {

            StopAreaListFragment fragment;

            switch (position) {
            case ID_TAB_FAVORITE:
                analyticsUtil.trackEvent("Liste des arrets", "Afficher les favoris", "");

                fragment = new StopAreaFavoriteListFragment();
                break;
            case ID_TAB_ALL:
            // Any position other than 0 falls through here, so an out-of-range position creates
            // and caches an all-stops fragment under that position.
            default:
                analyticsUtil.trackEvent("Liste des arrets", "Afficher tous", "");

                fragment = new StopAreaListFragment();
                break;
            }

            fragments.put(position, fragment);
        }

        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
        case ID_TAB_FAVORITE:
            return context.getString(R.string.stop_area_list_tabbed_fragment_title_tab_favorite);
        case ID_TAB_ALL:
        // As in getItem, any position other than 0 gets the all-stops title.
        default:
            return context.getString(R.string.stop_area_list_tabbed_fragment_title_tab_all);
        }
    }
}
