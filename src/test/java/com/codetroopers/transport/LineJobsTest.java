/*
 * Drives the line screens through their views, using the data the app loads at start.
 * startWithData waits until the database holds line L2's two directions and its disruptions. Each
 * test then opens the line list, a line's stop list or its route map, and checks what the views
 * show. Rows are read by asking the list adapter for a fresh view at each position, and hidden
 * text views read as null, so absent counts compare as nulls. Where a screen must be recreated, it
 * is built from the started intent with an ActivityController. The database is closed after each
 * test.
 */
package com.codetroopers.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.codetroopers.transport.application.Application;
import com.codetroopers.transport.database.DatabaseHelper;
import com.codetroopers.transport.database.DatabaseService;
import com.codetroopers.transport.entities.Line;
import com.codetroopers.transport.entities.LineDisruptionMessage;
import com.codetroopers.transport.server.UpdateApiService;
import com.codetroopers.transport.tours.R;
import com.codetroopers.transport.ui.activity.LineStopListActivity;
import com.codetroopers.transport.ui.activity.LineStopMapActivity;
import com.codetroopers.transport.ui.activity.StopDetailsActivity;
import com.codetroopers.transport.ui.view.LineStopListItemStopIndicator;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import hirondelle.date4j.DateTime;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/** Jobs 20 to 22: the line list with its disruptions, a line's stops per direction, a direction's route map. */
@RunWith(RobolectricTestRunner.class)
public class LineJobsTest {

    @After
    public void closeDatabase() {
        TestUi.closeDatabase();
    }

    private static final List<String> L2_OUTWARD = Arrays.asList("Les Chênes Verts", "Prieuré Saint-Éloi", "Hôtel de Ville",
            "Cathédrale", "Vallée Fleurie", "Écoparc");

    @Test
    public void theLineListShowsEachLineInOrderWithTheCountOfItsActiveDisruptionsAndTheirMessages() {
        MainActivity activity = startWithData();
        ListView list = openLines(activity);

        assertEquals(Arrays.asList("A", "2", "3", "4"), texts(list, R.id.line_code_text));
        assertEquals("Ligne 2 Les Chênes Verts - Écoparc", text(row(list, 1), R.id.line_list_item_item_name));
        // The plural for a count of one is built from the app's resources, so the expectation
        // follows whatever language the resources resolve to.
        String one = activity.getResources().getQuantityString(R.plurals.line_list_item_disruptions_count, 1, 1);
        // Tram A and line 2 have one disruption running; line 3's is to come and line 4's is over.
        assertEquals(Arrays.asList(one, one, null, null), texts(list, R.id.line_list_item_disruptions_text));

        row(list, 1).findViewById(R.id.line_list_item_disruptions_image).performClick();
        TestUi.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListAdapter messages = dialog.getListView().getAdapter();
        assertEquals(1, messages.getCount());
        // The expected date is taken from the stored disruption's end date, so the check holds
        // whatever dates the loaded data carries.
        LineDisruptionMessage disruption = db().findDisruptionsForLine("L2").get(0);
        View item = messages.getView(0, null, dialog.getListView());
        // The day's name is French on a device of any language, as the rest of the sentence.
        assertEquals(activity.getString(R.string.line_list_item_disruptions_alert_dialog_header,
                        new SimpleDateFormat("EEEE d MMMM", Locale.FRANCE).format(disruption.endDate)),
                text(item, R.id.disruptions_list_item_alert_list_item_date));
        assertTrue(text(item, R.id.disruptions_list_item_alert_list_item_message).startsWith("Travaux rue de la Cathédrale"));
    }

    @Test
    public void tappingALineListsTheStopsOfItsFirstDirectionAndTheMenuSwitchesDirection() {
        MainActivity activity = startWithData();
        ListView lines = openLines(activity);
        // performItemClick passes the row's view, position and id to the list's click listener, as
        // a tap would.
        lines.performItemClick(row(lines, 1), 1, lines.getItemIdAtPosition(1));
        LineStopListActivity stops = TestUi.follow(activity, LineStopListActivity.class);
        ListView list = stopList(stops);

        assertEquals("2 - Ligne 2 Les Chênes Verts - Écoparc", stops.getSupportActionBar().getTitle());
        assertEquals("Direction : Écoparc", stops.getSupportActionBar().getSubtitle());
        assertEquals(L2_OUTWARD, texts(list, R.id.line_stop_list_item_item_name));
        List<String> indicators = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            indicators.add(indicator(row(list, i)));
        }
        assertEquals(Arrays.asList("FIRST #0072bc", "MIDDLE #0072bc", "MIDDLE #0072bc", "MIDDLE #0072bc", "MIDDLE #0072bc", "LAST #0072bc"), indicators);

        tapMenu(stops, R.id.line_stop_list_fragment_menu_invert_direction);
        // The switch reloads the list after the tap, so the test waits until the first row becomes
        // Écoparc, the former last stop, before checking the rest.
        TestUi.waitFor("the other direction", () -> "Écoparc".equals(text(row(list, 0), R.id.line_stop_list_item_item_name)));
        assertEquals("Direction : Les Chênes Verts", stops.getSupportActionBar().getSubtitle());
        List<String> back = new ArrayList<>(L2_OUTWARD);
        Collections.reverse(back);
        assertEquals(back, texts(list, R.id.line_stop_list_item_item_name));

        // The first row of the reversed direction is Écoparc, and the stop details started for it
        // must carry its id, S14.
        list.performItemClick(row(list, 0), 0, list.getItemIdAtPosition(0));
        Intent detail = shadowOf(stops).getNextStartedActivity();
        assertEquals(StopDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("S14", detail.getStringExtra("stop_id"));
    }

    @Test
    public void theRouteMapDrawsTheDirectionInTheLineColourSwitchesDirectionAndHandsItBackToTheList() {
        LineStopListActivity stops = openLine(1);
        tapMenu(stops, R.id.line_stop_list_fragment_menu_map);
        // The map is started for a result; its request intent is kept so the map's result can be
        // handed back to the list at the end.
        Intent request = shadowOf(stops).peekNextStartedActivityForResult().intent;
        LineStopMapActivity map = TestUi.follow(stops, LineStopMapActivity.class);
        GoogleMap googleMap = map(map);

        assertEquals("Direction : Écoparc", map.getSupportActionBar().getSubtitle());
        assertEquals(L2_OUTWARD, titles(googleMap.getMarkers()));
        Polyline route = googleMap.getPolylines().get(0);
        assertEquals(Color.parseColor("#0072bc"), route.getColor());
        // One point per stop, and the first point sits at the first marker, so the route runs
        // through the stops in order.
        assertEquals(6, route.getPoints().size());
        assertEquals(googleMap.getMarkers().get(0).getPosition(), route.getPoints().get(0));
        // Start and end show at the route's zoom, the stops between them once zoomed in.
        assertEquals(Arrays.asList(true, false, false, false, false, true), visible(googleMap.getMarkers()));
        // Zooming to 15 at the same centre should make the four middle markers visible, which were
        // hidden at the route's zoom.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(googleMap.getCameraPosition().target, 15));
        assertEquals(Arrays.asList(true, true, true, true, true, true), visible(googleMap.getMarkers()));

        tapMenu(map, R.id.line_stop_map_activity_menu_invert_direction);
        TestUi.idle();
        assertEquals("Direction : Les Chênes Verts", map.getSupportActionBar().getSubtitle());
        assertEquals("Écoparc", googleMap.getMarkers().get(0).getTitle());
        // After the switch there is still exactly one polyline, so the old direction's route is
        // replaced rather than drawn over.
        assertEquals(1, googleMap.getPolylines().size());

        // Back finishes the map. Its result intent is then delivered to the list by hand through
        // Robolectric, together with the kept request.
        map.onBackPressed();
        assertTrue(map.isFinishing());
        shadowOf(stops).receiveResult(request, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        TestUi.idle();
        // The list takes over the direction chosen on the map.
        assertEquals("Direction : Les Chênes Verts", stops.getSupportActionBar().getSubtitle());
    }

    @Test
    public void theCountsHoldOnlyTheActiveDisruptionsARefreshReplacesThemAndAFailedOneKeepsThem() {
        MainActivity activity = startWithData();
        String one = activity.getResources().getQuantityString(R.plurals.line_list_item_disruptions_count, 1, 1);
        // A disruption over since long ago, as a former refresh may have left it.
        Line line4 = new Line();
        line4._id = "L4";
        LineDisruptionMessage over = new LineDisruptionMessage();
        over.message = "Grève";
        over.begin = new DateTime("2020-01-01 00:00:00");
        over.end = new DateTime("2020-01-02 00:00:00");
        line4.current = new ArrayList<>(Arrays.asList(over));
        db().updateLineDisruptions(line4);
        assertEquals(Arrays.asList(one, one, null, one), texts(openLines(activity), R.id.line_list_item_disruptions_text));

        assertTrue(refreshDisruptions(activity));
        assertEquals(Arrays.asList(one, one, null, null), texts(openLines(activity), R.id.line_list_item_disruptions_text));
        // A second refresh must give the same counts, so refreshing replaces the stored
        // disruptions without adding to them.
        assertTrue(refreshDisruptions(activity));
        assertEquals(Arrays.asList(one, one, null, null), texts(openLines(activity), R.id.line_list_item_disruptions_text));

        // With this property set, the disruption request fails. It is cleared in finally because
        // system properties last for the whole JVM and would otherwise reach later tests.
        System.setProperty("api.failWith500", "true");
        try {
            assertFalse(refreshDisruptions(activity));
        } finally {
            System.clearProperty("api.failWith500");
        }
        // The failed refresh leaves the previously stored counts in place.
        assertEquals(Arrays.asList(one, one, null, null), texts(openLines(activity), R.id.line_list_item_disruptions_text));
    }

    @Test
    public void aOneDirectionLineOffersNoSwitchAndBothScreensKeepTheirDirectionWhenRecreated() {
        MainActivity activity = startWithData();
        helper().getWritableDatabase().delete("LineDirection", "routeId = ?", new String[]{"L4-2"});
        ListView lines = openLines(activity);
        lines.performItemClick(row(lines, 3), 3, lines.getItemIdAtPosition(3));
        LineStopListActivity single = TestUi.follow(activity, LineStopListActivity.class);
        stopList(single);
        assertEquals("Direction : Centre Hospitalier", single.getSupportActionBar().getSubtitle());
        // With one direction, neither the switch entry nor the map entry is offered.
        assertNull(toolbarMenu(single).findItem(R.id.line_stop_list_fragment_menu_invert_direction));
        assertNull(toolbarMenu(single).findItem(R.id.line_stop_list_fragment_menu_map));

        lines.performItemClick(row(lines, 1), 1, lines.getItemIdAtPosition(1));
        // Built through a controller from the intent the main activity started, so that the test
        // can recreate it.
        ActivityController<LineStopListActivity> list = Robolectric.buildActivity(LineStopListActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup();
        stopList(list.get());
        tapMenu(list.get(), R.id.line_stop_list_fragment_menu_invert_direction);
        // recreate tears the activity down and rebuilds it from its saved state. The subtitle and
        // first row then show that the switched direction survived.
        list.recreate();
        TestUi.idle();
        ListView stops = stopList(list.get());
        assertEquals("Direction : Les Chênes Verts", list.get().getSupportActionBar().getSubtitle());
        assertEquals("Écoparc", text(row(stops, 0), R.id.line_stop_list_item_item_name));

        tapMenu(list.get(), R.id.line_stop_list_fragment_menu_map);
        // The map starts on the list's switched direction, Les Chênes Verts. Switching it on the
        // map and recreating it must keep Écoparc, whose first marker is Les Chênes Verts.
        ActivityController<LineStopMapActivity> map = Robolectric.buildActivity(LineStopMapActivity.class,
                shadowOf(list.get()).getNextStartedActivity()).setup();
        map(map.get());
        tapMenu(map.get(), R.id.line_stop_map_activity_menu_invert_direction);
        map.recreate();
        TestUi.idle();
        assertEquals("Direction : Écoparc", map.get().getSupportActionBar().getSubtitle());
        assertEquals("Les Chênes Verts", map(map.get()).getMarkers().get(0).getTitle());
    }

    // Helpers

    private static MainActivity startWithData() {
        MainActivity activity = TestUi.startApp();
        // Waits until the load at start has stored both directions of L2 and at least one of its
        // disruptions, so every test sees the full data set.
        TestUi.waitFor("lines, stops and disruptions", () -> db().findLineDirections("L2").size() == 2
                && !db().findDisruptionsForLine("L2").isEmpty());
        return activity;
    }

    private static DatabaseService db() {
        return Application.injector().getDatabaseService();
    }

    private static DatabaseHelper helper() {
        // Read by name from the application through TestUi, to reach the raw database for direct
        // deletes.
        return TestUi.applicationField("databaseHelper");
    }

    /** Asks for the disruptions again, as the app does on each start; true once stored, false when the request failed. */
    private static boolean refreshDisruptions(Activity activity) {
        // A one-element array lets the anonymous callback record the outcome. It stays null until
        // either callback runs, and that null is what waitFor polls.
        final Boolean[] outcome = new Boolean[1];
        ((UpdateApiService) TestUi.applicationField("updateApiService")).updateDisruptions(activity, new Callback<Void>() {
            @Override
            public void success(Void nothing, Response response) {
                outcome[0] = true;
            }

            @Override
            public void failure(RetrofitError error) {
                outcome[0] = false;
            }
        });
        TestUi.waitFor("the disruptions", () -> outcome[0] != null);
        return outcome[0];
    }

    private static Menu toolbarMenu(AppCompatActivity activity) {
        // Idling first lets the toolbar's menu be built before it is read.
        TestUi.idle();
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    /** Taps an entry of the screen's app bar menu, which must show it. */
    private static void tapMenu(AppCompatActivity activity, int id) {
        Menu menu = toolbarMenu(activity);
        assertNotNull(menu.findItem(id));
        // Flags 0 run the item's action just as a tap on it would.
        menu.performIdentifierAction(id, 0);
        TestUi.idle();
    }

    private static ListView openLines(MainActivity activity) {
        TestUi.openSection(activity, R.id.nav_drawer_lines);
        ListView list = (ListView) activity.findViewById(R.id.line_list_fragment_list_view);
        // Waits for all four lines, because the adapter may be set before its data arrives.
        TestUi.waitFor("the lines", () -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        return list;
    }

    private static LineStopListActivity openLine(int position) {
        MainActivity activity = startWithData();
        ListView lines = openLines(activity);
        lines.performItemClick(row(lines, position), position, lines.getItemIdAtPosition(position));
        LineStopListActivity stops = TestUi.follow(activity, LineStopListActivity.class);
        stopList(stops);
        return stops;
    }

    private static ListView stopList(AppCompatActivity activity) {
        ListView list = (ListView) activity.findViewById(R.id.line_stop_list_fragment_list_view);
        // A non-empty adapter means the selected direction's stops have loaded.
        TestUi.waitFor("the stops", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    private static GoogleMap map(LineStopMapActivity activity) {
        MapView view = (MapView) activity.getSupportFragmentManager().findFragmentById(R.id.map).getView();
        // A drawn polyline means the route has loaded, which also places the markers that tests
        // read right after.
        TestUi.waitFor("the map", () -> !view.getMap().getPolylines().isEmpty());
        return view.getMap();
    }

    /** The row the list shows at the position, laid out as the list lays it out. */
    private static View row(ListView list, int position) {
        // A null convertView builds a new row on each call, so rows can be read whether or not the
        // list has laid them out on screen.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        TextView view = (TextView) row.findViewById(id);
        // Hidden views read as null, which tells an absent disruption count apart from an empty
        // text.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    private static List<String> texts(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.add(text(row(list, i), id));
        }
        return texts;
    }

    /** The kind of stop the row's route indicator draws, and the colour of its line. */
    private static String indicator(View row) {
        LineStopListItemStopIndicator indicator = (LineStopListItemStopIndicator) row.findViewById(R.id.itemMetroPoint);
        try {
            // The indicator keeps its kind and paint in private fields, so they are read by
            // reflection.
            Field type = LineStopListItemStopIndicator.class.getDeclaredField("type");
            Field paint = LineStopListItemStopIndicator.class.getDeclaredField("linePaint");
            type.setAccessible(true);
            paint.setAccessible(true);
            // Masking with 0xffffff drops the alpha byte. For example, 0xff0072bc becomes
            // 0x0072bc, and %06x pads it to " #0072bc" with its leading zeros kept.
            return type.get(indicator) + String.format(" #%06x", ((Paint) paint.get(indicator)).getColor() & 0xffffff);
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails the test as an assertion rather than as an error in
            // the test setup.
            throw new AssertionError(e);
        }
    }

    private static List<Boolean> visible(List<Marker> markers) {
        List<Boolean> visible = new ArrayList<>();
        for (Marker marker : markers) {
            // Visibility flags come back in marker order, which follows the direction's stop
            // order.
            visible.add(marker.isVisible());
        }
        return visible;
    }

    private static List<String> titles(List<Marker> markers) {
        List<String> titles = new ArrayList<>();
        for (Marker marker : markers) {
            // Titles come back in marker order, so they can be compared with the stop-name lists.
            titles.add(marker.getTitle());
        }
        return titles;
    }
}
