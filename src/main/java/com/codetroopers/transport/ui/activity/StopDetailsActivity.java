/*
 * Shows one stop area. The stop is taken from saved state or looked up from the intent's STOP_ID,
 * and then used to title the collapsing toolbar, place a map marker when Google Play services are
 * available, and fill a three-card list. Card positions in the shared dataset are fixed by the
 * INDEX_ constants, and the background tasks replace cards at those positions before notifying the
 * adapter. The two navigate buttons close the screen and post the stop and a return-to-search
 * event on the bus.
 */
package com.codetroopers.transport.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.OnClick;

import com.codetroopers.transport.analytics.TransportAnalyticsUtil;
import com.codetroopers.transport.application.Application;
import com.codetroopers.transport.core.AsyncTaskListenable;
import com.codetroopers.transport.core.CTBus;
import com.codetroopers.transport.database.DatabaseService;
import com.codetroopers.transport.entities.StopArea;
import com.codetroopers.transport.entities.StopAreaRealTime;
import com.codetroopers.transport.events.ReturnToSearchEvent;
import com.codetroopers.transport.events.SelectedStopEvent;
import com.codetroopers.transport.server.CTRestApiService;
import com.codetroopers.transport.tasks.StopScheduleAsyncTask;
import com.codetroopers.transport.tours.R;
import com.codetroopers.transport.ui.adapter.StopDetailRecyclerViewAdapter;
import com.codetroopers.transport.ui.fragment.StopDetailMapFragment;
import com.codetroopers.transport.ui.viewHolder.StopDetailsActivityListCardItem;
import com.codetroopers.transport.util.FeaturesUtils;
import com.codetroopers.transport.util.StopType;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.common.collect.Lists;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;

import icepick.Icepick;
import icepick.State;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class StopDetailsActivity extends DefaultActivity implements OnMapReadyCallback {

    /**
     * These are fixed positions in recyclerViewDataset: initRecyclerView fills all three slots in
     * this order, and the real-time task overwrites slot 2 by index, so the list must keep exactly
     * three items in this order.
     */
    public static final int INDEX_LINES = 0;
    public static final int INDEX_STOPS_SCHEDULES = 1;
    public static final int INDEX_STOPS_REAL_TIME = 2;

    public static final String STOP_ID = "stop_id";

    @Inject
    DatabaseService databaseService;
    @Inject
    CTRestApiService ctRestApiService;
    @Inject
    TransportAnalyticsUtil analyticsUtil;
    @Inject
    CTBus bus;

    /**
     * Icepick saves and restores this field, so a recreated activity does not query the database
     * again; every setup step in onCreate dereferences it.
     */
    @State
    StopArea stopArea;

    @Bind(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @Bind(R.id.stop_details_recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.stop_details_map_content)
    FrameLayout mHeaderMapLayout;
    @Bind(R.id.multiple_actions_down)
    FloatingActionMenu floatingActionMenu;

    @BindColor(R.color.primary)
    int primaryColor;

    /**
     * The dataset is shared with the adapter and handed to StopScheduleAsyncTask; the real-time
     * task replaces its card here and then notifies the adapter.
     */
    StopDetailRecyclerViewAdapter recyclerViewAdapter;
    ArrayList<StopDetailsActivityListCardItem> recyclerViewDataset;

    private MenuItem favoriteItem;
    private MenuItem unfavoriteItem;

    private void initRecyclerView() {

        mRecyclerView.setHasFixedSize(true);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        recyclerViewDataset = Lists.newArrayList();
        // Slots 1 and 2 start as EMPTY placeholders so that later set() calls at those indexes
        // have an element to replace; set on a shorter list would throw IndexOutOfBoundsException.
        recyclerViewDataset.add(INDEX_LINES, new StopDetailsActivityListCardItem(StopDetailsActivityListCardItem.CardType.LINE_CODE));
        recyclerViewDataset.add(INDEX_STOPS_SCHEDULES, new StopDetailsActivityListCardItem(StopDetailsActivityListCardItem.CardType.EMPTY));
        recyclerViewDataset.add(INDEX_STOPS_REAL_TIME, new StopDetailsActivityListCardItem(StopDetailsActivityListCardItem.CardType.EMPTY));

        recyclerViewAdapter = new StopDetailRecyclerViewAdapter(recyclerViewDataset, stopArea, this);
        mRecyclerView.setAdapter(recyclerViewAdapter);
    }

    /**
     * The activity finishes first, then posts the chosen stop with its role (FROM or TO); the
     * posting order puts the selected stop before the return-to-search request.
     */
    private void navigateFromTo(StopType type) {
        finish();
        bus.post(new SelectedStopEvent(type, stopArea));
        bus.post(new ReturnToSearchEvent());
    }

    @OnClick(R.id.navigateFromButton)
    public void navigateFromClick() {
        navigateFromTo(StopType.FROM);
    }

    @OnClick(R.id.navigateToButton)
    public void navigateToClick() {
        navigateFromTo(StopType.TO);
    }

    @Override
    public void onBackPressed() {
        // A back press while the floating menu is open only collapses the menu; the activity
        // closes on the next press.
        if (floatingActionMenu.isOpened()) {
            floatingActionMenu.close(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application.injector().inject(this);

        setContentView(R.layout.stop_details_activity);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

        // On recreation the stop comes from the saved bundle; otherwise it is looked up by the
        // intent's stop id. The setup calls below all read stopArea, so they must stay after this
        // branch.
        if (savedInstanceState != null) {
            Icepick.restoreInstanceState(this, savedInstanceState);
        } else {
            String stopId = this.getIntent().getStringExtra(STOP_ID);
            stopArea = databaseService.findStopArea(stopId);
        }

        setUpCollapsingToolbar();

        setupMap();

        initRecyclerView();

        floatingActionMenu.setClosedOnTouchOutside(true);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.stop_detail_menu, menu);

        favoriteItem = menu.findItem(R.id.stop_detail_menu_action_favorite);
        favoriteItem.setIcon(
                new IconDrawable(this, FontAwesomeIcons.fa_star_o)
                        .actionBarSize()
                        .colorRes(R.color.primary_inverted)
        );

        unfavoriteItem = menu.findItem(R.id.stop_detail_menu_action_unfavorite);
        unfavoriteItem.setIcon(
                new IconDrawable(this, FontAwesomeIcons.fa_star)
                        .actionBarSize()
                        .colorRes(R.color.primary_inverted)
        );

        // This sets star visibility from the current favourite flag now that both items exist; the
        // same method runs again after each toggle.
        toggleActionItem();

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onFinishAnimation() {
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onMapReady(final GoogleMap map) {
        // onMapReady is called back through getMapAsync in setupMap. It drops the selected-stop
        // marker on the stop's coordinates and centres the camera there at zoom level 14.
        LatLng positionStop = new LatLng(stopArea.lat, stopArea.lng);
        map.addMarker(new MarkerOptions()
                        .position(positionStop)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_marker_selected))
        );
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(positionStop, 14f));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Both menu items share one handler, because toggleActionItem keeps only one of them
            // visible at a time and either one simply flips the state.
            case R.id.stop_detail_menu_action_favorite:
            case R.id.stop_detail_menu_action_unfavorite:
                toggleFavorite();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Load schedules and real time data after a short delay.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                setupSchedule();
                setupRealTime();
            }
        }, 500);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    protected boolean shouldFinishThisActivity() {
        return true;
    }

    private void setUpCollapsingToolbar() {
        setUpAppBar(stopArea.stopName, stopArea.city);
        collapsingToolbar.setTitle(stopArea.stopName);
        collapsingToolbar.setExpandedTitleColor(primaryColor);
    }

    private void setupMap() {
        // The map fragment is added only when Google Play services reports SUCCESS; otherwise the
        // header container stays empty and no marker is placed.
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
            final SupportMapFragment mapFragment = StopDetailMapFragment.newInstance();
            mapFragment.getMapAsync(this);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.stop_details_map_content, mapFragment);
            // commitAllowingStateLoss lets the add go through even after state has been saved, at
            // the cost of the fragment possibly not being restored.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    final void setupRealTime() {
        // Real-time data is fetched only when FeaturesUtils allows it; otherwise slot 2 keeps its
        // EMPTY card.
        if (FeaturesUtils.isRealTimeEnabled(this)) {
            new StopRealTimeAsyncTask(this).execute(stopArea);
        }
    }

    final void setupSchedule() {
        new StopScheduleAsyncTask(recyclerViewDataset, recyclerViewAdapter).execute(stopArea);
    }

    private void toggleFavorite() {
        // The update is optimistic: the in-memory flag and the icons flip at once, then the save
        // runs in a runnable posted to the same thread. If saving throws SQLException,
        // toggleFavoriteIcon runs again to flip the flag and icons back.
        toggleFavoriteIcon();

        Handler h = new Handler();
        h.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Analytics is tracked only when saveFavorite returns a count above zero, and
                    // it reports the already-flipped flag.
                    if (databaseService.saveFavorite(stopArea) > 0) {
                        analyticsUtil.trackFavoriteToggle(stopArea.favorite);
                    }
                } catch (SQLException e) {
                    Timber.e("Unable to add %s to favorite", stopArea.stopName);
                    Timber.e(e, "");
                    toggleFavoriteIcon();
                }
            }
        });

    }

    final void toggleFavoriteIcon() {
        // The model flag is flipped first so that toggleActionItem reads the new value.
        stopArea.toggleFavorite();
        toggleActionItem();
    }

    void toggleActionItem() {
        // This guards against calls made before onCreateOptionsMenu has found both items or before
        // stopArea is set; in that case visibility is applied later, when the menu is created.
        if (unfavoriteItem != null && favoriteItem != null && stopArea != null) {
            if (stopArea.favorite) {
                favoriteItem.setVisible(false);
                unfavoriteItem.setVisible(true);
            } else {
                favoriteItem.setVisible(true);
                unfavoriteItem.setVisible(false);
            }
        }
    }


    /**
     * The task is a static nested class that holds the activity explicitly; it reads the REST
     * service from the activity and writes its result into the activity's dataset.
     */
    public static class StopRealTimeAsyncTask extends AsyncTaskListenable<StopArea, Void, List<StopAreaRealTime>> {

        final StopDetailsActivity activity;

        public StopRealTimeAsyncTask(StopDetailsActivity activity) {
            this.activity = activity;
        }

        @Override
        protected List<StopAreaRealTime> getResults(StopArea[] params) {

            // Any exception during the fetch is swallowed and results stays null; onPostExecute
            // still builds a REAL_TIME card from that null list.
            List<StopAreaRealTime> results = null;
            try {
                results = this.activity.ctRestApiService.realTime(params[0]._id);
            } catch (Exception ignore) {
            }
            return results;
        }

        @Override
        protected void onPostExecute(List<StopAreaRealTime> result) {
            super.onPostExecute(result);

            StopDetailsActivityListCardItem item = new StopDetailsActivityListCardItem(result, StopDetailsActivityListCardItem.CardType.REAL_TIME);
            activity.recyclerViewDataset.set(INDEX_STOPS_REAL_TIME, item);
            activity.recyclerViewAdapter.notifyDataSetChanged();

        }
    }
}
