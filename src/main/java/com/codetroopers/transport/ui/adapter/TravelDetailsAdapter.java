package com.codetroopers.transport.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.codetroopers.transport.application.Application;
import com.codetroopers.transport.core.CTBus;
import com.codetroopers.transport.entities.Travel;
import com.codetroopers.transport.ui.fragment.TravelDetailFragment;
import com.google.common.collect.Lists;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * This adapter manage TravelDetailFragment
 * It show maximum TravelDetailFragment number defined at PAGER_MAX_PAGES
 * It start with the last index position defined at PAGER_START_INDEX to be able to scroll before PAGER_START_INDEX (past travels)
 */
public class TravelDetailsAdapter extends FragmentStatePagerAdapter {

    /**
     * Fixed page count: positions 0 to 99 exist before any travel is loaded, and each side grows
     * only by appending to its list.
     */
    public static final int PAGER_MAX_PAGES = 100;
    /**
     * Position 50 shows the first travel. Position 50 + k reads index k of the after list, and 50
     * - k reads index k of the before list.
     */
    public static final int PAGER_START_INDEX = PAGER_MAX_PAGES / 2;

    public ArrayList<String> afterTravelListAsJson; // Get past travels then coming travels
    public ArrayList<String> beforeTravelListAsJson; // Get past travels
    public boolean maxPastTravelsReached;

    @Inject
    CTBus bus;

    // Bus Data
    private LoadMoreInPagerBusDataObject queryAfterBusObject = null;
    private LoadMoreInPagerBusDataObject queryBeforeBusObject = null;

    private boolean registered = false;

    /**
     * The list must hold at least one travel, since its first item seeds the before list. The list
     * itself is kept, not copied, so appends here also change the caller's list. The constructor
     * registers on the bus, so the owner has to call unregisterBus.
     */
    public TravelDetailsAdapter(FragmentManager fm,
                                ArrayList<String> travelListAsJson,
                                boolean maxPastTravelsReached) {
        super(fm);
        Application.injector().inject(this);
        this.afterTravelListAsJson = travelListAsJson;
        // Index 0 of both lists is the same travel, which keeps position 50 - k aligned with
        // before index k.
        this.beforeTravelListAsJson = Lists.newArrayList(travelListAsJson.get(0));
        this.maxPastTravelsReached = maxPastTravelsReached;

        registerBus();
    }

    /**
     * Call when a result of LoadMoreInPagerBusDataObject is retrieved
     * Update List of travel and inform TravelDetailsViewFragment for updating max_past_travels display
     * Notify adapter
     */
    private LoadMoreInPagerBusDataObject extractNewTravelsAndSendNewList(LoadMoreInPagerBusDataObject queryBusObject,
                                                                         ArrayList<String> travels,
                                                                         boolean reverse) {
        // While the query runs, the object is returned unchanged so the lock checks can still read
        // its index. Once it has ended, null is returned to clear the field.
        if (queryBusObject.queryEnded) {
            if (queryBusObject.queryResult != null) {
                if (reverse) {
                    // If reverse == true
                    // Reverse order of new travels in order to keep last item in the right end position
                    // Ex:
                    // Before reverse: | X TEST X X X |
                    // After reverse: | X X X TEST X |
                    travels.addAll(Travel.toJson(Lists.reverse(queryBusObject.queryResult.travels)));
                } else {
                    travels.addAll(Travel.toJson(queryBusObject.queryResult.travels));
                }
            }
            // Save information that there are any more past travels to query
            this.maxPastTravelsReached = queryBusObject.maxPastTravelsReached;

            // Inform Fragment
            bus.post(travels);

            // Notify adapter
            notifyDataSetChanged();
            queryBusObject = null;
        }
        return queryBusObject;
    }

    private Bundle prepareBundle(ArrayList<String> travelsAsJson,
                                 int travelIndex,
                                 LoadMoreInPagerBusDataObject.LoadMore loadMore,
                                 boolean maxPastTravelsReached) {
        Bundle bundle = new Bundle();
        // Travel Detail JSON list name
        bundle.putStringArrayList("PARAM_TRAVELS_JSON", travelsAsJson);
        // Travel to display index
        bundle.putInt("PARAM_TRAVEL_TO_DISPLAY_INDEX", travelIndex);
        bundle.putBoolean("PARAM_IS_MAX_PAST_REACHED", maxPastTravelsReached);
        // An index equal to the list size marks the page just past the loaded travels, and that
        // page asks for more. Pages farther out are told not to load. Indexes inside the list get
        // no load-more key.
        if (travelIndex >= travelsAsJson.size()) {
            if (travelIndex == travelsAsJson.size()) {
                // Query part
                bundle.putInt("PARAM_LOAD_MORE", loadMore.value);
            } else {
                // Prevent loading data
                bundle.putInt("PARAM_LOAD_MORE", LoadMoreInPagerBusDataObject.LoadMore.NONE.value);

            }
        }
        return bundle;
    }

    @Override
    public int getCount() {
        return PAGER_MAX_PAGES;
    }

    @Override
    public Fragment getItem(int position) {
        TravelDetailFragment travelDetailFragment = new TravelDetailFragment();

        Bundle bundle;
        // Example: position 47 gives before index 3, and position 53 gives after index 3. Position
        // 50 falls to the after side with index 0, which never passes the max-past flag.
        if (position < PAGER_START_INDEX) {

            bundle = prepareBundle(beforeTravelListAsJson,
                    PAGER_START_INDEX - position,
                    LoadMoreInPagerBusDataObject.LoadMore.BEFORE,
                    maxPastTravelsReached);

        } else {
            bundle = prepareBundle(afterTravelListAsJson,
                    position - PAGER_START_INDEX,
                    LoadMoreInPagerBusDataObject.LoadMore.AFTER,
                    false
            );
        }
        travelDetailFragment.setArguments(bundle);
        return travelDetailFragment;
    }

    @Subscribe
    public void infoAboutLoadMoreBeforeOrAfter(LoadMoreInPagerBusDataObject queryInProgressObject) {
        if (queryInProgressObject.loadMore == LoadMoreInPagerBusDataObject.LoadMore.AFTER) {
            queryAfterBusObject = extractNewTravelsAndSendNewList(queryInProgressObject, afterTravelListAsJson, false);
        }
        if (queryInProgressObject.loadMore == LoadMoreInPagerBusDataObject.LoadMore.BEFORE) {
            queryBeforeBusObject = extractNewTravelsAndSendNewList(queryInProgressObject, beforeTravelListAsJson, true);
        }
    }

    /**
     * With an AFTER query for index 4, page 54 is locked.
     */
    public boolean mustLockDisplayNextPage(int position) {
        // Lock display of the next page while more coming travels are being loaded for it
        return queryAfterBusObject != null
                && queryAfterBusObject.loadMore == LoadMoreInPagerBusDataObject.LoadMore.AFTER
                && position == queryAfterBusObject.queryingTravelIndex + PAGER_START_INDEX;
    }

    /**
     * Example: with three past travels loaded and no more to fetch, page 47, the load-more page,
     * is locked. A running BEFORE query for index 3 also locks page 47.
     */
    public boolean mustLockDisplayPreviousPage(int position) {
        return (maxPastTravelsReached && position == (PAGER_START_INDEX - beforeTravelListAsJson.size()))
                || (queryBeforeBusObject != null && queryBeforeBusObject.loadMore == LoadMoreInPagerBusDataObject.LoadMore.BEFORE
                && position == (PAGER_START_INDEX - queryBeforeBusObject.queryingTravelIndex));

    }

    // region REGISTER UNREGISTER BUS

    public void registerBus() {
        // The flag keeps register and unregister calls paired, so repeated calls from the owner's
        // lifecycle do nothing.
        if (!registered) {
            bus.register(this);
            registered = !registered;
        }
    }

    public void unregisterBus() {
        if (registered) {
            bus.unregister(this);
            registered = !registered;
        }
    }
    // endregion

}
