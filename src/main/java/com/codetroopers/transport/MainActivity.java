package com.codetroopers.transport;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.codetroopers.transport.application.Application;
import com.codetroopers.transport.events.PermissionResultEvent;
import com.codetroopers.transport.events.ReturnToSearchEvent;
import com.codetroopers.transport.services.GoogleLocationService;
import com.codetroopers.transport.tours.R;
import com.codetroopers.transport.ui.activity.DefaultFragmentActivity;
import com.codetroopers.transport.ui.fragment.AboutFragment;
import com.codetroopers.transport.ui.fragment.BaseFragment;
import com.codetroopers.transport.ui.fragment.DevToolsFragment;
import com.codetroopers.transport.ui.fragment.LineListFragment;
import com.codetroopers.transport.ui.fragment.MapStopsFragment;
import com.codetroopers.transport.ui.fragment.RealTimeFragment;
import com.codetroopers.transport.ui.fragment.SearchFragment;
import com.codetroopers.transport.ui.fragment.SettingsFragment;
import com.codetroopers.transport.ui.fragment.StopAreaListTabbedFragment;
import com.codetroopers.transport.util.FeaturesUtils;
import com.codetroopers.transport.util.SettingsUtils;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

/**
 * The launcher screen. A navigation drawer switches between the sections, each one a fragment
 * shown in R.id.container that titles the app bar itself. Home is the itinerary search.
 */
public class MainActivity extends DefaultFragmentActivity implements NavigationView.OnNavigationItemSelectedListener {

    @Inject
    SettingsUtils settingsUtils;

    @Inject
    GoogleLocationService googleLocationService;

    DrawerLayout drawerLayout;
    NavigationView navigationView;
    ActionBarDrawerToggle drawerToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application.injector().inject(this);
        setContentView(R.layout.main_activity);

        drawerLayout = ButterKnife.findById(this, R.id.drawer_layout);
        navigationView = ButterKnife.findById(this, R.id.navigation_view);
        navigationView.setNavigationItemSelectedListener(this);

        // The toggle works on whichever app bar the shown fragment has set up.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public void onDrawerStateChanged(int newState) {
                super.onDrawerStateChanged(newState);
                // The dev tools may have been unlocked since the drawer was last shown.
                updateDrawerItems();
            }
        };
        drawerLayout.setDrawerListener(drawerToggle);
        updateDrawerItems();

        // After a recreation the fragment manager restores the shown section itself.
        if (savedInstanceState == null) {
            showSection(R.id.nav_drawer_home);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onStart() {
        super.onStart();
        googleLocationService.connect();
    }

    @Override
    protected void onStop() {
        super.onStop();
        googleLocationService.disconnect();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        final boolean shown = showSection(item.getItemId());
        drawerLayout.closeDrawer(GravityCompat.START);
        return shown;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // With the drawer toggle shown, home opens the drawer; with the back arrow, it goes back.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (!currentFragmentConsumesBack()) {
            super.onBackPressed();
        }
    }

    @Override
    public void showHamburgerAsHomeIcon(final boolean hamburger) {
        drawerToggle.setDrawerIndicatorEnabled(hamburger);
        drawerToggle.syncState();
        // Screens with the back arrow are not left through the drawer.
        drawerLayout.setDrawerLockMode(hamburger ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of requests a fragment started itself carry its index above the 16 low bits
        // and were routed by super. The others were started on this activity by the shown
        // section, which gets them here.
        if ((requestCode >> 16) == 0) {
            final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The location service only connects once the permission is held.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            googleLocationService.connect();
        }
        // Fragments asked for the permission on this activity; they learn the result on the bus.
        eventBus.post(new PermissionResultEvent(requestCode, permissions, grantResults));
    }

    @Subscribe
    public void onReturnToSearch(ReturnToSearchEvent event) {
        // The search session also keeps the event, to hand it to the next subscriber; it is
        // consumed here.
        Application.injector().instanciateSearchSession().produceReturnToSearchEvent();
        final FragmentManager fragmentManager = getSupportFragmentManager();
        // Screens stacked over a section (such as the stop picker over Home) are closed first.
        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // A Home already shown stays, with its form; it receives the chosen stop when it resumes.
        if (fragmentManager.findFragmentById(R.id.container) instanceof SearchFragment) {
            navigationView.setCheckedItem(R.id.nav_drawer_home);
        } else {
            showSection(R.id.nav_drawer_home);
        }
    }

    final boolean currentFragmentConsumesBack() {
        final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        return fragment instanceof BaseFragment && ((BaseFragment) fragment).onBackPressed();
    }

    /**
     * Real time shows only while the feature is on, the dev tools once the Konami code was
     * entered.
     */
    final void updateDrawerItems() {
        final Menu menu = navigationView.getMenu();
        menu.findItem(R.id.nav_drawer_realTime).setVisible(FeaturesUtils.isRealTimeEnabled(this));
        menu.findItem(R.id.nav_drawer_dev_tools).setVisible(settingsUtils.isKonamiCodeEntered());
    }

    /**
     * Replaces the shown section by the fragment of the given drawer item.
     *
     * @return false for an id that is no section
     */
    final boolean showSection(@IdRes int itemId) {
        final Fragment fragment;
        switch (itemId) {
            case R.id.nav_drawer_home:
                fragment = new SearchFragment();
                break;
            case R.id.nav_drawer_stops:
                fragment = new StopAreaListTabbedFragment();
                break;
            case R.id.nav_drawer_map:
                fragment = new MapStopsFragment();
                break;
            case R.id.nav_drawer_lines:
                fragment = new LineListFragment();
                break;
            case R.id.nav_drawer_realTime:
                fragment = new RealTimeFragment();
                break;
            case R.id.nav_drawer_settings:
                fragment = new SettingsFragment();
                break;
            case R.id.nav_drawer_about:
                fragment = new AboutFragment();
                break;
            case R.id.nav_drawer_dev_tools:
                fragment = new DevToolsFragment();
                break;
            default:
                return false;
        }
        final FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fragmentManager.beginTransaction()
                .replace(R.id.container, fragment)
                .commit();
        navigationView.setCheckedItem(itemId);
        return true;
    }
}
