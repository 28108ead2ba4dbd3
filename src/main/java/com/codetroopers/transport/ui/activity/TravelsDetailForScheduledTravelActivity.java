/*
 * Shows one travel, given as JSON in the travel_payload extra, with two tabs that switch between a
 * steps fragment and a map fragment. onCreate injects services, reads who opened the screen from
 * the activity_open_by extra and sets the layout; onPostCreate parses the travel and builds the
 * fragments and tabs once. The options menu appears only when the screen was opened from home, and
 * it sets or cancels an alert, shares the travel or asks for a return trip, which ends the screen
 * with the swapped station ids. Activity start and stop are reported to Google Analytics.
 */
package com.codetroopers.transport.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import butterknife.Bind;

import com.codetroopers.transport.analytics.TransportAnalyticsUtil;
import com.codetroopers.transport.application.Application;
import com.codetroopers.transport.database.DatabaseService;
import com.codetroopers.transport.entities.Travel;
import com.codetroopers.transport.services.AlertingService;
import com.codetroopers.transport.services.MenuService;
import com.codetroopers.transport.tours.R;
import com.codetroopers.transport.ui.fragment.TravelDetailMapFragment;
import com.codetroopers.transport.ui.fragment.TravelDetailStepsFragment;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;

import javax.inject.Inject;

public class TravelsDetailForScheduledTravelActivity extends DefaultActivity {

    @Bind(R.id.display_travel_activity_tabs)
    TabLayout mTabs;
    /**
     * Both fragments are created once in displayTravel and share one container; the tabs only show
     * one and hide the other.
     */
    Fragment mTravelFragment, mMapFragment;
    /**
     * Looked up in onCreateOptionsMenu only when the screen was opened from home; otherwise they
     * stay null.
     */
    MenuItem mMenuItemSetAlert, mMenuItemShareTravel, mMenuItemCancelAlert, mMenuItemReturnTravel;
    @Inject
    AlertingService alertingService;
    @Inject
    DatabaseService databaseService;
    @Inject
    TransportAnalyticsUtil analyticsUtil;
    @Inject
    MenuService menuService;

    /**
     * Set by displayTravel; stays null when no travel_payload extra was given.
     */
    private Travel mCurrentTravel;
    /**
     * Guards the one-time creation of fragments and tabs, so a later displayTravel call only
     * updates the title and the current travel.
     */
    private boolean mTabsInit;
    /**
     * Value of the activity_open_by extra; onCreateOptionsMenu calls equals on it, so the extra
     * must be present.
     */
    private String openBy;

    /**
     * The stations are swapped for the way back: the current arrival id goes out as the departure
     * and the start id as the arrival, returned with RESULT_OK.
     */
    private void initReturnTravel(){
        analyticsUtil.trackReturnTripSearch(mCurrentTravel.startStation.toString(),mCurrentTravel.arrivalStation.toString());
        Intent resultIntent = new Intent();
        resultIntent.putExtra(TravelsDetailActivity.REQUEST_OBJECT_RETURN_TRAVEL_DEPARTURE, mCurrentTravel.arrivalStation.getId());
        resultIntent.putExtra(TravelsDetailActivity.REQUEST_OBJECT_RETURN_TRAVEL_ARRIVAL, mCurrentTravel.startStation.getId());
        setResult(Activity.RESULT_OK, resultIntent);
        super.finish();
    }

    /**
     * Set up title and subtitle of UI
     *
     * @param travel travel to use for text
     */
    private void setTitle(Travel travel) {
        // title
        ActionBar ab = getSupportActionBar();
        // With no support action bar, the title, subtitle and up indicator are all skipped.
        if (ab != null) {
            ab.setTitle(travel.startStation.getNameWithoutCity());

            // The subtitle is the character at code point 0x279C, a space, then the arrival
            // station name without its city.
            ab.setSubtitle(String.valueOf(Character.toChars(0x279C)) + " " + travel.arrivalStation.getNameWithoutCity());
            ab.setHomeAsUpIndicator(R.drawable.ic_menu_clear);
        }
    }

    /**
     * Show the {@link Fragment fragment} and hide the other {@link Fragment fragment}
     *
     * @param display  fragment to show
     * @param sleeping fragment to hide
     */
    final void updateChildFragment(Fragment display, Fragment sleeping) {
        // commit runs asynchronously, so the show and hide take effect when the fragment manager
        // executes its pending transactions.
        getSupportFragmentManager().beginTransaction()
                .show(display)
                .hide(sleeping)
                .commit();
    }

    void displayTravel(Travel travel) {
        setTitle(travel);
        mCurrentTravel = travel;
        //get child fragments
        if (!mTabsInit) {
            mTabsInit = true;
            // The fragments keep the travel they were created with; later calls with another
            // travel do not rebuild them.
            mTravelFragment = TravelDetailStepsFragment.newInstance(mCurrentTravel);
            mMapFragment = TravelDetailMapFragment.newInstance(mCurrentTravel);

            // add tabs and set tab listener
            mTabs.addTab(mTabs.newTab().setText(R.string.display_travel_activity_tab_travel), true);
            // The first tab is added selected before the listener is attached, so that selection
            // does not trigger it; the first show and hide is done by hand below.
            mTabs.addTab(mTabs.newTab().setText(R.string.display_travel_activity_tab_map), false);

            mTabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Position 0 is the steps tab, and any other position is the map tab.
                    if (tab.getPosition() == 0) {
                        // selected travel
                        updateChildFragment(mTravelFragment, mMapFragment);
                    } else {
                        // Selected Map
                        updateChildFragment(mMapFragment, mTravelFragment);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

            // Both fragments go into the same container in separate transactions, map first and
            // then steps, after which the map is hidden so the steps show.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.display_travel_activity_fragment, mMapFragment, "map")
                    .commit();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.display_travel_activity_fragment, mTravelFragment, "travel")
                    .commit();
            updateChildFragment(mTravelFragment, mMapFragment);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application.injector().inject(this);
        openBy = getIntent().getStringExtra("activity_open_by");
        // Push animation
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

        setContentView(R.layout.travel_detail_for_notification_activity);
        setUpAppBar("", null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only a screen opened from home inflates the menu; otherwise returning true leaves the
        // menu empty.
        if(openBy.equals("home")) {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.display_travel_menu, menu);

            mMenuItemSetAlert = menu.findItem(R.id.display_travel_menu_action_alert);
            mMenuItemSetAlert.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_bell_o)
                    .actionBarSize().colorRes(R.color.primary_inverted));

            mMenuItemCancelAlert = menu.findItem(R.id.display_travel_menu_action_alert_cancel);
            mMenuItemCancelAlert.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_bell)
                    .actionBarSize().colorRes(R.color.primary_inverted));

            mMenuItemShareTravel = menu.findItem(R.id.display_travel_menu_share_travel);
            mMenuItemShareTravel.setVisible(true);

            mMenuItemReturnTravel = menu.findItem(R.id.display_travel_menu_return_travel);
            mMenuItemReturnTravel.setVisible(true);
            // menuService receives both alert items together with the current travel so it can
            // update them.
            menuService.updateMenuItems(mMenuItemSetAlert, mMenuItemCancelAlert, mCurrentTravel);

            return super.onCreateOptionsMenu(menu);
        }
        else {
            return true;
        }
    }

    @Override
    protected void onFinishAnimation() {
        // Pop animation
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    protected boolean shouldFinishThisActivity() {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.display_travel_menu_action_alert: {
                // Both alert items are passed with the travel so the service can update both after
                // adding the alert.
                menuService.addAlert(mMenuItemSetAlert, mMenuItemCancelAlert, mCurrentTravel);
                break;
            }
            case R.id.display_travel_menu_action_alert_cancel: {
                menuService.removeAlert(mMenuItemSetAlert, mMenuItemCancelAlert, mCurrentTravel);
                break;
            }
            case R.id.display_travel_menu_share_travel: {
                menuService.shareTravel(mCurrentTravel, this);
                break;
            }
            case R.id.display_travel_menu_return_travel: {
                // Ends the activity with the swapped-station result instead of returning to the
                // menu.
                initReturnTravel();
                break;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
        return true;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // The travel is read in onPostCreate, after onCreate has set the layout and app bar;
        // without the extra nothing is displayed and mCurrentTravel stays null.
        String jsonTravel = getIntent().getStringExtra("travel_payload");
        if (jsonTravel != null) {
            Travel travel = Travel.fromJson(jsonTravel);
            displayTravel(travel);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The start report here and the stop report in onStop bracket the visible period for
        // Google Analytics.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }
}
