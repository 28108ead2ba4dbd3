/*
 * Launches the app through TestUi and checks the home screen: the search fragment is shown under
 * the home title, both autocomplete fields are visible and the search button is disabled. It then
 * opens each drawer section in turn and checks the fragment type it lands on, ending back on home.
 * The database is closed through TestUi after each test.
 */
package com.codetroopers.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.codetroopers.transport.tours.R;
import com.codetroopers.transport.ui.fragment.AboutFragment;
import com.codetroopers.transport.ui.fragment.LineListFragment;
import com.codetroopers.transport.ui.fragment.MapStopsFragment;
import com.codetroopers.transport.ui.fragment.RealTimeFragment;
import com.codetroopers.transport.ui.fragment.SearchFragment;
import com.codetroopers.transport.ui.fragment.SettingsFragment;
import com.codetroopers.transport.ui.fragment.StopAreaListTabbedFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @After
    public void closeDatabase() {
        TestUi.closeDatabase();
    }

    @Test
    public void theLauncherShowsHomeWithItsSearchFormAndTheDrawerReachesEachSection() {
        MainActivity activity = TestUi.startApp();

        assertTrue(TestUi.shown(activity) instanceof SearchFragment);
        assertEquals(activity.getString(R.string.title_home), ((AppCompatActivity) activity).getSupportActionBar().getTitle());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_departureAutocomplete).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_arrivalAutocomplete).getVisibility());
        // With neither field filled in yet, the search button is expected to be disabled.
        assertFalse(activity.findViewById(R.id.search_button_search).isEnabled());

        // Each call is checked against the fragment type of its drawer entry, and home is opened
        // last to show the drawer also returns to the start screen.
        assertTrue(TestUi.openSection(activity, R.id.nav_drawer_stops) instanceof StopAreaListTabbedFragment);
        assertTrue(TestUi.openSection(activity, R.id.nav_drawer_map) instanceof MapStopsFragment);
        assertTrue(TestUi.openSection(activity, R.id.nav_drawer_lines) instanceof LineListFragment);
        assertTrue(TestUi.openSection(activity, R.id.nav_drawer_realTime) instanceof RealTimeFragment);
        assertTrue(TestUi.openSection(activity, R.id.nav_drawer_settings) instanceof SettingsFragment);
        assertTrue(TestUi.openSection(activity, R.id.nav_drawer_about) instanceof AboutFragment);
        // Checked right after About, to show that the action bar title follows the section that
        // was opened.
        assertEquals(activity.getString(R.string.title_about_fragment), ((AppCompatActivity) activity).getSupportActionBar().getTitle());
        assertTrue(TestUi.openSection(activity, R.id.nav_drawer_home) instanceof SearchFragment);
    }
}
