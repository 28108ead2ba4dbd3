/*
 * Splits a list of travels into the routed options and a single walking-only alternative.
 */
package com.codetroopers.transport.entities;

import com.codetroopers.transport.util.CollectionUtils;
import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

import java.util.ArrayList;
import java.util.List;

public class TravelsResult {
    public ArrayList<Travel> travels = new ArrayList<Travel>();
    public Travel walkTravel = null;


    public static TravelsResult parse(List<Travel> travels) {
        TravelsResult travelResult = new TravelsResult();
        // Only the first walk-only travel is kept in walkTravel, and the other travels keep their
        // order. For [walk A, bus B, walk C] the result is travels [B] with walkTravel A. Empty
        // input gives an empty list and a null walkTravel.
        if (CollectionUtils.isNotEmpty(travels)) {
            for (Travel travel : travels) {
                if (travel.isOnlyWalking()) {
                    if (travelResult.walkTravel == null) {
                        travelResult.walkTravel = travel;
                    }
                } else {
                    travelResult.travels.add(travel);
                }
            }
        }
        return travelResult;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TravelsResult that = (TravelsResult) o;
        // Equality compares the travel lists in order, along with the walking travel.
        return Objects.equal(travels, that.travels) &&
                Objects.equal(walkTravel, that.walkTravel);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(travels, walkTravel);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("travels", travels)
                .add("walkTravel", walkTravel)
                .toString();
    }
}
