/*
 * Carries the state of one paged travel query as a mutable message: which direction to load, the
 * index of the travel being queried, whether the query ended, its result, and whether the
 * past-travel limit was hit. LoadMore gives each direction a signed step so that an int can be
 * mapped back to a direction.
 */
package com.codetroopers.transport.ui.adapter;

import android.support.annotation.Nullable;

import com.codetroopers.transport.entities.TravelsResult;

public class LoadMoreInPagerBusDataObject {
    public LoadMore loadMore = LoadMore.NONE;
    public boolean queryEnded = false;
    @Nullable public TravelsResult queryResult = null;
    public final Integer queryingTravelIndex;

    /**
     * Propagate the max travel reached state
     */
    public boolean maxPastTravelsReached = false;

    public LoadMoreInPagerBusDataObject(LoadMore loadMore, Integer queryingTravelIndex, boolean maxPastTravelsReached) {
        this.loadMore = loadMore;
        this.queryingTravelIndex = queryingTravelIndex;
        this.maxPastTravelsReached = maxPastTravelsReached;
    }

    public enum LoadMore {
        BEFORE(-1), AFTER(+1), NONE(0);

        public int value;

        LoadMore(int value) {
            this.value = value;
        }

        /**
         * Searches the three constants in order. For example, from(-1) gives BEFORE, and any value
         * other than -1, 0 or +1 gives null, so callers must check the result.
         */
        public static LoadMore from(int value) {
            for (LoadMore loadMore : values()) {
                if (loadMore.value == value) {
                    return loadMore;
                }
            }
            return null;
        }
    }
}
