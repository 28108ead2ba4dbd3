/*
 * Drives the app's stop screens in Robolectric as a user would: the stops list with its tabs,
 * search and favourites, the stop detail screen, the stops map with its sliding panel, and the map
 * picker that returns a stop to the search form. Each test calls startWithData, which starts the
 * app and waits until the start-up refresh has stored the stops. It then moves through screens
 * with drawer taps, clicks and back presses. Activities that the app starts are built by hand with
 * TestUi.follow or Robolectric. Because Robolectric does not pause or resume the activity
 * underneath, cover and uncover run those lifecycle steps around each child activity. The private
 * helpers below repeatedly run the main looper, sometimes with its clock moving on, until lists,
 * cards, markers or panels reach the state checked.
 */
package com.codetroopers.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.codetroopers.transport.application.Application;
import com.codetroopers.transport.database.DatabaseService;
import com.codetroopers.transport.entities.StopAreaRealTime;
import com.codetroopers.transport.entities.StopAreaSchedule;
import com.codetroopers.transport.tours.R;
import com.codetroopers.transport.ui.activity.LineStopListActivity;
import com.codetroopers.transport.ui.activity.MapStopsActivity;
import com.codetroopers.transport.ui.activity.StopDetailsActivity;
import com.codetroopers.transport.ui.fragment.MapStopsFragment;
import com.codetroopers.transport.ui.fragment.SearchFragment;
import com.codetroopers.transport.ui.fragment.SearchStopAreaFragment;
import com.codetroopers.transport.ui.fragment.StopAreaListTabbedFragment;
import com.codetroopers.transport.ui.view.EmptyView;
import com.codetroopers.transport.ui.viewHolder.StopDetailsActivityListCardViewHolder;
import com.codetroopers.transport.util.CTDateUtils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import hirondelle.date4j.DateTime;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.sql.SQLException;

@RunWith(RobolectricTestRunner.class)
public class StopJobsTest {

    /**
     * The app's database lives in a static ORMLite helper, so each test closes it here, after
     * background work has ended, and the next test gets a fresh database with no favourites.
     */
    @After
    public void closeDatabase() {
        TestUi.closeDatabase();
    }

    @Test
    public void theStopsSectionListsFavouritesAndAllStopsFiltersWithoutAccentsAndOpensADetail() throws SQLException {
        // Waiting for stored stops first is what lets both tabs fill from the database rather than
        // stay empty.
        MainActivity activity = startWithData();
        Fragment section = TestUi.openSection(activity, R.id.nav_drawer_stops);
        assertTrue(section instanceof StopAreaListTabbedFragment);

        // No favourite yet: the favourites tab shows its empty view.
        View favouritesPage = page(section, 0);
        // The favourites page is tab 0. With nothing marked yet, its empty view must be visible.
        EmptyView empty = (EmptyView) favouritesPage.findViewById(R.id.stop_area_list_tabbed_fragment_empty_view);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // The user turns to the "all" tab.
        selectTab(section, 1);
        // waitForRows waits for exactly 18 rows, all the stops of the start-up refresh, and fails
        // after TestUi's 20-second timeout otherwise.
        ListView all = waitForRows(page(section, 1), 18);
        assertEquals("Beaumanoir", name(all, 0));
        // The A-Z index: G leads to Gare Centrale, after Écoparc among the E.
        assertEquals(4, ((SectionIndexer) all.getAdapter()).getPositionForSection(6));

        // The search in the bar filters the "all" tab, accents ignored.
        MenuItem search = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.stop_list_filterable_fragment_menu_action_search);
        // The action view is expanded before its SearchView is taken and given focus, as a tap on
        // the search icon would do.
        MenuItemCompat.expandActionView(search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(search);
        searchView.requestFocus();
        // With submit set to false the query filters as it is typed. "hotel", without an accent,
        // must still match the one row "Hôtel de Ville".
        searchView.setQuery("hotel", false);
        all = waitForRows(page(section, 1), 1);
        assertEquals("Hôtel de Ville", name(all, 0));

        shadowOf(all).performItemClick(0);
        // The detail activity covers the main one, so the main one is paused and stopped before
        // the detail is built.
        cover(activity);
        StopDetailsActivity detail = TestUi.follow(activity, StopDetailsActivity.class);
        assertEquals("Hôtel de Ville", detail.getSupportActionBar().getTitle());

        // Back from the detail, back closes the search and brings the tabs back.
        detail.finish();
        uncover(activity);
        activity.onBackPressed();
        TestUi.idle();
        assertEquals(View.VISIBLE, section.getView().findViewById(R.id.stop_list_fragment_pager_indicator).getVisibility());
        // Back must not replace the section: the very same fragment instance is still in the
        // container.
        assertSame(section, TestUi.shown(activity));
    }

    @Test
    public void aStopIsMarkedFromItsDetailMenuListedInTheFavouritesTabAndUnmarkedByTheStarOfItsRow() throws SQLException {
        MainActivity activity = startWithData();
        Fragment section = TestUi.openSection(activity, R.id.nav_drawer_stops);
        StopDetailsActivity detail = openStop(activity, section, "Gare Centrale");

        // The menu click starts the favourite write, and idle lets it finish before the database
        // is read.
        shadowOf(detail).clickMenuItem(R.id.stop_detail_menu_action_favorite);
        TestUi.idle();
        // The stop opened above is looked up again by its id S05 to check the stored flag.
        assertTrue(database().findStopArea("S05").favorite);
        // Once the stop is marked, the detail menu offers the unfavourite action instead.
        MenuItem unfavorite = ((Toolbar) detail.findViewById(R.id.toolbar)).getMenu().findItem(R.id.stop_detail_menu_action_unfavorite);
        assertTrue(unfavorite.isVisible());
        detail.finish();
        uncover(activity);

        // The pages reload as the list shows again; then the user turns to the favourites.
        waitForRows(page(section, 0), 1);
        selectTab(section, 0);
        ListView favourites = waitForRows(page(section, 0), 1);
        assertEquals("Gare Centrale", name(favourites, 0));

        // Clicking the row's star is the unmarking path. row returns the laid-out child, so the
        // click reaches the real view.
        row(favourites, 0).findViewById(R.id.stop_list_item_item_favorite).performClick();
        assertFalse(database().findStopArea("S05").favorite);
    }

    @Test
    public void aStopDetailShowsItsNameCityMapLinesAndNextDeparturesAndOpensALine() throws SQLException {
        MainActivity activity = startWithData();
        StopDetailsActivity detail = openStop(activity, TestUi.openSection(activity, R.id.nav_drawer_stops), "Gare Centrale");

        assertEquals("Gare Centrale", detail.getSupportActionBar().getTitle());
        assertEquals("Tourval", detail.getSupportActionBar().getSubtitle());
        // The header map is the view of the fragment in stop_details_map_content, cast to MapView
        // so its markers can be read.
        final MapView header = (MapView) detail.getSupportFragmentManager().findFragmentById(R.id.stop_details_map_content).getView();
        // Markers are placed through posted work, so the looper's clock is moved on until the one
        // marker of the stop appears.
        TestUi.waitWithFrames("the stop on the header map", () -> header.getMap().getMarkers().size() == 1);
        assertEquals(47.3879, header.getMap().getMarkers().get(0).getPosition().latitude, 1e-9);

        RecyclerView cards = (RecyclerView) detail.findViewById(R.id.stop_details_recycler_view);
        // waitForCard returns only once the card shows either its error text or a filled grid, so
        // both checks below see an answered card.
        StopDetailsActivityListCardViewHolder schedules = waitForCard(cards, StopDetailsActivity.INDEX_STOPS_SCHEDULES);
        StopDetailsActivityListCardViewHolder realTime = waitForCard(cards, StopDetailsActivity.INDEX_STOPS_REAL_TIME);
        assertEquals(View.GONE, schedules.stopScheduleErrorTextView.getVisibility());
        // Tram A, lines 3 and 4 stop here, each in at least one direction.
        assertTrue(schedules.stopScheduleGrid.getAdapter().getCount() >= 3);
        assertEquals(View.GONE, realTime.stopScheduleErrorTextView.getVisibility());
        assertTrue(realTime.stopScheduleGrid.getAdapter().getCount() >= 3);
        // A row used again for a direction without next passages shows none.
        ListView scheduleRows = schedules.stopScheduleGrid;
        // Item 0 gets a next time and a time after it, so the row built for it holds text. Item 1
        // gets none.
        StopAreaSchedule schedule = (StopAreaSchedule) scheduleRows.getAdapter().getItem(0);
        schedule.nextScheduleInUTC = DateTime.now(CTDateUtils.getUtcTimeZone());
        schedule.nextScheduleAfterInUTC = schedule.nextScheduleInUTC;
        schedule = (StopAreaSchedule) scheduleRows.getAdapter().getItem(1);
        schedule.nextScheduleInUTC = null;
        schedule.nextScheduleAfterInUTC = null;
        // Passing row 0's view as the convertView for position 1 mimics ListView recycling. The
        // row must then clear the times it showed for item 0.
        View row = scheduleRows.getAdapter().getView(1, scheduleRows.getAdapter().getView(0, null, scheduleRows), scheduleRows);
        // Joining both fields and expecting "" checks that neither field kept old text.
        assertEquals("", text(row, R.id.schedule_grid_line_next_time) + text(row, R.id.schedule_grid_line_after_next_time));
        ListView realTimeRows = realTime.stopScheduleGrid;
        // The same recycling check for the real-time grid, with the passages set as strings.
        StopAreaRealTime passages = (StopAreaRealTime) realTimeRows.getAdapter().getItem(0);
        passages.next = "3 min";
        passages.nextAfter = "13 min";
        passages = (StopAreaRealTime) realTimeRows.getAdapter().getItem(1);
        passages.next = null;
        passages.nextAfter = null;
        row = realTimeRows.getAdapter().getView(1, realTimeRows.getAdapter().getView(0, null, realTimeRows), realTimeRows);
        assertEquals("", text(row, R.id.realtime_grid_line_next_time) + text(row, R.id.realtime_grid_line_after_next_time));

        // Lines card: three lines stop here, and clicking the first starts the line's stop list.
        GridView lines = (GridView) waitForView(cards, StopDetailsActivity.INDEX_LINES).findViewById(R.id.stop_details_lines_gridView);
        assertEquals(3, lines.getAdapter().getCount());
        // GridView.performItemClick with a null view still calls the item click listener for
        // position 0.
        lines.performItemClick(null, 0, 0);
        // follow asserts that the activity started last is LineStopListActivity and builds it.
        TestUi.follow(detail, LineStopListActivity.class);
    }

    @Test
    public void failedAnswersShowTheErrorTextOfTheScheduleAndRealTimeCards() throws SQLException {
        MainActivity activity = startWithData();
        // The property is set before the detail opens, so it is in place when that screen's
        // requests are made. The finally clears it even if an assertion fails, since system
        // properties stay set for later tests in the same JVM.
        System.setProperty("api.failWith500", "true");
        try {
            StopDetailsActivity detail = openStop(activity, TestUi.openSection(activity, R.id.nav_drawer_stops), "Gare Centrale");
            RecyclerView cards = (RecyclerView) detail.findViewById(R.id.stop_details_recycler_view);
            // Each card must be answered with its error text shown rather than a grid.
            assertEquals(View.VISIBLE, waitForCard(cards, StopDetailsActivity.INDEX_STOPS_SCHEDULES).stopScheduleErrorTextView.getVisibility());
            assertEquals(View.VISIBLE, waitForCard(cards, StopDetailsActivity.INDEX_STOPS_REAL_TIME).stopScheduleErrorTextView.getVisibility());
        } finally {
            System.clearProperty("api.failWith500");
        }
    }

    @Test
    public void fromHereAndToHereFillHomesFields() throws SQLException {
        MainActivity activity = startWithData();
        StopDetailsActivity detail = openStop(activity, TestUi.openSection(activity, R.id.nav_drawer_stops), "Gare Centrale");
        // The from button finishes the detail and switches the main activity to the search form
        // with the stop as departure.
        detail.findViewById(R.id.navigateFromButton).performClick();
        assertTrue(detail.isFinishing());
        uncover(activity);
        assertTrue(TestUi.shown(activity) instanceof SearchFragment);
        assertEquals("Gare Centrale", ((TextView) activity.findViewById(R.id.search_departureAutocomplete)).getText().toString());

        // The main activity now shows the search form, so the stops section is opened again before
        // the second stop is picked.
        detail = openStop(activity, TestUi.openSection(activity, R.id.nav_drawer_stops), "Université");
        detail.findViewById(R.id.navigateToButton).performClick();
        uncover(activity);
        assertTrue(TestUi.shown(activity) instanceof SearchFragment);
        assertEquals("Université", ((TextView) activity.findViewById(R.id.search_arrivalAutocomplete)).getText().toString());
    }

    @Test
    public void theStopsMapCentresOnTheFixShowsAStopPanelAndGoesThereFromMyPosition() throws SQLException {
        // Location permissions are granted on the application before the app starts, so the map
        // can use the simulated fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity activity = startWithData();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(47.3730);
        fix.setLongitude(0.6870);
        fix.setTime(System.currentTimeMillis());
        // The fix is delivered to the location manager before the map section opens, so the camera
        // can centre on it. setTime gave it the current time.
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        MapStopsFragment section = (MapStopsFragment) TestUi.openSection(activity, R.id.nav_drawer_map);
        final GoogleMap map = ((MapView) section.getView().findViewById(R.id.map_stops_fragment_mapview)).getMap();
        // Once markers are drawn the camera target must equal the fix, to within 1e-9 degrees.
        TestUi.waitWithFrames("stop markers", () -> !map.getMarkers().isEmpty());
        assertEquals(47.3730, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(0.6870, map.getCameraPosition().target.longitude, 1e-9);

        tapStop(map, 47.3879, 0.6941);
        SlidingUpPanelLayout panel = (SlidingUpPanelLayout) section.getView().findViewById(R.id.map_stops_fragment_slidingLayout);
        // A tapped stop opens the sliding panel collapsed, showing the stop's name.
        waitForPanel(panel, PanelState.COLLAPSED);
        assertEquals("Gare Centrale", ((TextView) activity.findViewById(R.id.map_stops_fragment_detail_stopName)).getText().toString());
        // The panel's star toggles the stored flag: the first click marks S05, the second unmarks
        // it, each checked after idle.
        activity.findViewById(R.id.map_stops_fragment_detail_favorite).performClick();
        TestUi.idle();
        assertTrue(database().findStopArea("S05").favorite);
        activity.findViewById(R.id.map_stops_fragment_detail_favorite).performClick();
        TestUi.idle();
        assertFalse(database().findStopArea("S05").favorite);
        RecyclerView cards = (RecyclerView) activity.findViewById(R.id.map_stops_fragment_detail_recycler_view);
        // In the map panel the lines card is at position 0 and the schedule card at position 1.
        assertEquals(3, ((GridView) waitForView(cards, 0).findViewById(R.id.stop_details_lines_gridView)).getAdapter().getCount());
        assertTrue(waitForCard(cards, 1).stopScheduleGrid.getAdapter().getCount() >= 3);

        // Back first closes the panel.
        activity.onBackPressed();
        waitForPanel(panel, PanelState.HIDDEN);
        assertSame(section, TestUi.shown(activity));

        // The stop is tapped again to reopen the panel closed by back, so the FAB routes from the
        // user's position to it.
        tapStop(map, 47.3879, 0.6941);
        waitForPanel(panel, PanelState.COLLAPSED);
        section.getView().findViewById(R.id.map_stops_fab).performClick();
        TestUi.idle();
        assertTrue(TestUi.shown(activity) instanceof SearchFragment);
        // The departure field holds the localised "my position" text, and the arrival field holds
        // the tapped stop.
        assertEquals(activity.getString(R.string.my_position), ((TextView) activity.findViewById(R.id.search_departureAutocomplete)).getText().toString());
        assertEquals("Gare Centrale", ((TextView) activity.findViewById(R.id.search_arrivalAutocomplete)).getText().toString());
    }

    @Test
    public void aStopPickedOnTheMapComesBackToTheFieldThatAsked() throws SQLException {
        MainActivity activity = startWithData();
        // Tapping the arrival field shows the stop search, which remembers which field asked.
        activity.findViewById(R.id.search_arrivalAutocomplete).performClick();
        TestUi.idle();
        assertTrue(TestUi.shown(activity) instanceof SearchStopAreaFragment);

        shadowOf(activity).clickMenuItem(R.id.search_stop_area_menu_action_map);
        // The map menu starts MapStopsActivity for a result. This intent is kept to build the
        // picker and to deliver its result.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MapStopsActivity.class.getName(), request.getComponent().getClassName());
        cover(activity);
        // The picker is built from the request intent itself, so it receives the extras that say
        // which field asked.
        MapStopsActivity picker = Robolectric.buildActivity(MapStopsActivity.class, request).setup().get();
        TestUi.idle();
        MapStopsFragment pickerMap = (MapStopsFragment) TestUi.shown(picker);
        GoogleMap map = ((MapView) pickerMap.getView().findViewById(R.id.map_stops_fragment_mapview)).getMap();
        // Without a fix the map shows the city.
        assertEquals(47.3912, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(0.6950, map.getCameraPosition().target.longitude, 1e-9);
        tapStop(map, 47.3879, 0.6941);
        // The panel is as high as the stop's details.
        final SlidingUpPanelLayout panel = (SlidingUpPanelLayout) pickerMap.getView().findViewById(R.id.map_stops_fragment_slidingLayout);
        final View details = picker.getSupportFragmentManager().findFragmentById(R.id.details_container).getView();
        // The condition is checked again each round until the details have been laid out with a
        // height and the panel height matches it.
        TestUi.waitWithFrames("the panel's height", () -> details.getHeight() > 0 && panel.getPanelHeight() == details.getHeight());
        Button action = (Button) picker.findViewById(R.id.map_stops_fragment_detail_action_button);
        // For the arrival field the action button reads navigateTo.
        assertEquals(picker.getString(R.string.navigateTo), action.getText().toString());
        action.performClick();

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Robolectric does not pass a finished activity's result back, so it is delivered with the
        // same request intent, RESULT_OK and no data.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        uncover(activity);
        assertTrue(TestUi.shown(activity) instanceof SearchFragment);
        assertEquals("Gare Centrale", ((TextView) activity.findViewById(R.id.search_arrivalAutocomplete)).getText().toString());
    }

    /**
     * The injector's database service, which is a new database in each test because closeDatabase
     * runs after every test.
     */
    private static DatabaseService database() {
        return Application.injector().getDatabaseService();
    }

    /**
     * Selects the tab as a tap would, then idles so the pager's page change and any reload run.
     */
    private static void selectTab(Fragment tabbed, int index) {
        ((TabLayout) tabbed.getView().findViewById(R.id.stop_list_fragment_pager_indicator)).getTabAt(index).select();
        TestUi.idle();
    }

    /** In the stops section, taps the row of the "all" tab with that name; the list covers the main activity. */
    private static StopDetailsActivity openStop(MainActivity activity, Fragment section, String stopName) {
        selectTab(section, 1);
        ListView all = waitForRows(page(section, 1), 18);
        int position = 0;
        while (!stopName.equals(name(all, position))) {
            position++;
        }
        shadowOf(all).performItemClick(position);
        cover(activity);
        return TestUi.follow(activity, StopDetailsActivity.class);
    }

    /** The system pauses and stops an activity that another one covers, */
    private static void cover(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(activity);
        TestUi.idle();
    }

    /** and brings it back once that one has finished. */
    private static void uncover(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        TestUi.idle();
    }

    /**
     * ListView children hold only the laid-out rows, so the child index is relative to the first
     * visible one. For example, position 5 with first visible position 3 is child 2. A row not
     * laid out fails the assertion.
     */
    private static View row(ListView list, int position) {
        TestUi.idle();
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertNotNull("row " + position + " not laid out", row);
        return row;
    }

    /**
     * RecyclerView binds holders only for laid-out positions, so each round scrolls to the card
     * again before looking for its holder.
     */
    private static View waitForView(final RecyclerView cards, final int position) {
        TestUi.waitWithFrames("card " + position, () -> {
            cards.scrollToPosition(position);
            return cards.findViewHolderForAdapterPosition(position) != null;
        });
        return cards.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The schedule or real-time card once its answer has come (500 ms after the screen resumed). */
    private static StopDetailsActivityListCardViewHolder waitForCard(final RecyclerView cards, final int position) {
        TestUi.waitWithFrames("card " + position + " answered", () -> {
            cards.scrollToPosition(position);
            RecyclerView.ViewHolder holder = cards.findViewHolderForAdapterPosition(position);
            return holder instanceof StopDetailsActivityListCardViewHolder
                    && ((StopDetailsActivityListCardViewHolder) holder).stopScheduleContainer != null
                    && (((StopDetailsActivityListCardViewHolder) holder).stopScheduleErrorTextView.getVisibility() == View.VISIBLE
                    || ((StopDetailsActivityListCardViewHolder) holder).stopScheduleGrid.getAdapter() != null);
        });
        return (StopDetailsActivityListCardViewHolder) cards.findViewHolderForAdapterPosition(position);
    }

    /** Zooms in on the stop as a user would, until its own marker shows, and taps it. */
    private static void tapStop(final GoogleMap map, final double lat, final double lng) {
        // The camera is moved at zoom 17 on the stop itself, and the wait lasts until a visible
        // marker sits exactly on its coordinates.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 17));
        TestUi.waitWithFrames("the marker of the stop", () -> markerAt(map, lat, lng) != null);
        // The marker is looked up again, since the lambda's result is not kept.
        map.performMarkerClick(markerAt(map, lat, lng));
        // A condition that is always true still makes one waitFor round: an idle, then 100 ms of
        // looper clock, so the panel's posted work runs.
        TestUi.waitWithFrames("the stop panel", () -> true);
    }

    /** Nothing draws here, so the panel's slide is run as drawing would run it, frame by frame. */
    private static void waitForPanel(final SlidingUpPanelLayout panel, final PanelState state) {
        TestUi.waitWithFrames("the panel " + state, () -> {
            // computeScroll steps the panel's slide, which drawing would drive. Without it the
            // state would stay in transit.
            panel.computeScroll();
            return panel.getPanelState() == state;
        });
    }

    /**
     * Positions are compared with exact equality, so callers pass the same literal coordinates the
     * stop's data holds. Hidden markers are skipped, and null means none matches yet.
     */
    private static Marker markerAt(GoogleMap map, double lat, double lng) {
        for (Marker marker : map.getMarkers()) {
            if (marker.isVisible() && marker.getPosition().latitude == lat && marker.getPosition().longitude == lng) {
                return marker;
            }
        }
        return null;
    }

    /** Starts the app and waits until the start-up refresh has stored the stops. */
    private static MainActivity startWithData() {
        // TestUi.storedStops waits until the stored stop version number is above 0.
        MainActivity activity = TestUi.startApp();
        TestUi.storedStops();
        return activity;
    }

    /**
     * FragmentPagerAdapter tags each page "android:switcher:<pager id>:<index>", so tab 0 is
     * favourites and tab 1 is all.
     */
    private static View page(Fragment tabbed, int index) {
        return tabbed.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.stop_list_fragment_pager + ":" + index).getView();
    }

    /**
     * The count must match exactly, not just be reached, so a list still filtering or reloading
     * keeps the wait going.
     */
    private static ListView waitForRows(final View page, final int count) {
        final ListView list = (ListView) page.findViewById(R.id.stop_area_list_tabbed_fragment_list_view);
        TestUi.waitFor(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The adapter's items are Cursors moved to that position, and the name is read from the
     * stopName column.
     */
    private static String name(ListView list, int position) {
        Cursor row = (Cursor) list.getAdapter().getItem(position);
        return row.getString(row.getColumnIndex("stopName"));
    }
}
