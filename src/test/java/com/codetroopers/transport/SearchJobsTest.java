/*
 * Drives the transit app end to end under Robolectric and checks what the user would see.
 * MainActivity is started through TestUi and the tests wait for the lines and stops to be stored.
 * The search form is then filled through the helpers, and the tests follow the started intents
 * into the results, detail and walk-only activities to assert on their views and adapters. The API
 * server lives in the same JVM: tests change its answers through system properties (cleared in
 * finally blocks) and stop or restart it by reflection. openResults switches on real view
 * animations for good, so every stop or date pick must come before it; tearDown switches them off
 * again.
 */
package com.codetroopers.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.TimePicker;

import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.codetroopers.betterpickers.radialtimepicker.RadialTimePickerDialogFragment;
import com.codetroopers.transport.application.Application;
import com.codetroopers.transport.database.DatabaseHelper;
import com.codetroopers.transport.database.DatabaseService;
import com.codetroopers.transport.entities.Travel;
import com.codetroopers.transport.entities.Version;
import com.codetroopers.transport.server.UpdateApiService;
import com.codetroopers.transport.tasks.LoadMoreCommutes;
import com.codetroopers.transport.server.requestObjects.ItineraryRequestParam;
import com.codetroopers.transport.server.requestObjects.RequestBy;
import com.codetroopers.transport.util.CTDateUtils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import hirondelle.date4j.DateTime;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.codetroopers.transport.tours.R;
import com.codetroopers.transport.server.requestObjects.VersionResult;
import com.codetroopers.transport.ui.view.pickers.DateTimePickerBuilder;
import com.codetroopers.transport.ui.view.pickers.DateTimePickerListener;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.codetroopers.transport.ui.activity.TravelsDetailActivity;
import com.codetroopers.transport.ui.activity.TravelsDetailWalkOnlyActivity;
import com.codetroopers.transport.ui.activity.TravelsSummaryActivity;
import com.codetroopers.transport.ui.adapter.TravelDetailsAdapter;
import com.codetroopers.transport.ui.fragment.SearchFragment;
import com.codetroopers.transport.ui.fragment.SearchStopAreaFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/** Issue 7: data at start, picking stops, the itinerary search, its results, a travel's detail and recent searches. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    /**
     * Under Robolectric the Resources of the manifest's activities load drawable classes through the JVM's class loader,
     * not the sandbox's: the framework's progress drawable (PullToRefresh's header) is first loaded through the
     * application's Resources, as on a device.
     */
    @Before
    public void setUpTheHost() {
        // The ProgressBar itself is thrown away; only the side effect of creating it matters.
        // Because this is a @Before method, the drawable is loaded again before every test, each
        // with a fresh application.
        new ProgressBar(RuntimeEnvironment.getApplication(), null, android.R.attr.progressBarStyleSmall);
    }

    @After
    public void tearDown() {
        // The real-animation switch is static, and openResults turns it on. Resetting it here
        // keeps the next test's fragment transitions and stop picking from waiting on the looper
        // clock.
        ShadowView.setUseRealViewAnimations(false);
        TestUi.closeDatabase();
    }

    @Test
    public void atStartTheLinesStopsAndActiveDisruptionsOfTheServerAreStoredAndListed() {
        final MainActivity activity = TestUi.startApp();

        // The lines of the network, the two lines disrupted now (A and 2) with their count.
        final String oneDisruption = activity.getResources().getQuantityString(R.plurals.line_list_item_disruptions_count, 1, 1);
        // The lambda reopens the Lines section on every check. It returns false while the adapter
        // is missing or holds other than four rows, so the check passes only once the stored lines
        // are listed.
        TestUi.waitFor("the four lines, two disrupted", () -> {
            Fragment lines = TestUi.openSection(activity, R.id.nav_drawer_lines);
            ListView list = findFirst(lines.getView(), ListView.class);
            if (list.getAdapter() == null || list.getAdapter().getCount() != 4) {
                return false;
            }
            List<String> disrupted = new ArrayList<>();
            // getView with a null convertView inflates a fresh row for each position. A line
            // counts as disrupted only when its count text is visible and equals the
            // one-disruption plural.
            for (int i = 0; i < 4; i++) {
                View row = list.getAdapter().getView(i, null, list);
                TextView count = (TextView) row.findViewById(R.id.line_list_item_disruptions_text);
                if (count.getVisibility() == View.VISIBLE && oneDisruption.equals(count.getText().toString())) {
                    disrupted.add(text(row, R.id.line_code_text));
                }
            }
            return disrupted.equals(Arrays.asList("A", "2"));
        });
    }

    @Test
    public void whenTheServerCantGiveTheDataTheBundledLinesAndStopsAreStored() throws Exception {
        TestUi.startApp();
        // The helper is read from an application field because the test deletes rows through its
        // DAOs directly.
        final DatabaseHelper helper = TestUi.applicationField("databaseHelper");
        final DatabaseService databaseService = Application.injector().getDatabaseService();
        // A stop version of 1 shows that the update at start has finished, so the deletes below
        // are not overwritten by it.
        TestUi.waitFor("the server's data", () -> databaseService.getVersionNumber(Version.Type.STOP) == 1);
        // As after an upgrade: no lines or stops, data versions back to 0.
        helper.getLineDao().deleteBuilder().delete();
        helper.getStopAreaDao().deleteBuilder().delete();
        // Rows are deleted before the versions are reset, so the next update sees both empty
        // tables and version 0.
        databaseService.onDatabaseUpgraded();

        System.setProperty("api.failWith500", "true");
        try {
            // The call Application.onCreate makes.
            ((UpdateApiService) TestUi.applicationField("updateApiService")).updateStopsAndLines();
            // Expects 4 lines and 18 stops, the same counts the other tests see from the server.
            TestUi.waitFor("the bundled lines and stops", () -> helper.getLineDao().countOf() == 4
                    && helper.getStopAreaDao().countOf() == 18);
        } finally {
            System.clearProperty("api.failWith500");
        }
        assertEquals(1, databaseService.getVersionNumber(Version.Type.LINE));
    }

    @Test
    public void whenTheServersNewLinesCantBeStoredTheStoredOnesStayAndTheUpdateFails() throws Exception {
        TestUi.startApp();
        final DatabaseHelper helper = TestUi.applicationField("databaseHelper");
        final DatabaseService databaseService = TestUi.storedStops();
        // Version 2 of the lines, with a line that has no id.
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("src/main/res/raw/current_lines_and_stops")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        // Raising actualLineVersion to 2 makes the served lines newer than the stored version 1.
        // The appended line has a name and directions but no id field.
        data.addProperty("actualLineVersion", 2);
        data.getAsJsonArray("lines").add(new JsonParser().parse("{\"lineName\": \"Ligne 9\", \"lineDirections\": []}"));
        Path file = Files.createTempFile("lines", ".json");
        Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
        final List<Object> answers = new ArrayList<>();
        // The property is only set while the server is down. The finally block repeats the same
        // order, stopping, clearing and then starting, so the changed file is served only inside
        // the try.
        stopServer();
        System.setProperty("api.linesAndStops", file.toString());
        try {
            startServer();
            ((UpdateApiService) TestUi.applicationField("updateApiService")).updateStopsAndLinesIfNeeded(false, new Callback<VersionResult>() {
                @Override
                public void success(VersionResult result, Response response) {
                    answers.add(result);
                }

                @Override
                public void failure(RetrofitError error) {
                    answers.add(error);
                }
            });
            TestUi.waitFor("the update's answer", () -> !answers.isEmpty());
        } finally {
            stopServer();
            System.clearProperty("api.linesAndStops");
            startServer();
            // The temp file is deleted only after the server has been restarted without the
            // property.
            Files.delete(file);
        }
        // The update must fail, and the four stored lines and their version 1 must be left
        // untouched.
        assertTrue(answers.get(0) instanceof RetrofitError);
        assertEquals(4, helper.getLineDao().countOf());
        assertEquals(1, databaseService.getVersionNumber(Version.Type.LINE));
    }

    @Test
    public void tappingAFieldOpensTheStopPickerWhichFiltersAccentFreeAndReturnsTheStop() {
        MainActivity activity = TestUi.startApp();
        waitForStops(activity);

        // Tapping the departure field replaces Home with the stop picker fragment; idle lets the
        // transaction run.
        activity.findViewById(R.id.search_departureAutocomplete).performClick();
        TestUi.idle();
        assertTrue(TestUi.shown(activity) instanceof SearchStopAreaFragment);
        ListView list = stopList(activity);
        // 19 rows: the My position row at index 0 followed by the 18 stored stops.
        TestUi.waitFor("my position row then the stops", () -> list.getAdapter().getCount() == 19);
        assertEquals(activity.getString(R.string.my_position), rowName(list, 0));

        // "etangs" has no accent, yet it must match "Les Étangs".
        type(activity, "etangs");
        TestUi.waitFor("one stop", () -> list.getAdapter().getCount() == 1);
        assertEquals("Les Étangs", rowName(list, 0));
        // The tap goes to the first child view, which is the only row left after filtering.
        list.performItemClick(list.getChildAt(0), 0, list.getAdapter().getItemId(0));
        TestUi.idle();

        assertTrue(TestUi.shown(activity) instanceof SearchFragment);
        assertEquals("Les Étangs", ((TextView) activity.findViewById(R.id.search_departureAutocomplete)).getText().toString());
        // With only a departure chosen, the search button stays disabled.
        assertFalse(activity.findViewById(R.id.search_button_search).isEnabled());
    }

    @Test
    public void theSearchFormTakesDateTimeModeAndSwapAndStartsTheSearchSavedAsRecent() {
        MainActivity activity = TestUi.startApp();
        waitForStops(activity);
        // Slot 0 is the departure field and slot 2 the arrival field in the form's layout.
        pickStop(activity, 0, "Hôtel de Ville");
        pickStop(activity, 2, "Gare Centrale");
        assertTrue(activity.findViewById(R.id.search_button_search).isEnabled());

        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        pickDate(activity, tomorrow);
        pickTime(activity, 10, 35);
        // The date label uses the French long form, for example "mardi 14 mai".
        assertEquals(new SimpleDateFormat("EEEE dd MMMM", Locale.FRANCE).format(tomorrow.getTime()),
                text(activity.getWindow().getDecorView(), R.id.search_date));
        assertEquals("10:35", text(activity.getWindow().getDecorView(), R.id.search_time));

        ((RadioButton) ((ViewGroup) activity.findViewById(R.id.search_radio_group_departureArrivalTime)).getChildAt(1)).performClick();
        // Swapping the stops moves Gare Centrale into the departure slot, as the next two asserts
        // check.
        activity.findViewById(R.id.search_inverse).performClick();
        TestUi.idle();
        assertEquals("Gare Centrale", fieldText(activity, 0));
        assertEquals("Hôtel de Ville", fieldText(activity, 2));

        activity.findViewById(R.id.search_button_search).performClick();
        // getNextStartedActivity consumes the intent, so no other check in this test can read it
        // again.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TravelsSummaryActivity.class.getName(), started.getComponent().getClassName());
        ItineraryRequestParam param = (ItineraryRequestParam) started.getSerializableExtra(TravelsSummaryActivity.REQUEST_OBJECT_ITINERAY_REQUEST_PARAM);
        assertEquals("S05", param.departure.getId());
        assertEquals("S04", param.arrival.getId());
        assertEquals(RequestBy.ARRIVAL, param.requestByArrivalOrDeparture);
        // The request carries the time in UTC. Converting it back to local time must give
        // tomorrow's day and 10:35.
        DateTime local = CTDateUtils.utcToLocal(param.requestDateInUTC);
        assertEquals(tomorrow.get(Calendar.DAY_OF_MONTH), (int) local.getDay());
        assertEquals("10:35", local.format("hh:mm"));

        // Going through Lines and back makes Home show again before its recent list is read.
        TestUi.openSection(activity, R.id.nav_drawer_lines);
        TestUi.openSection(activity, R.id.nav_drawer_home);
        ListView recent = (ListView) activity.findViewById(R.id.last_searches_list_view);
        // The newest search is row 0. It shows the swapped departure and arrival joined by the ➜
        // character.
        assertEquals("Gare Centrale \u279c Hôtel de Ville", recent.getAdapter().getItem(0));
    }

    @Test
    public void theResultsListTheTravelsOfTheServerAndATapOpensTheirDetail() {
        MainActivity activity = TestUi.startApp();
        TravelsSummaryActivity summary = search(activity, "Université", "Les Étangs");
        assertEquals(activity.getString(R.string.result_title), summary.getSupportActionBar().getTitle());
        assertEquals("Université \u279c Les Étangs", summary.getSupportActionBar().getSubtitle());
        List<View> cards = waitForCards(summary);
        assertEquals(5, cards.size());
        View card = cards.get(0);
        assertEquals("Université", text(card, R.id.travels_summary_activity_list_item_start_station));
        assertEquals("Les Étangs", text(card, R.id.travels_summary_activity_list_item_stop_station));
        // Start and stop times read as two digits, "h", then two digits, as in "08h35".
        assertTrue(text(card, R.id.travels_summary_activity_list_item_start_time).matches("\\d\\dh\\d\\d"));
        assertTrue(text(card, R.id.travels_summary_activity_list_item_stop_time).matches("\\d\\dh\\d\\d"));
        assertTrue(text(card, R.id.travels_summary_activity_list_item_duration).length() > 0);
        ViewGroup badges = (ViewGroup) card.findViewById(R.id.travels_summary_activity_list_item_correspondanceLayout);
        assertTrue(badges.getChildCount() >= 1);
        // For these two stops the walk-only card stays hidden.
        assertEquals(View.GONE, summary.findViewById(R.id.travels_summary_activity_walk_travel).getVisibility());

        card.findViewById(R.id.travels_summary_activity_list_item_cardView).performClick();
        TravelsDetailActivity detail = TestUi.follow(summary, TravelsDetailActivity.class);
        ViewPager pager = (ViewPager) detail.findViewById(R.id.pager);
        // Position 50 holds the first travel. Later code moves to 51 for the next one and to 49
        // for the one before it.
        assertEquals(50, pager.getCurrentItem());
        TestUi.idle();
        View page = detail.findViewById(R.id.display_travel_activity_container);
        assertNotNull(page);
        TabLayout tabs = (TabLayout) detail.findViewById(R.id.display_travel_activity_tabs);
        assertEquals(2, tabs.getTabCount());
        ListView steps = (ListView) detail.findViewById(R.id.display_travel_activity_list);
        // Each badge on the card stands for a step, so the detail list must have at least that
        // many rows.
        assertTrue(steps.getAdapter().getCount() >= badges.getChildCount());
        // A row that showed a ride's line, used again for a ride without line colours, shows no line.
        int ride = 0;
        // Skips walking steps to reach the first ride. The loop assumes the travel has at least
        // one ride.
        while (((Travel.Commute) steps.getAdapter().getItem(ride)).isWalking()) {
            ride++;
        }
        // The row is built fresh, then reused as convertView for the same ride once its lineColors
        // is null. The line code must then hide instead of keeping the old value.
        View row = steps.getAdapter().getView(ride, null, steps);
        assertEquals(View.VISIBLE, row.findViewById(R.id.display_commute_details_list_item_lineCode).getVisibility());
        ((Travel.Commute) steps.getAdapter().getItem(ride)).lineColors = null;
        row = steps.getAdapter().getView(ride, row, steps);
        assertEquals(View.GONE, row.findViewById(R.id.display_commute_details_list_item_lineCode).getVisibility());
        // Tab 1 holds the map; idle lets the tab switch and map set-up run before the markers are
        // read.
        tabs.getTabAt(1).select();
        TestUi.idle();
        MapView mapView = (MapView) detail.findViewById(R.id.display_travel_activity_mapview);
        GoogleMap map = mapView.getMap();
        // At least two markers, the two ends, and one polyline for the route.
        assertTrue(map.getMarkers().size() >= 2);
        assertTrue(map.getPolylines().size() >= 1);

        shadowOf(detail).clickMenuItem(R.id.display_travel_next_travel);
        TestUi.idle();
        assertEquals(51, pager.getCurrentItem());

        // The page before the first asked for earlier travels by itself: none leave from now, so back gives the same list.
        TravelDetailsAdapter adapter = (TravelDetailsAdapter) pager.getAdapter();
        // The adapter sets maxPastTravelsReached once the page before the first travel has had its
        // answer.
        TestUi.waitFor("the earlier page's answer", () -> adapter.maxPastTravelsReached);
        detail.finish();
        // The detail activity's result is handed back to the summary by hand. The summary must
        // still list the same five travels.
        shadowOf(summary).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        TestUi.idle();
        assertEquals(5, cards(summary).size());
    }

    @Test
    public void swipingPastTheLastTravelOfTheDetailLoadsLaterOnesAndBeforeTheFirstEarlierOnes() {
        MainActivity activity = TestUi.startApp();
        waitForStops(activity);
        pickStop(activity, 0, "Université");
        pickStop(activity, 2, "Les Étangs");
        // Tomorrow at 10:35, so that earlier travels exist too.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        pickDate(activity, tomorrow);
        // A negative minute leaves the picker's minute as it is, so only the hour changes to 10.
        pickTime(activity, 10, -1);
        activity.findViewById(R.id.search_button_search).performClick();
        TravelsSummaryActivity summary = openResults(activity);
        List<View> cards = waitForCards(summary);
        cards.get(0).findViewById(R.id.travels_summary_activity_list_item_cardView).performClick();
        TravelsDetailActivity detail = TestUi.follow(summary, TravelsDetailActivity.class);
        ViewPager pager = (ViewPager) detail.findViewById(R.id.pager);
        TravelDetailsAdapter adapter = (TravelDetailsAdapter) pager.getAdapter();

        // Past the last travel: its page asks for later ones and shows the first of them.
        for (int i = 0; i < cards.size(); i++) {
            shadowOf(detail).clickMenuItem(R.id.display_travel_next_travel);
            TestUi.idle();
        }
        assertEquals(50 + cards.size(), pager.getCurrentItem());
        // The list of later travels grows past the first n once the extra page has loaded.
        TestUi.waitFor("later travels", () -> adapter.afterTravelListAsJson.size() > cards.size());
        // The first loaded travel must leave after the last one of the search.
        assertTrue(startOf(adapter.afterTravelListAsJson, cards.size()).gt(startOf(adapter.afterTravelListAsJson, cards.size() - 1)));
        assertShowsTravel(adapter, pager, 50 + cards.size());

        // Before the first travel: earlier ones, the nearest first.
        pager.setCurrentItem(50);
        TestUi.idle();
        shadowOf(detail).clickMenuItem(R.id.display_travel_prev_travel);
        TestUi.idle();
        assertEquals(49, pager.getCurrentItem());
        TestUi.waitFor("earlier travels", () -> adapter.beforeTravelListAsJson.size() > 1);
        // Index 0 is the nearest earlier travel, so index 1 must leave before it.
        assertTrue(startOf(adapter.beforeTravelListAsJson, 1).lt(startOf(adapter.beforeTravelListAsJson, 0)));
        assertShowsTravel(adapter, pager, 49);
    }

    private static DateTime startOf(List<String> travelsAsJson, int index) {
        // Parses the stored JSON of one travel and returns its start time in UTC, which date4j's
        // gt and lt compare.
        return Travel.fromJson(travelsAsJson.get(index)).startStation.dateTimeInUTC;
    }

    private static void assertShowsTravel(TravelDetailsAdapter adapter, ViewPager pager, int position) {
        // instantiateItem gives the page fragment at that position. Its view must show the travel
        // container and no loading animation.
        View page = ((Fragment) adapter.instantiateItem(pager, position)).getView();
        TestUi.waitFor("page " + position + " shows its travel",
                () -> page.findViewById(R.id.display_travel_activity_container).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.loading_animation_layout).getVisibility());
    }

    @Test
    public void theWalkOnlyCardShowsForCloseStopsAndOpensTheWalkDetail() {
        MainActivity activity = TestUi.startApp();
        TravelsSummaryActivity summary = search(activity, "Hôtel de Ville", "Gare Centrale");
        waitForCards(summary);
        View walkCard = summary.findViewById(R.id.travels_summary_activity_walk_travel);
        assertEquals(View.VISIBLE, walkCard.getVisibility());
        walkCard.performClick();
        // peekNextStartedActivity leaves the intent in place, so follow can still start the walk
        // activity from it.
        Travel travel = (Travel) shadowOf(summary).peekNextStartedActivity()
                .getSerializableExtra(TravelsDetailWalkOnlyActivity.REQUEST_OBJECT_TRAVEL_AS_JSON);
        TravelsDetailWalkOnlyActivity walk = TestUi.follow(summary, TravelsDetailWalkOnlyActivity.class);
        assertTrue(text(walk.getWindow().getDecorView(), R.id.travel_duration_layout_duration).length() > 0);

        // A short walk may come without coordinates: its map still shows both ends.
        travel.commutes.get(0).coords.clear();
        walk = Robolectric.buildActivity(TravelsDetailWalkOnlyActivity.class,
                TravelsDetailWalkOnlyActivity.getStartIntent(summary, travel)).setup().get();
        TestUi.idle();
        assertEquals(2, ((MapView) walk.findViewById(R.id.display_travel_activity_mapview)).getMap().getMarkers().size());
    }

    @Test
    public void aRecentSearchOnHomeFillsBothFieldsAndOnlyTheFiveNewestAreListed() {
        MainActivity activity = TestUi.startApp();
        waitForStops(activity);
        // Each pair searches A to B, then B to A twice after the swap. That makes two distinct
        // searches per pair and six in all, more than the five the list may hold.
        String[][] pairs = {{"Université", "Cathédrale"}, {"Les Tilleuls", "Écoparc"}, {"Beaumanoir", "Les Gâtines"}};
        for (String[] pair : pairs) {
            pickStop(activity, 0, pair[0]);
            pickStop(activity, 2, pair[1]);
            // ButterKnife's click listeners take one click per frame: idle between taps.
            tap(activity, R.id.search_button_search);
            tap(activity, R.id.search_inverse);
            tap(activity, R.id.search_button_search);
            tap(activity, R.id.search_button_search);
        }
        TestUi.openSection(activity, R.id.nav_drawer_lines);
        TestUi.openSection(activity, R.id.nav_drawer_home);
        ListView recent = (ListView) activity.findViewById(R.id.last_searches_list_view);
        assertEquals(View.VISIBLE, recent.getVisibility());
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < recent.getAdapter().getCount(); i++) {
            rows.add(recent.getAdapter().getItem(i));
        }
        // The message lists the rows, so a failure shows what was stored.
        assertEquals(rows.toString(), 5, rows.size());
        // On coming back to Home, the form starts empty and the search button is disabled.
        assertFalse(activity.findViewById(R.id.search_button_search).isEnabled());

        String row = (String) recent.getAdapter().getItem(2);
        // No row view is passed; the click goes by position 2 and id 2.
        recent.performItemClick(null, 2, 2);
        TestUi.idle();
        // Row 2 reads "departure ➜ arrival", so filling both fields must give the same text.
        assertEquals(row, fieldText(activity, 0) + " \u279c " + fieldText(activity, 2));
        assertTrue(activity.findViewById(R.id.search_button_search).isEnabled());
    }

    @Test
    public void pullingLoadsLaterTravelsAtTheEndAndEarlierOnesAtTheTopUntilNoneAreLeft() throws Exception {
        // With the walk preference off, the walk-only card must stay hidden even for these close
        // stops.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("preference_display_walk", false).commit();
        MainActivity activity = TestUi.startApp();
        TravelsSummaryActivity summary = search(activity, "Hôtel de Ville", "Gare Centrale");
        List<View> first = waitForCards(summary);
        assertEquals(View.GONE, summary.findViewById(R.id.travels_summary_activity_walk_travel).getVisibility());
        String firstStart = text(first.get(0), R.id.travels_summary_activity_list_item_start_time);
        String lastStart = text(first.get(first.size() - 1), R.id.travels_summary_activity_list_item_start_time);

        PullToRefreshListView pull = (PullToRefreshListView) summary.findViewById(R.id.travels_summary_activity_list);
        // The library's listener is read by reflection and called directly, in place of a drag
        // gesture.
        PullToRefreshBase.OnRefreshListener2<ListView> refresh = refreshListener(pull);
        refresh.onPullUpToRefresh(pull);
        // Later travels are added after the first ones: the old first and last cards keep their
        // start times at the same positions.
        TestUi.waitFor("later travels", () -> travelAdapter(pull.getRefreshableView()).getCount() > first.size());
        List<View> more = cards(summary);
        assertEquals(firstStart, text(more.get(0), R.id.travels_summary_activity_list_item_start_time));
        assertEquals(lastStart, text(more.get(first.size() - 1), R.id.travels_summary_activity_list_item_start_time));

        // The server gives no travel leaving before now: asking for earlier ones ends with the past limit reached.
        for (int i = 0; i < 5 && travelAdapter(pull.getRefreshableView()).getCount() == more.size(); i++) {
            final int before = travelAdapter(pull.getRefreshableView()).getCount();
            refresh.onPullDownToRefresh(pull);
            TestUi.waitFor("earlier travels", () -> !pull.isRefreshing() || travelAdapter(pull.getRefreshableView()).getCount() != before);
            TestUi.idle();
        }
        int count = travelAdapter(pull.getRefreshableView()).getCount();
        // One more pull once past travels have run out must end the refresh without adding any
        // travel.
        refresh.onPullDownToRefresh(pull);
        TestUi.waitFor("the end of earlier travels", () -> !pull.isRefreshing());
        assertEquals(count, travelAdapter(pull.getRefreshableView()).getCount());
    }

    @Test
    public void pullingDownASearchByArrivalSoonAfterNowAddsNoTravelArrivingLater() throws Exception {
        MainActivity activity = TestUi.startApp();
        waitForStops(activity);
        pickStop(activity, 0, "Les Tilleuls");
        pickStop(activity, 2, "Pont de Loire");
        Calendar soon = Calendar.getInstance();
        // Thirty minutes from now, searched by arrival. Earlier travels would leave before now, so
        // pulling down may add none.
        soon.add(Calendar.MINUTE, 30);
        pickDate(activity, soon);
        pickTime(activity, soon.get(Calendar.HOUR_OF_DAY), soon.get(Calendar.MINUTE));
        ((RadioButton) ((ViewGroup) activity.findViewById(R.id.search_radio_group_departureArrivalTime)).getChildAt(1)).performClick();
        activity.findViewById(R.id.search_button_search).performClick();
        TravelsSummaryActivity summary = openResults(activity);
        List<View> cards = waitForCards(summary);

        PullToRefreshListView pull = (PullToRefreshListView) summary.findViewById(R.id.travels_summary_activity_list);
        refreshListener(pull).onPullDownToRefresh(pull);
        // Waits until no LoadMoreCommutes task is running, so the pull's answer has been handled.
        TestUi.waitFor("the earlier travels' answer", () -> TestUi.runningTasks(LoadMoreCommutes.class) == 0);
        List<View> after = cards(summary);
        // Same count and same first start time: nothing was inserted at the top.
        assertEquals(cards.size(), after.size());
        assertEquals(text(cards.get(0), R.id.travels_summary_activity_list_item_start_time),
                text(after.get(0), R.id.travels_summary_activity_list_item_start_time));
    }

    @Test
    public void nearMidnightTheDateAndTimePickersKeepTheLocalDayAndTime() {
        // CTDateUtils keeps a formatter in the zone of its first use, for the later tests too: it is loaded before the move.
        CTDateUtils.getUtcTimeZone();
        TimeZone deviceZone = TimeZone.getDefault();
        // A fixed zone keeps the midnight cases independent of the machine's zone; the finally
        // block restores it.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"));
        try {
            MainActivity activity = TestUi.startApp();
            View form = activity.getWindow().getDecorView();
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, 1);
            pickDate(activity, day);
            // Picks 00:30 and then 08:00. Passing through the first minutes of the day must not
            // move the chosen day.
            pickTime(activity, 0, 30);
            pickTime(activity, 8, 0);
            assertEquals(new SimpleDateFormat("EEEE dd MMMM", Locale.FRANCE).format(day.getTime()), text(form, R.id.search_date));
            assertEquals("08:00", text(form, R.id.search_time));

            // The time is set first, then the date. The next day must be shown with 00:30 kept,
            // with no shift of a day through UTC.
            pickTime(activity, 0, 30);
            day.add(Calendar.DAY_OF_MONTH, 1);
            pickDate(activity, day);
            assertEquals(new SimpleDateFormat("EEEE dd MMMM", Locale.FRANCE).format(day.getTime()), text(form, R.id.search_date));
            assertEquals("00:30", text(form, R.id.search_time));
        } finally {
            TimeZone.setDefault(deviceZone);
        }
    }

    @Test
    public void aDateThenTimeChainHandsOnTheDayAndTimePicked() {
        MainActivity activity = TestUi.startApp();
        final List<Object> answers = new ArrayList<>();
        DateTime now = DateTime.now(CTDateUtils.getUtcTimeZone());
        // The builder shows the date picker first; confirming it opens the time picker, whose
        // confirm calls onDateTimeSet once.
        new DateTimePickerBuilder().withDate(now).withTime(now).setListener(new DateTimePickerListener() {
            @Override
            public void onDateTimeSet(DateTime dateTime) {
                answers.add(dateTime);
            }

            @Override
            public void onDateTimeCancel() {
                answers.add("cancel");
            }
        }).show(activity.getSupportFragmentManager(), SearchFragment.DATE_TIME_PICKER_FRAGMENT_TAG);
        TestUi.idle();
        Dialog dateDialog = pickerDialog(activity);
        ((DatePicker) dateDialog.findViewById(CalendarDatePickerDialogFragment.DATE_PICKER_ID)).updateDate(2030, 4, 12);
        dateDialog.findViewById(android.R.id.button1).performClick();
        TestUi.idle();
        Dialog timeDialog = pickerDialog(activity);
        TimePicker timePicker = (TimePicker) timeDialog.findViewById(RadialTimePickerDialogFragment.TIME_PICKER_ID);
        timePicker.setHour(8);
        timePicker.setMinute(15);
        timeDialog.findViewById(android.R.id.button1).performClick();
        TestUi.idle();
        // Exactly one answer is expected: 12 May 2030 at 08:15:00, and no cancel.
        assertEquals(Arrays.<Object>asList(new DateTime(2030, 5, 12, 8, 15, 0, 0)), answers);
    }

    @Test
    public void errorsShowTheirMessageAndTheRefreshButtonRunsTheRequestAgain() throws Exception {
        MainActivity activity = TestUi.startApp();
        // Each failure mode has its own message in the error layout; the refresh button runs the
        // same request again after each change.
        System.setProperty("api.upstreamBroken", "true");
        try {
            TravelsSummaryActivity summary = search(activity, "Université", "Cathédrale");
            assertError(summary, activity.getString(R.string.errorMessage_networkBroken, activity.getString(R.string.network_website)));

            System.clearProperty("api.upstreamBroken");
            System.setProperty("api.failWith500", "true");
            refresh(summary);
            assertError(summary, activity.getString(R.string.errorMessage_500));

            System.clearProperty("api.failWith500");
            // With this property changed, the generic standard message is expected.
            System.setProperty("api.secret", "another secret");
            refresh(summary);
            assertError(summary, activity.getString(R.string.errorMessage_standard));

            System.clearProperty("api.secret");
            // With the server down the request cannot connect at all, which shows the network
            // exception message. The finally block starts the server again even if the assert
            // fails.
            stopServer();
            try {
                refresh(summary);
                assertError(summary, activity.getString(R.string.errorMessage_networkException));
            } finally {
                startServer();
            }

            refresh(summary);
            // Once every property is cleared, the refresh gives the five travels and hides the
            // error layout.
            assertEquals(5, waitForCards(summary).size());
            assertEquals(View.GONE, summary.findViewById(R.id.travels_summary_activity_error).getVisibility());

            // A failed load of later travels runs again from the same button.
            System.setProperty("api.failWith500", "true");
            final PullToRefreshListView pull = (PullToRefreshListView) summary.findViewById(R.id.travels_summary_activity_list);
            // A failed pull-up shows the 500 message; the refresh button must then retry that
            // load, which the list growing past 5 shows.
            refreshListener(pull).onPullUpToRefresh(pull);
            assertError(summary, activity.getString(R.string.errorMessage_500));
            System.clearProperty("api.failWith500");
            refresh(summary);
            TestUi.waitFor("later travels", () -> travelAdapter(pull.getRefreshableView()).getCount() > 5);
        } finally {
            System.clearProperty("api.upstreamBroken");
            System.clearProperty("api.failWith500");
            System.clearProperty("api.secret");
        }
    }

    @Test
    public void fromMyPositionFarFromTheNetworkTheResultIsEmpty() {
        // Permissions are granted before the app starts, so choosing My position needs no request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity activity = TestUi.startApp();
        // Six kilometres north of Les Tilleuls, the northernmost stop: no ride, too far to walk.
        simulateLocation(activity, 47.4712, 0.6951);
        waitForStops(activity);
        activity.findViewById(R.id.search_departureAutocomplete).performClick();
        TestUi.idle();
        ListView list = stopList(activity);
        TestUi.waitFor("my position row", () -> list.getAdapter().getCount() > 1);
        // Row 0 is My position; no row view is passed.
        list.performItemClick(null, 0, list.getAdapter().getItemId(0));
        TestUi.idle();
        assertEquals(activity.getString(R.string.my_position), fieldText(activity, 0));
        pickStop(activity, 2, "Les Tilleuls");

        activity.findViewById(R.id.search_button_search).performClick();
        TravelsSummaryActivity summary = openResults(activity);
        View empty = summary.findViewById(R.id.travels_summary_activity_empty_view);
        // No travel is returned, so the empty view shows and the list is hidden.
        TestUi.waitFor("the empty view", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, summary.findViewById(R.id.travels_summary_activity_list).getVisibility());
    }

    @Test
    public void theSearchRefusesMissingOrEqualStopsAndAPastDate() {
        MainActivity activity = TestUi.startApp();
        waitForStops(activity);
        pickStop(activity, 0, "Cathédrale");
        assertFalse(activity.findViewById(R.id.search_button_search).isEnabled());
        pickStop(activity, 2, "Cathédrale");
        // Equal departure and arrival give a toast, and no activity is started.
        tap(activity, R.id.search_button_search);
        assertEquals(activity.getString(R.string.search_sameStartAndStop), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // A past day is refused with a toast, and the date label keeps today.
        pickDate(activity, yesterday);
        assertEquals(activity.getString(R.string.search_cannotSearchInThePast), ShadowToast.getTextOfLatestToast());
        assertEquals(new SimpleDateFormat("EEEE dd MMMM", Locale.FRANCE).format(new Date()),
                text(activity.getWindow().getDecorView(), R.id.search_date));
    }

    @Test
    public void myPositionWithoutFixAsksForGpsOrPermissionAndStopsComeFavouritesThenNearestFirst() {
        MainActivity activity = TestUi.startApp();
        waitForStops(activity);
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);

        // GPS off, no fix: the code's dialog.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        activity.findViewById(R.id.search_departureAutocomplete).performClick();
        TestUi.idle();
        ListView list = stopList(activity);
        TestUi.waitFor("my position row", () -> list.getAdapter().getCount() > 1);
        list.performItemClick(null, 0, list.getAdapter().getItemId(0));
        TestUi.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.stop_area_list_dialog_need_gps),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.dismiss();

        // GPS on, permission missing: it is asked for, and once granted with a fix My position is chosen.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        list.performItemClick(null, 0, list.getAdapter().getItemId(0));
        TestUi.idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(request);
        // The activity must ask with request code 15.
        assertEquals(15, request.requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // The result is delivered by hand. The new int array is all zeros, and 0 is
        // PackageManager.PERMISSION_GRANTED, so every permission reads as granted.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        TestUi.idle();
        // With the permission granted but no location yet, a toast asks the user to wait.
        assertEquals(activity.getString(R.string.waiting_for_localisation), ShadowToast.getTextOfLatestToast());
        // A fix at Écoparc comes in; the row is tapped again.
        simulateLocation(activity, 47.3994, 0.7297);
        // Once the location has come in, the same row sets the field to My position and returns to
        // the form.
        list.performItemClick(null, 0, list.getAdapter().getItemId(0));
        TestUi.idle();
        assertTrue(TestUi.shown(activity) instanceof SearchFragment);
        assertEquals(activity.getString(R.string.my_position), fieldText(activity, 0));

        // With a fix, the nearest stop comes first; a favourite comes before it.
        activity.findViewById(R.id.search_arrivalAutocomplete).performClick();
        TestUi.idle();
        ListView stops = stopList(activity);
        // 19 rows again. Row 1, just after My position, is the stop nearest the simulated
        // location.
        TestUi.waitFor("stops", () -> stops.getAdapter().getCount() == 19);
        assertEquals("Écoparc", rowName(stops, 1));
        int cathedral = position(stops, "Cathédrale");
        View row = stops.getAdapter().getView(cathedral, null, stops);
        // Marks Cathédrale as a favourite from its row's star; the list order changes only on the
        // next load.
        row.findViewById(R.id.stop_list_item_item_favorite).performClick();
        TestUi.idle();
        // The filtered list comes before the field is cleared: support 23.2.1 can drop a restart queued behind a running load.
        type(activity, "a");
        TestUi.waitFor("the stops with an a", () -> stops.getAdapter().getCount() == 13);
        type(activity, "");
        // After clearing the filter, the favourite Cathédrale comes first, and the nearest stop
        // drops to row 2.
        TestUi.waitFor("favourite first", () -> stops.getAdapter().getCount() == 19 && "Cathédrale".equals(rowName(stops, 1)));
        assertEquals("Écoparc", rowName(stops, 2));
    }

    // HELPERS

    private static void waitForStops(MainActivity activity) {
        // The Lines list reaches four rows only once the data is stored; Home is then shown again
        // for the form.
        Fragment lines = TestUi.openSection(activity, R.id.nav_drawer_lines);
        final ListView lineList = findFirst(lines.getView(), ListView.class);
        TestUi.waitFor("the lines and stops stored", () -> lineList.getAdapter() != null && lineList.getAdapter().getCount() == 4);
        TestUi.openSection(activity, R.id.nav_drawer_home);
    }

    /** Picks a stop for the field in the given slot of the form (0: departure, 2: arrival, whatever swaps did). */
    private static void pickStop(MainActivity activity, int slot, String name) {
        ((ViewGroup) activity.findViewById(R.id.search_main_layout)).getChildAt(slot).performClick();
        TestUi.idle();
        assertTrue(TestUi.shown(activity) instanceof SearchStopAreaFragment);
        ListView list = stopList(activity);
        type(activity, name);
        // Waits until the first filtered row is exactly the name, then taps it and checks the
        // field in the same slot.
        TestUi.waitFor(name, () -> list.getAdapter().getCount() >= 1 && name.equals(rowName(list, 0)));
        list.performItemClick(null, 0, list.getAdapter().getItemId(0));
        TestUi.idle();
        assertEquals(name, fieldText(activity, slot));
    }

    private static String fieldText(MainActivity activity, int slot) {
        // Reads the field by its slot in the form's layout, so it follows whatever stop sits there
        // after a swap.
        return ((TextView) ((ViewGroup) activity.findViewById(R.id.search_main_layout)).getChildAt(slot)).getText().toString();
    }

    private static TravelsSummaryActivity search(MainActivity activity, String from, String to) {
        waitForStops(activity);
        pickStop(activity, 0, from);
        pickStop(activity, 2, to);
        activity.findViewById(R.id.search_button_search).performClick();
        // Must be called before any later stop or date pick, since openResults changes view
        // animations for the rest of the test.
        return openResults(activity);
    }

    /**
     * Robolectric's legacy view animations play each one through at once, so the results' loading animation, which
     * starts itself again at each end, would keep the main looper busy for ever: from here on, view animations follow
     * the looper's clock (which also holds fragment transitions: no more stop picking after this).
     */
    private static TravelsSummaryActivity openResults(MainActivity activity) {
        ShadowView.setUseRealViewAnimations(true);
        return TestUi.follow(activity, TravelsSummaryActivity.class);
    }

    /** Chooses the day in Home's date picker and confirms. */
    private static void pickDate(MainActivity activity, Calendar day) {
        activity.findViewById(R.id.search_date).performClick();
        TestUi.idle();
        Dialog dateDialog = pickerDialog(activity);
        ((DatePicker) dateDialog.findViewById(CalendarDatePickerDialogFragment.DATE_PICKER_ID))
                .updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // button1 is the dialog's positive button; idle lets the choice reach the form.
        dateDialog.findViewById(android.R.id.button1).performClick();
        TestUi.idle();
    }

    /** Chooses the hour, and the minute unless it is negative, in Home's time picker and confirms. */
    private static void pickTime(MainActivity activity, int hour, int minute) {
        activity.findViewById(R.id.search_time).performClick();
        TestUi.idle();
        Dialog timeDialog = pickerDialog(activity);
        TimePicker timePicker = (TimePicker) timeDialog.findViewById(RadialTimePickerDialogFragment.TIME_PICKER_ID);
        timePicker.setHour(hour);
        if (minute >= 0) {
            timePicker.setMinute(minute);
        }
        timeDialog.findViewById(android.R.id.button1).performClick();
        TestUi.idle();
    }

    private static Dialog pickerDialog(MainActivity activity) {
        // Both pickers are shown under the same tag, so this finds whichever is up. The assert
        // message lists the fragments when none is.
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(SearchFragment.DATE_TIME_PICKER_FRAGMENT_TAG);
        assertNotNull("picker shown " + activity.getSupportFragmentManager().getFragments(), picker);
        return picker.getDialog();
    }

    private static int position(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(rowName(list, i))) {
                return i;
            }
        }
        // Fails the test when no row carries the name, so callers never see an index of -1.
        throw new AssertionError(name + " not listed");
    }

    private static void simulateLocation(MainActivity activity, double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // The location is stamped with the current wall clock and elapsed realtime, with 10 m
        // accuracy, before the shadow LocationManager hands it on.
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        location.setAccuracy(10);
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        TestUi.idle();
    }

    private static void refresh(TravelsSummaryActivity summary) {
        // The refresh button sits in the error layout; idle runs its click.
        summary.findViewById(R.id.error_layout_refresh_button).performClick();
        TestUi.idle();
    }

    private static void assertError(TravelsSummaryActivity summary, String message) {
        final View error = summary.findViewById(R.id.travels_summary_activity_error);
        final TextView text = (TextView) summary.findViewById(R.id.error_layout_textview);
        // Passes only when the error layout is visible with exactly this message, so a wrong
        // message makes the wait fail.
        TestUi.waitFor(message, () -> error.getVisibility() == View.VISIBLE && message.equals(text.getText().toString()));
    }

    /** The API stand-in runs in this JVM, started by ApiServerListener outside the sandbox. */
    private static Class<?> serverClass() throws Exception {
        // Loading through the system class loader, not the sandbox's, reaches the same static
        // state as the running server.
        return ClassLoader.getSystemClassLoader().loadClass("transitapi.TransitApiServer");
    }

    private static void stopServer() throws Exception {
        Field field = serverClass().getDeclaredField("server");
        field.setAccessible(true);
        Object server = field.get(null);
        // HttpServer is also loaded through the system loader to match the server object. stop(0)
        // closes it without waiting for open exchanges.
        Class.forName("com.sun.net.httpserver.HttpServer", false, ClassLoader.getSystemClassLoader())
                .getMethod("stop", int.class).invoke(server, 0);
        // The field holds null while the server is down.
        field.set(null, null);
    }

    private static void startServer() throws Exception {
        // Calls the server class's static ensureRunning by reflection, through the same loader as
        // stopServer.
        serverClass().getMethod("ensureRunning").invoke(null);
    }

    @SuppressWarnings("unchecked")
    private static PullToRefreshBase.OnRefreshListener2<ListView> refreshListener(PullToRefreshListView pull) throws Exception {
        // mOnRefreshListener2 is a private field of PullToRefreshBase, so it is made accessible
        // and cast without a type check.
        Field field = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        field.setAccessible(true);
        return (PullToRefreshBase.OnRefreshListener2<ListView>) field.get(pull);
    }

    private static void tap(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        TestUi.idle();
    }

    private static ListView stopList(MainActivity activity) {
        return (ListView) activity.findViewById(R.id.search_stop_area_fragment_list);
    }

    private static String rowName(ListView list, int position) {
        android.database.Cursor cursor = (android.database.Cursor) list.getAdapter().getItem(position);
        // Each adapter item is a Cursor at that row; column 1 holds the stop's name that the tests
        // compare with.
        return cursor.getString(1);
    }

    private static void type(MainActivity activity, String text) {
        // Takes the first SearchView in the window, the stop picker's. The query is set without
        // submitting, and idle lets the filter run.
        SearchView searchView = findFirst(activity.getWindow().getDecorView(), SearchView.class);
        assertNotNull("search view", searchView);
        searchView.setQuery(text, false);
        TestUi.idle();
    }

    private static List<View> waitForCards(TravelsSummaryActivity summary) {
        final ListView list = ((PullToRefreshListView) summary.findViewById(R.id.travels_summary_activity_list)).getRefreshableView();
        // Waits until the list's adapter, unwrapped, is the travels adapter and holds at least one
        // travel.
        TestUi.waitFor("travels", () -> list.getAdapter() != null && travelAdapter(list) != null && travelAdapter(list).getCount() > 0);
        return cards(summary);
    }

    private static List<View> cards(TravelsSummaryActivity summary) {
        ListView list = ((PullToRefreshListView) summary.findViewById(R.id.travels_summary_activity_list)).getRefreshableView();
        Adapter adapter = travelAdapter(list);
        List<View> cards = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each card is a fresh view from getView with no convertView, not the view on screen.
            cards.add(adapter.getView(i, null, list));
        }
        return cards;
    }

    private static Adapter travelAdapter(ListView list) {
        Adapter adapter = list.getAdapter();
        // The ListView wraps its adapter in a HeaderViewListAdapter when headers are added; the
        // travels adapter is inside.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        // Returns null for any other adapter, so callers waiting on travels keep waiting.
        return adapter instanceof TravelsSummaryActivity.TravelsSummaryAdapter ? adapter : null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static <T> T findFirst(View view, Class<T> type) {
        // Depth-first search in child order: the root itself is checked first. Null means no view
        // of that type is in the tree.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = findFirst(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
