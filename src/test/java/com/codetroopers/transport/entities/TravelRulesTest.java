/*
 * Builds travels by hand and runs them through TravelsResult.parse, the one-minute shifts and a
 * JSON round trip. Every station has the same coordinates; each commute goes from start A to
 * arrival B with the same line and colours, so only the mode sets commutes apart.
 */
package com.codetroopers.transport.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import hirondelle.date4j.DateTime;

import org.junit.Test;

/** The rules that the results list and load-more rest on: walk-only split, next / previous travel, value equality. */
public class TravelRulesTest {

    static Travel.Station station(String id, String dateTime) {
        Travel.Station station = new Travel.Station();
        station.stopAreaId = id;
        station.name = id + " (Tours)";
        // A null text gives a station with no time.
        station.dateTimeInUTC = dateTime == null ? null : new DateTime(dateTime);
        station.coords = new Travel.Coord("0.68", "47.39");
        return station;
    }

    static Travel travel(String start, String arrival, CommuteMode... modes) {
        Travel travel = new Travel();
        travel.startStation = station("A", start);
        travel.arrivalStation = station("B", arrival);
        for (CommuteMode mode : modes) {
            Travel.Commute commute = new Travel.Commute(travel.startStation, travel.arrivalStation, mode, "2", "Ligne 2", "Direction : Gare", "10");
            LineColors colors = new LineColors();
            colors.background = "#e2001a";
            colors.text = "#ffffff";
            commute.lineColors = colors;
            travel.commutes.add(commute);
        }
        return travel;
    }

    static String text(DateTime dateTime) {
        // In date4j hh is the 24-hour field, so 23:59 prints as 23:59.
        return dateTime.format("YYYY-MM-DD hh:mm:ss");
    }

    @Test
    public void parseKeepsTheFirstWalkOnlyTravelApartAndDropsTheOthers() {
        Travel bus = travel("2016-03-14 07:00:00", "2016-03-14 07:20:00", CommuteMode.WALK, CommuteMode.BUS);
        Travel walk = travel("2016-03-14 07:01:00", "2016-03-14 07:30:00", CommuteMode.WALK);
        Travel secondWalk = travel("2016-03-14 07:02:00", "2016-03-14 07:31:00", CommuteMode.WALK);
        Travel tram = travel("2016-03-14 07:10:00", "2016-03-14 07:25:00", CommuteMode.TRAM);

        // Of the two walk-only travels only the first is kept, apart; bus and tram stay in order.
        TravelsResult result = TravelsResult.parse(Arrays.asList(bus, walk, secondWalk, tram));

        assertSame(walk, result.walkTravel);
        assertEquals(Arrays.asList(bus, tram), result.travels);
        // A null list gives an empty result rather than an exception.
        TravelsResult empty = TravelsResult.parse(null);
        assertTrue(empty.travels.isEmpty());
        assertNull(empty.walkTravel);
    }

    @Test
    public void nextAndPreviousTravelMoveOneMinuteAcrossMidnightAndLeaveTheSourceAlone() {
        Travel late = travel("2016-03-14 23:59:00", "2016-03-15 00:20:00", CommuteMode.BUS);

        // 23:59 plus a minute gives 00:00 on the 15th and no arrival; late still reads 23:59, so
        // the shift works on a new travel.
        Travel next = late.getNextTravel();
        assertEquals("2016-03-15 00:00:00", text(next.startStation.dateTimeInUTC));
        assertNull(next.arrivalStation.dateTimeInUTC);
        assertEquals("2016-03-14 23:59:00", text(late.startStation.dateTimeInUTC));

        // A minute before 00:00 on the 15th is 23:59 on the 14th, set as arrival while the start
        // is cleared.
        Travel previous = travel("2016-03-15 00:00:00", "2016-03-15 00:00:00", CommuteMode.BUS).getPreviousTravel();
        assertEquals("2016-03-14 23:59:00", text(previous.arrivalStation.dateTimeInUTC));
        assertNull(previous.startStation.dateTimeInUTC);
    }

    @Test
    public void travelsReadFromAnotherResponseAreEqualByValue() {
        Travel travel = travel("2016-03-14 07:00:00", "2016-03-14 07:20:00", CommuteMode.WALK, CommuteMode.BUS);
        // A separate object holding the same values.
        Travel reread = Travel.fromJson(travel.toJson());

        assertEquals(travel, reread);
        assertEquals(travel.hashCode(), reread.hashCode());
        assertEquals(travel.travelId(), reread.travelId());
        // contains goes through equals, not identity.
        assertTrue(new ArrayList<>(Arrays.asList(reread)).contains(travel));

        // One commute's colour alone breaks equality, so colours count.
        reread.commutes.get(1).lineColors.background = "#00a650";
        assertNotEquals(travel, reread);
    }
}
