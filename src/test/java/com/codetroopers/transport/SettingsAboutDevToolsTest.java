/*
 * Robolectric tests that drive the settings, about and developer tools screens through the running
 * app. Each test starts the app through TestUi, opens a drawer section, then uses clicks, picker
 * values or raw touch gestures, and checks views, default shared preferences, toasts and the HTTP
 * requests made. Requests are captured by installing a recording CookieHandler as the JVM default,
 * which adds each URI to one shared synchronized list. tearDown removes that handler, empties the
 * list, clears two failure-switch system properties and closes the database, so no test sees
 * another's state.
 */
package com.codetroopers.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceGroupAdapter;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.codetroopers.betterpickers.hmspicker.HmsPickerDialogFragment;
import com.codetroopers.transport.application.Application;
import com.codetroopers.transport.database.DatabaseService;
import com.codetroopers.transport.database.cursor.StopAreaCursor;
import com.codetroopers.transport.entities.Version;
import com.codetroopers.transport.tours.R;
import com.codetroopers.transport.ui.activity.TravelsSummaryActivity;
import com.codetroopers.transport.ui.fragment.AboutFragment;
import com.codetroopers.transport.ui.fragment.DevToolsFragment;
import com.codetroopers.transport.ui.fragment.SearchStopAreaFragment;
import com.codetroopers.transport.ui.fragment.SettingsContentFragment;
import com.codetroopers.transport.ui.fragment.SettingsFragment;
import com.codetroopers.transport.util.SettingsUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mikepenz.aboutlibraries.ui.LibsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.CookieHandler;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class SettingsAboutDevToolsTest {

    /** Every URI the app's HTTP client asks for, with its query (OkHttp asks the default CookieHandler for each). */
    private static final List<URI> REQUESTS = Collections.synchronizedList(new ArrayList<URI>());

    /**
     * Runs after every test, including one that failed partway, so the cleanup below happens even
     * when a test's own cleanup line was never reached.
     */
    @After
    public void tearDown() {
        // These two properties are set only inside
        // devTools_printTheServerErrorsAndGiveTheButtonsBackWhenASyncFails; clearing them here
        // leaves neither set for the next test if an assertion there fails first.
        System.clearProperty("api.upstreamBroken");
        System.clearProperty("api.failWith500");
        // With no default handler, nothing more is recorded; recordRequests installs a fresh one
        // whenever a test needs the URIs.
        CookieHandler.setDefault(null);
        REQUESTS.clear();
        TestUi.closeDatabase();
    }

    // ---------------------------------------------------------------- job 26: settings

    @Test
    public void settingsJob_delayPickerSetsTheSummaryAndTheSwitchesAreKept() {
        // Covers the delay picker's summary and stored value, the two switches, and that a rebuilt
        // settings screen reads the stored values back.
        MainActivity activity = TestUi.startApp();
        SettingsContentFragment settings = openSettings(activity);
        Preference delay = settings.findPreference(SettingsUtils.PREFERENCE_NOTIF_DELAY_BEFORE_START);
        // Before any change the summary shows the formatted default delay, "10m0s".
        assertEquals(activity.getString(R.string.settings_notif_delay_summary, "10m0s"), delay.getSummary().toString());

        clickPreference(settings, SettingsUtils.PREFERENCE_NOTIF_DELAY_BEFORE_START);
        // The picker is found by its fragment tag, so it must be shown through the activity's
        // support fragment manager under "hms_dialog".
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("hms_dialog");
        assertTrue(picker instanceof HmsPickerDialogFragment);
        AlertDialog dialog = (AlertDialog) picker.getDialog();
        ((NumberPicker) dialog.findViewById(HmsPickerDialogFragment.HOURS_PICKER_ID)).setValue(1);
        ((NumberPicker) dialog.findViewById(HmsPickerDialogFragment.MINUTES_PICKER_ID)).setValue(5);
        // Confirming with 1 hour and 5 minutes set on the two number pickers; idle lets the result
        // reach the preference before the summary is read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestUi.idle();
        assertEquals(activity.getString(R.string.settings_notif_delay_summary, "1h5m0s"), delay.getSummary().toString());
        // The delay is stored as seconds: 1 × 3600 + 5 × 60 = 3900, matching the "1h5m0s" summary.
        assertEquals(3900, prefs().getInt(SettingsUtils.PREFERENCE_NOTIF_DELAY_BEFORE_START, 0));

        // One tap on each row flips it: afterwards travel modes reads true and the walk setting
        // reads false.
        clickPreference(settings, SettingsUtils.PREFERENCE_TRAVEL_MODES);
        clickPreference(settings, SettingsUtils.PREFERENCE_DISPLAY_WALK);
        assertTrue(prefs().getBoolean(SettingsUtils.PREFERENCE_TRAVEL_MODES, false));
        assertFalse(prefs().getBoolean(SettingsUtils.PREFERENCE_DISPLAY_WALK, true));

        // A new settings screen shows the stored values.
        TestUi.openSection(activity, R.id.nav_drawer_home);
        // Going home and back builds a new settings fragment, so the summary and switch state
        // below come from storage, not from the old views.
        settings = openSettings(activity);
        assertEquals(activity.getString(R.string.settings_notif_delay_summary, "1h5m0s"),
                settings.findPreference(SettingsUtils.PREFERENCE_NOTIF_DELAY_BEFORE_START).getSummary().toString());
        assertTrue(((android.support.v7.preference.TwoStatePreference) settings.findPreference(SettingsUtils.PREFERENCE_TRAVEL_MODES)).isChecked());
    }

    @Test
    public void settingsSwitches_restrictTheItineraryRequestsAndHideTheWalkOnlyCard() {
        // Same two switches as above, checked through their effect on a real search: the request
        // query and the walk-only card.
        MainActivity activity = TestUi.startApp();
        // The results' loading animation restarts at each end: run it as a device does, when the view is drawn.
        ShadowView.setUseRealViewAnimations(true);
        waitForStoredData();
        // Defaults: no restriction sent, and two stops 500 m apart get the walk-only card.
        recordRequests();
        TravelsSummaryActivity summary = search(activity, "S04", "S05");
        assertEquals(View.VISIBLE, summary.findViewById(R.id.travels_summary_activity_walk_travel).getVisibility());
        // itineraryRequest returns the first recorded URI whose path contains "/travels/"; by
        // default its query carries no commute mode restriction.
        assertFalse(itineraryRequest().getQuery().contains("requestedCommuteModeOptional"));
        // Closes the results screen so the next search starts again from the main activity.
        summary.finish();

        SettingsContentFragment settings = openSettings(activity);
        clickPreference(settings, SettingsUtils.PREFERENCE_TRAVEL_MODES);
        clickPreference(settings, SettingsUtils.PREFERENCE_DISPLAY_WALK);
        // Clears the earlier search's URIs, so the itinerary request found next belongs to this
        // search.
        recordRequests();
        summary = search(activity, "S04", "S05");
        assertEquals(View.GONE, summary.findViewById(R.id.travels_summary_activity_walk_travel).getVisibility());
        // With travel modes on, the request carries requestedCommuteModeOptional=URBAN_ONLY and
        // the walk card is GONE.
        assertTrue(itineraryRequest().getQuery().contains("requestedCommuteModeOptional=URBAN_ONLY"));
    }

    // ---------------------------------------------------------------- job 27: about

    @Test
    public void aboutJob_showsVersionAndTextsOpensLinksAndLibrariesAndTheKonamiCodeUnlocksTheDevTools() throws Exception {
        // The dev tools drawer item starts hidden because the preference flag is unset on a fresh
        // start.
        MainActivity activity = TestUi.startApp();
        assertFalse(drawerItemVisible(activity, R.id.nav_drawer_dev_tools));
        Fragment about = TestUi.openSection(activity, R.id.nav_drawer_about);
        assertTrue(about instanceof AboutFragment);
        String versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        assertEquals(activity.getString(R.string.about_fragment_content_version, versionName), text(activity, R.id.about_fragment_version));
        assertTrue(text(activity, R.id.about_fragment_content_1).contains(activity.getString(R.string.network_name)));
        TextView content2 = (TextView) activity.findViewById(R.id.about_fragment_content_2);
        assertTrue(content2.getText().toString().contains(activity.getString(R.string.network_website)));
        // The second text must hold exactly one URL span, the website link.
        assertEquals(1, content2.getUrls().length);

        activity.findViewById(R.id.about_fragment_codetroopers_github).performClick();
        // The next started activity is the view intent fired by the link tap.
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://github.com/examplestudio", link.getDataString());
        TestUi.idle();

        activity.findViewById(R.id.about_view_libraries_button).performClick();
        // TestUi.follow moves to the started LibsActivity, confirming the libraries button opens
        // it.
        TestUi.follow(activity, LibsActivity.class);

        View logo = activity.findViewById(R.id.about_fragment_contact_logo_code_troopers);
        // Three logo taps arm the page for the gesture sequence and show the greeting toast.
        for (int i = 0; i < 3; i++) {
            logo.performClick();
        }
        assertEquals("Hello Example Studio", ShadowToast.getTextOfLatestToast());
        enterKonamiCode(activity.findViewById(R.id.about_fragment_scroll_view));
        // Entering the sequence stores the flag and shows a toast with the dev tools title.
        assertTrue(prefs().getBoolean(SettingsUtils.PREFERENCE_KONAMI_CODE_ENTERED, false));
        assertEquals(activity.getString(R.string.title_dev_tools), ShadowToast.getTextOfLatestToast());

        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        // The drawer is opened and the loop run idle so the menu shows the now visible dev tools
        // item.
        drawer.openDrawer(GravityCompat.START);
        TestUi.idle();
        assertTrue(drawerItemVisible(activity, R.id.nav_drawer_dev_tools));
        assertTrue(TestUi.openSection(activity, R.id.nav_drawer_dev_tools) instanceof DevToolsFragment);
    }

    @Test
    public void konamiCode_needsThreeLogoTapsFirstAndTheWholeSequenceThenTheLogoIsLeftAlone() {
        // Checks the gate before the sequence, that a wrong move resets it, and that a stored flag
        // disables the logo taps.
        MainActivity activity = TestUi.startApp();
        TestUi.openSection(activity, R.id.nav_drawer_about);
        View logo = activity.findViewById(R.id.about_fragment_contact_logo_code_troopers);
        View page = activity.findViewById(R.id.about_fragment_scroll_view);

        // Two taps: the page does not listen yet.
        logo.performClick();
        // Two taps are one short of the three needed, so no toast and the following sequence is
        // ignored.
        logo.performClick();
        assertNull(ShadowToast.getLatestToast());
        enterKonamiCode(page);
        assertFalse(prefs().getBoolean(SettingsUtils.PREFERENCE_KONAMI_CODE_ENTERED, false));

        logo.performClick();
        assertEquals("Hello Example Studio", ShadowToast.getTextOfLatestToast());
        // A wrong move in the middle spoils the attempt, without a toast.
        gestures(page, UP, UP, DOWN, DOWN, LEFT, LEFT, RIGHT, LEFT, RIGHT, TAP_B, TAP_A);
        assertFalse(prefs().getBoolean(SettingsUtils.PREFERENCE_KONAMI_CODE_ENTERED, false));
        // Only the greeting toast has been shown; a failed attempt adds none.
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(drawerItemVisible(activity, R.id.nav_drawer_dev_tools));
        // A new attempt after it is counted from its first move.
        enterKonamiCode(page);
        assertTrue(prefs().getBoolean(SettingsUtils.PREFERENCE_KONAMI_CODE_ENTERED, false));

        // Once entered, a new about screen no longer counts the taps.
        TestUi.openSection(activity, R.id.nav_drawer_home);
        TestUi.openSection(activity, R.id.nav_drawer_about);
        // Counted after reopening so the next three taps can be checked to add no toast.
        int toasts = ShadowToast.shownToastCount();
        logo = activity.findViewById(R.id.about_fragment_contact_logo_code_troopers);
        for (int i = 0; i < 3; i++) {
            logo.performClick();
        }
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    // ---------------------------------------------------------------- job 28: developer tools

    @Test
    public void devToolsJob_showsDataAndForceSyncReloadsEverything() throws Exception {
        // commit writes synchronously, so the flag is stored before startApp and the dev tools
        // section can be opened.
        prefs().edit().putBoolean(SettingsUtils.PREFERENCE_KONAMI_CODE_ENTERED, true).commit();
        final MainActivity activity = TestUi.startApp();
        final DatabaseService database = Application.injector().getDatabaseService();
        final JsonObject seed = seedData();
        // The seed resource holds the versions and the lines and stops that the displayed numbers
        // are compared with.
        final int lineVersion = seed.get("actualLineVersion").getAsInt();
        waitForStoredData();
        // The stops are lost, while their version says they are up to date: only a full reload brings them back.
        database.insertStopAreas(database.getVersionNumber(Version.Type.STOP), new ArrayList<com.codetroopers.transport.entities.StopArea>());
        // Disruptions are removed too, so both counts start at "0".
        database.deleteDisruptions();

        assertTrue(TestUi.openSection(activity, R.id.nav_drawer_dev_tools) instanceof DevToolsFragment);
        assertEquals(String.valueOf(lineVersion), text(activity, R.id.dev_tools_fragment_version_api_line));
        assertEquals(String.valueOf(seed.get("actualStopVersion").getAsInt()), text(activity, R.id.dev_tools_fragment_version_api_stop));
        // Version name and code shown are the app's own build values.
        assertEquals("1.0", text(activity, R.id.dev_tools_fragment_version_name));
        assertEquals("1", text(activity, R.id.dev_tools_fragment_version_code));
        assertEquals(String.valueOf(seed.getAsJsonArray("lines").size()), text(activity, R.id.dev_tools_database_line_count));
        assertEquals("0", text(activity, R.id.dev_tools_database_stop_area_count));
        assertEquals("0", text(activity, R.id.dev_tools_database_disruptions_count));
        assertEquals(activity.getString(R.string.dev_tools_fragment_feature_status_enabled), text(activity, R.id.dev_tools_fragment_feature_real_time_status));
        assertEquals(activity.getString(R.string.dev_tools_fragment_feature_status_enabled), text(activity, R.id.dev_tools_fragment_feature_disruption_status));

        final Button sync = (Button) activity.findViewById(R.id.dev_tools_force_sync_data_button);
        sync.performClick();
        // While the sync runs the button is disabled and the stop count shows "..." as a
        // placeholder.
        assertFalse(sync.isEnabled());
        assertEquals("...", text(activity, R.id.dev_tools_database_stop_area_count));
        // The button being enabled again marks the end of the sync.
        waitEnabled(sync);
        // After the full reload the stop count equals the number of stops in the seed data,
        // although the stored version was already current.
        assertEquals(String.valueOf(seed.getAsJsonArray("stops").size()), text(activity, R.id.dev_tools_database_stop_area_count));

        final Button syncDisruptions = (Button) activity.findViewById(R.id.dev_tools_force_sync_disruptions_data_button);
        assertEquals(View.VISIBLE, syncDisruptions.getVisibility());
        syncDisruptions.performClick();
        waitEnabled(syncDisruptions);
        // The disruption sync fills the table again; the screen reports two disruptions.
        assertEquals("2", text(activity, R.id.dev_tools_database_disruptions_count));
    }

    @Test
    public void devToolsJob_serverStatusAndTheDevServerSwitch() {
        // As above, the flag is committed before start so the section is reachable.
        prefs().edit().putBoolean(SettingsUtils.PREFERENCE_KONAMI_CODE_ENTERED, true).commit();
        MainActivity activity = TestUi.startApp();
        TestUi.openSection(activity, R.id.nav_drawer_dev_tools);
        String apiUrl = activity.getString(R.string.ct_api_url);
        String devUrl = activity.getString(R.string.ct_api_dev_url);

        recordRequests();
        Button status = (Button) activity.findViewById(R.id.dev_tools_check_server_status_button);
        status.performClick();
        waitEnabled(status);
        // Each status result is printed as the base URL, ": OK" and a newline.
        assertEquals(apiUrl + ": OK\n", text(activity, R.id.dev_tools_server_status_textview));
        // The last recorded URI is the status call, path /1.1/status followed by a query.
        assertTrue(lastRequest().toString().startsWith(apiUrl + "/1.1/status?"));

        SwitchCompat devSwitch = (SwitchCompat) activity.findViewById(R.id.dev_tools_fragment_switch_use_dev_server);
        assertFalse(devSwitch.isChecked());
        // Tapping the switch stores the dev server flag; the next status check uses the dev URL as
        // its base.
        devSwitch.performClick();
        assertTrue(prefs().getBoolean(SettingsUtils.PREFERENCE_USE_DEV_SERVER, false));
        status.performClick();
        waitEnabled(status);
        assertEquals(devUrl + ": OK\n", text(activity, R.id.dev_tools_server_status_textview));
        assertTrue(lastRequest().toString().startsWith(devUrl + "/1.1/status?"));
    }

    @Test
    public void devTools_printTheServerErrorsAndGiveTheButtonsBackWhenASyncFails() {
        prefs().edit().putBoolean(SettingsUtils.PREFERENCE_KONAMI_CODE_ENTERED, true).commit();
        MainActivity activity = TestUi.startApp();
        TestUi.openSection(activity, R.id.nav_drawer_dev_tools);
        String apiUrl = activity.getString(R.string.ct_api_url);
        Button status = (Button) activity.findViewById(R.id.dev_tools_check_server_status_button);

        // The server's network upstream is down: /status says so with "503".
        System.setProperty("api.upstreamBroken", "true");
        // The status text shows the code "503" after the base URL.
        status.performClick();
        waitEnabled(status);
        assertEquals(apiUrl + ": 503\n", text(activity, R.id.dev_tools_server_status_textview));
        System.clearProperty("api.upstreamBroken");

        // The server fails: the HTTP error is printed in place of the last answer.
        System.setProperty("api.failWith500", "true");
        status.performClick();
        waitEnabled(status);
        assertTrue(text(activity, R.id.dev_tools_server_status_textview).startsWith(apiUrl + ": 500"));
        // Splitting on newlines gives one piece, so the 500 error replaced the earlier "503" line
        // rather than being appended.
        assertEquals(1, text(activity, R.id.dev_tools_server_status_textview).split("\n").length);

        Button sync = (Button) activity.findViewById(R.id.dev_tools_force_sync_data_button);
        // With failures still switched on, each sync button is disabled while running and must
        // become enabled again, which waitEnabled checks.
        sync.performClick();
        assertFalse(sync.isEnabled());
        waitEnabled(sync);
        Button syncDisruptions = (Button) activity.findViewById(R.id.dev_tools_force_sync_disruptions_data_button);
        syncDisruptions.performClick();
        assertFalse(syncDisruptions.isEnabled());
        waitEnabled(syncDisruptions);
    }

    // ---------------------------------------------------------------- helpers

    private static SharedPreferences prefs() {
        // All tests use the application's default preferences, the same store the settings screen
        // writes.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean drawerItemVisible(MainActivity activity, int itemId) {
        android.support.design.widget.NavigationView navigation =
                (android.support.design.widget.NavigationView) activity.findViewById(R.id.navigation_view);
        // Reads the menu item's visibility, not whether the drawer is open.
        return navigation.getMenu().findItem(itemId).isVisible();
    }

    private static void waitEnabled(final View view) {
        // TestUi.waitFor is given a check that becomes true once the view is enabled again, which
        // these screens use to signal a finished request.
        TestUi.waitFor("the answer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.isEnabled();
            }
        });
    }

    /** Waits for the start-up update to store the server's lines and stops. */
    private static void waitForStoredData() {
        final DatabaseService database = Application.injector().getDatabaseService();
        TestUi.waitFor("the start-up update", new Callable<Boolean>() {
            @Override
            public Boolean call() throws IOException {
                // Both stored versions must equal the seed's versions; the seed resource is parsed
                // again on each check.
                return database.getVersionNumber(Version.Type.LINE) == seedData().get("actualLineVersion").getAsInt()
                        && database.getVersionNumber(Version.Type.STOP) == seedData().get("actualStopVersion").getAsInt();
            }
        });
    }

    private static SettingsContentFragment openSettings(MainActivity activity) {
        Fragment fragment = TestUi.openSection(activity, R.id.nav_drawer_settings);
        assertTrue(fragment instanceof SettingsFragment);
        // The settings list lives in a child fragment; running pending child transactions and
        // idling first ensures findFragmentById finds it instead of returning null.
        fragment.getChildFragmentManager().executePendingTransactions();
        TestUi.idle();
        return (SettingsContentFragment) fragment.getChildFragmentManager().findFragmentById(R.id.container);
    }

    /** Taps the row of the preference in the settings list. */
    private static void clickPreference(SettingsContentFragment settings, String key) {
        // Searches the adapter positions for the key, so the row is found even when it is off
        // screen.
        RecyclerView list = settings.getListView();
        PreferenceGroupAdapter adapter = (PreferenceGroupAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (key.equals(adapter.getItem(i).getKey())) {
                // A RecyclerView holds view holders only for laid-out rows, so the row is scrolled
                // into view and the loop run idle before findViewHolderForAdapterPosition.
                list.scrollToPosition(i);
                TestUi.idle();
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                TestUi.idle();
                return;
            }
        }
        // An unknown key fails the test instead of silently tapping nothing.
        throw new AssertionError("no preference " + key);
    }

    /** Chooses the two stops on Home, searches and returns the results screen once its travels are shown. */
    private static TravelsSummaryActivity search(MainActivity activity, String fromId, String toId) {
        TestUi.openSection(activity, R.id.nav_drawer_home);
        chooseStop(activity, R.id.search_departureAutocomplete, fromId);
        chooseStop(activity, R.id.search_arrivalAutocomplete, toId);
        activity.findViewById(R.id.search_button_search).performClick();
        final TravelsSummaryActivity summary = TestUi.follow(activity, TravelsSummaryActivity.class);
        // The pull-to-refresh wrapper is unwrapped to the inner ListView that holds the travel
        // rows.
        final ListView list = ((PullToRefreshListView) summary.findViewById(R.id.travels_summary_activity_list)).getRefreshableView();
        TestUi.waitFor("the travels", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Ready once an adapter is set and has at least one travel.
                return list.getAdapter() != null && list.getAdapter().getCount() > 0;
            }
        });
        return summary;
    }

    private static void chooseStop(MainActivity activity, int fieldId, String stopId) {
        activity.findViewById(fieldId).performClick();
        TestUi.idle();
        // Tapping a stop field must open the stop search screen.
        assertTrue(TestUi.shown(activity) instanceof SearchStopAreaFragment);
        final ListView list = (ListView) activity.findViewById(R.id.search_stop_area_fragment_list);
        TestUi.waitFor("the stop list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until the list holds more than two rows before scanning it.
                return list.getCount() > 2;
            }
        });
        for (int i = 0; i < list.getCount(); i++) {
            // Rows whose id is -1 are skipped before the item is cast to a Cursor and its stop id
            // column is read.
            if (list.getItemIdAtPosition(i) != -1
                    && stopId.equals(((android.database.Cursor) list.getItemAtPosition(i)).getString(StopAreaCursor.StopAreaCursorColumn.STOP_AREA_ID.columnIndex))) {
                // A null view is passed; the click goes through the list's item listener with the
                // row's position and id.
                list.performItemClick(null, i, list.getItemIdAtPosition(i));
                TestUi.idle();
                return;
            }
        }
        throw new AssertionError("no stop " + stopId);
    }

    /**
     * These values index the rows of the strokes table in gestures, so their order must match it.
     */
    private static final int UP = 0;
    private static final int DOWN = 1;
    private static final int LEFT = 2;
    private static final int RIGHT = 3;
    private static final int TAP_B = 4;
    private static final int TAP_A = 5;

    /** The Konami code as gestures on the view: up, up, down, down, left, right, left, right, B (left half), A (right half). */
    private static void enterKonamiCode(View view) {
        // Ten moves; gestures turns each into one press and one lift.
        gestures(view, UP, UP, DOWN, DOWN, LEFT, RIGHT, LEFT, RIGHT, TAP_B, TAP_A);
    }

    /** Swipes and taps on the page, each pressed and lifted where no child takes the touch (its side margins). */
    private static void gestures(View view, int... moves) {
        // Pixel bounds for the strokes, 2 px inside each side. For a 480 × 800 view: x runs 2 to
        // 478 and y 20 to 220; for a view 150 px tall the bottom becomes 148.
        float left = 2;
        float right = view.getWidth() - 2;
        float top = 20;
        float bottom = Math.min(view.getHeight() - 2, 220);
        // Each row is press x, press y, lift x, lift y: bottom to top (up), top to bottom (down),
        // right to left (left), left to right (right), then taps at the left edge (B) and right
        // edge (A).
        float[][] strokes = {
                {left, bottom, left, top}, {left, top, left, bottom}, {right, top, left, top},
                {left, top, right, top}, {left, top, left, top}, {right, top, right, top},
        };
        for (int move : moves) {
            float[] g = strokes[move];
            long now = SystemClock.uptimeMillis();
            MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, g[0], g[1], 0);
            // The lift shares the press's down time and comes 50 ms later in event time.
            MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, g[2], g[3], 0);
            view.dispatchTouchEvent(down);
            view.dispatchTouchEvent(up);
            // Events taken with obtain are returned to the pool once dispatched.
            down.recycle();
            up.recycle();
            // Lets anything posted by the touch handling run before the next move.
            TestUi.idle();
        }
    }

    private static JsonObject seedData() throws IOException {
        // try-with-resources closes the raw resource stream even if parsing throws.
        try (InputStreamReader reader = new InputStreamReader(
                RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.current_lines_and_stops), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }

    private static void recordRequests() {
        REQUESTS.clear();
        // Replaces any handler left from earlier in the same test, so only requests from this
        // point on are kept.
        CookieHandler.setDefault(new CookieHandler() {
            @Override
            public Map<String, List<String>> get(URI uri, Map<String, List<String>> requestHeaders) {
                REQUESTS.add(uri);
                // Returning an empty map adds no cookie headers to the request.
                return Collections.emptyMap();
            }

            @Override
            public void put(URI uri, Map<String, List<String>> responseHeaders) {
            }
        });
    }

    private static URI lastRequest() {
        // The size check and get, like any iteration over a synchronized list, must hold its lock
        // to see one consistent state.
        synchronized (REQUESTS) {
            assertFalse("no request", REQUESTS.isEmpty());
            // The most recent URI, the last one added to the list.
            return REQUESTS.get(REQUESTS.size() - 1);
        }
    }

    private static URI itineraryRequestOrNull() {
        synchronized (REQUESTS) {
            for (URI uri : REQUESTS) {
                // The first matching URI wins, so clearing the list before a search ensures it is
                // that search's request.
                if (uri.getPath().contains("/travels/")) {
                    return uri;
                }
            }
            return null;
        }
    }

    private static URI itineraryRequest() {
        URI uri = itineraryRequestOrNull();
        // Fails with a message when the search sent no itinerary request.
        assertNotNull("no itinerary request", uri);
        return uri;
    }
}
