/*
 * Hosts a tab pager of stop lists and a search action that filters the page at index 1. Typing in
 * the expanded SearchView updates currentSearchTerm and calls launchSearchWithFilter, which
 * restarts loader 0 of that child page with the term as its argument. Expanding the search hides
 * the tabs, moves to page 1 and locks swiping. Collapsing brings these back and reloads with an
 * empty term. Icepick keeps currentSearchTerm so the search reopens after recreation.
 */
package com.codetroopers.transport.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.codetroopers.transport.analytics.TransportAnalyticsUtil;
import com.codetroopers.transport.application.Application;
import com.codetroopers.transport.tours.R;
import com.codetroopers.transport.ui.adapter.StopAreaListTabbedFragmentPagerAdapter;
import com.codetroopers.transport.ui.view.ViewPagerWithSwipeLockable;
import com.codetroopers.transport.util.Strings;

import icepick.Icepick;
import icepick.State;

import javax.inject.Inject;

public class StopAreaListTabbedFragment extends BaseFragment {

    @Inject
    TransportAnalyticsUtil analyticsUtil;

    @Bind(R.id.stop_list_fragment_pager)
    ViewPagerWithSwipeLockable viewPager;

    @Bind(R.id.stop_list_fragment_pager_indicator)
    TabLayout tabPageIndicator;

    /**
     * Last term sent to the filtered page. Null means no filter; collapsing the search sets it to
     * an empty string.
     */
    @State
    String currentSearchTerm;

    /**
     * Set in onCreateOptionsMenu and cleared in onDetach; onBackPressed and the text listener read
     * it.
     */
    MenuItem menuItemSearch;

    @Override
    protected int getItemTitle() {
        return R.string.title_stops_list;
    }

    final void launchSearchWithFilter() {
        // Warning this code depend on the internal implementation of the fragment pager (should be fixed one day...)

        Bundle args = new Bundle();
        // Matches StopAreaListFragment.CURSOR_SEARCH_TEXT, the key its onCreateLoader reads.
        args.putString("CURSOR_SEARCH_TEXT", currentSearchTerm);
        // The same page the search listeners switch to with setCurrentItem(1).
        int ALLSTOP_PAGE_INDEX = 1;
        // Finds the page only if the pager adapter tags it as android:switcher:<pager id>:<index>
        // in the child fragment manager.
        StopAreaListFragment allStopsListFragment = (StopAreaListFragment) getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.stop_list_fragment_pager + ":" + ALLSTOP_PAGE_INDEX);
        allStopsListFragment.getLoaderManager().restartLoader(0, args, allStopsListFragment);
    }

    @Override
    public boolean onBackPressed() {
        // Hidden tabs mean search mode, so back collapses the search and returns true instead of
        // using the base handling.
        if (tabPageIndicator.getVisibility() == View.GONE) {
            MenuItemCompat.collapseActionView(menuItemSearch);
            return true;
        } else {
            return super.onBackPressed();
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.stop_area_list_tabbed_fragment_menu, menu);
        menuItemSearch = menu.findItem(R.id.stop_list_filterable_fragment_menu_action_search);
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(menuItemSearch);
        searchView.setQueryHint(getString(R.string.stop_area_list_action_search_hint));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting adds nothing, since filtering already follows each text change.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Ignores changes unless the search is expanded and focused, and returns false so
                // they are not marked handled.
                if (!MenuItemCompat.isActionViewExpanded(menuItemSearch) || !searchView.hasFocus()) {
                    return false;
                }

                // Empty text counts as no filter, so it compares equal to a null term.
                if (TextUtils.isEmpty(newText)) {
                    newText = null;
                }

                // Reloads only on a real change. For example, null to null and "bus" to "bus" are
                // skipped, while "bus" to null or "" to null reload.
                if (currentSearchTerm != null || newText != null) {
                    if (currentSearchTerm == null ||
                            !currentSearchTerm.equals(newText)) {
                        currentSearchTerm = newText;
                        launchSearchWithFilter();
                    }
                }
                return true;
            }
        });
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Focus alone also moves to the filtered page, but does not lock swiping.
                    tabPageIndicator.setVisibility(View.GONE);
                    viewPager.setCurrentItem(1);
                }
            }
        });
        MenuItemCompat.setOnActionExpandListener(menuItemSearch,new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                tabPageIndicator.setVisibility(View.GONE);
                viewPager.setCurrentItem(1);
                // Swiping is locked so the user stays on the page the filter applies to.
                viewPager.setSwipeEnable(false);
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                tabPageIndicator.setVisibility(View.VISIBLE);
                viewPager.setSwipeEnable(true);
                // An empty term and a reload show the unfiltered list again.
                currentSearchTerm = "";
                launchSearchWithFilter();
                return true;
            }
        });
        // A restored non-blank term reopens the search and puts the text back. The submit it
        // requests is ignored by onQueryTextSubmit.
        if (!Strings.isBlank(currentSearchTerm)) {
            MenuItemCompat.expandActionView(menuItemSearch);
            searchView.setQuery(currentSearchTerm, true);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.stop_area_list_tabbed_fragment, container, false);
        Application.injector().inject(this);
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        menuItemSearch = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.stop_list_filterable_fragment_menu_action_search:
                // Below Honeycomb the activity's search request is used instead; the item still
                // goes to the base handler.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                    getActivity().onSearchRequested();
                }
                break;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        analyticsUtil.trackScreen("Stop list");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and there is no search item.
        setHasOptionsMenu(true);

        // Pages live in the child fragment manager, which launchSearchWithFilter searches by tag.
        StopAreaListTabbedFragmentPagerAdapter tabbedFragmentPagerAdapter = new StopAreaListTabbedFragmentPagerAdapter(
                getChildFragmentManager());
        viewPager.setAdapter(tabbedFragmentPagerAdapter);
        // Called after setAdapter so the tab layout can build its tabs from the pager's adapter.
        tabPageIndicator.setupWithViewPager(viewPager);

    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            Icepick.restoreInstanceState(this, savedInstanceState);
        }
    }
}
