/*
 * Shows a map of stops near the last known location, grouping their markers into clusters, and
 * opens a sliding detail panel when a single stop marker is tapped. onCreateView reads the
 * optional stop type and injects services. onViewCreated creates the map view, and
 * onViewStateRestored builds the map, clustering and panel listener; most later lifecycle
 * callbacks are forwarded to the map view. selectedStop is shared by the cluster renderer, marker
 * highlighting and the buttons, which post a SelectedStopEvent then a ReturnToSearchEvent on the
 * bus. When no stop type is given, panel sliding also drives app bar and button visibility.
 */
package com.codetroopers.transport.ui.fragment;

import android.database.Cursor;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import butterknife.Bind;
import butterknife.OnClick;

import com.codetroopers.transport.analytics.TransportAnalyticsUtil;
import com.codetroopers.transport.application.Application;
import com.codetroopers.transport.core.CTBus;
import com.codetroopers.transport.database.DatabaseService;
import com.codetroopers.transport.entities.StopArea;
import com.codetroopers.transport.events.ReturnToSearchEvent;
import com.codetroopers.transport.events.SelectedStopEvent;
import com.codetroopers.transport.services.GoogleLocationService;
import com.codetroopers.transport.services.StopAreaService;
import com.codetroopers.transport.tours.R;
import com.codetroopers.transport.util.PermissionUtils;
import com.codetroopers.transport.util.StopType;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.OnMapClickListener;
import com.google.android.gms.maps.GoogleMap.OnMyLocationButtonClickListener;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.MarkerManager;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import javax.inject.Inject;

public class MapStopsFragment extends BaseFragment implements OnMapClickListener,OnMyLocationButtonClickListener,GoogleMap.OnMyLocationChangeListener,
        ClusterManager.OnClusterClickListener<StopArea>,ClusterManager.OnClusterItemClickListener<StopArea> {

    public static final int SELECT_STOP_REQUEST_CODE = 100;

    /**
     * The city centre is stored as text in string resources and parsed on each call.
     */
    private double getLatitude() {
        return getStringResourceDouble(R.string.map_city_latitude_as_string);
    }

    private double getLongitude() {
        return getStringResourceDouble(R.string.map_city_longitude_as_string);
    }

    /**
     * The same zoom level is used for the city view and for the first location fix.
     */
    private int getInitZoom() {
        return getResources().getInteger(R.integer.map_init_zoom);
    }

    /**
     * The platform's short animation duration times the camera animations.
     */
    private int getShortAnimTime() {
        return getResources().getInteger(android.R.integer.config_shortAnimTime);
    }

    /**
     * Double.parseDouble throws NumberFormatException if the resource text is not a number.
     */
    private double getStringResourceDouble(@StringRes int resId) {
        return Double.parseDouble(getResources().getString(resId));
    }

    @Inject
    DatabaseService databaseService;

    @Inject
    GoogleLocationService locationService;

    @Inject
    StopAreaService stopAreaService;

    @Bind(R.id.appbar)
    AppBarLayout appBarLayout;

    @Bind(R.id.map_stops_fragment_mapview)
    MapView mapView;

    @Bind(R.id.map_stops_fragment_slidingLayout)
    SlidingUpPanelLayout slidingPanel;

    @Bind(R.id.map_stops_fab)
    FloatingActionButton fab;

    @Bind(R.id.map_stops_mainfab)
    FloatingActionButton mainFab;

    @Inject
    CTBus bus;

    @Inject
    TransportAnalyticsUtil analyticsUtil;

    /**
     * First location fix seen since the last pause; onPause sets it back to null so the camera can
     * recentre once again.
     */
    private Location myLocation;
    /**
     * Set by the cluster manager's camera callback. Once true, onMyLocationChange no longer
     * recentres, and this class never sets it back to false.
     */
    boolean userChangeMapCamera = false;

    /**
     * Null when mapView.getMap returned null, in which case initMap sets up no markers, clustering
     * or listeners.
     */
    @Nullable
    private GoogleMap map;

    //___ Multiples POIs
    BitmapDescriptor mSelectedMarker, mDefaultMarker;

    /**
     * Stop whose marker shows the selected icon, or null when none is selected.
     */
    StopArea selectedStop;
    ClusterManager<StopArea> mClusterManager;
    private DefaultClusterRenderer<StopArea> mClusterRenderer;

    /**
     * Read from the arguments. When it is set, panel slides leave the app bar and buttons alone,
     * and the detail panel gets a fixed height with touch disabled.
     */
    StopType stopType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

        if (getArguments() != null) {
            stopType = (StopType) getArguments().get("stopType");
        }

        // Injection must happen here, before onStart uses analyticsUtil and locationService.
        Application.injector().inject(this);

        return inflater.inflate(R.layout.map_stops_fragment, parent, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The bundle is cleared in place, so mapView.onCreate receives an empty bundle and the
        // camera starts from initMap's city position instead of a saved one.
        if (savedInstanceState != null) {
            // the saved state is dropped before it reaches the map view
            savedInstanceState.clear();
        }

        // This must run before initMap calls getMap, which happens later in onViewStateRestored.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // initMap creates the cluster renderer that selectStopMarker uses. Both run each time the
        // view state is restored.
        initMap();
        initDetails();
    }

    @Override
    protected
    @StringRes
    int getItemTitle() {
        return R.string.title_map_stops;
    }

    /**
     * Configures the map once it is available: my-location layer, initial camera on the city,
     * marker icons, clustering and click routing. It then queues the loading of nearby stops.
     */
    private void initMap() {
        map = mapView.getMap();
        if (map != null) {
            map.setMyLocationEnabled(true);
            UiSettings settings = map.getUiSettings();
            settings.setMyLocationButtonEnabled(true);
            map.setOnMyLocationButtonClickListener(this);

            // Maps must be initialised before BitmapDescriptorFactory can build icons from
            // resources.
            MapsInitializer.initialize(this.getActivity());
            mSelectedMarker = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_marker_selected);
            mDefaultMarker = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_marker);

            CameraUpdate center =
                    CameraUpdateFactory.newLatLngZoom(new LatLng(getLatitude(),
                            getLongitude()), getInitZoom());

            map.moveCamera(center);

            map.setOnMyLocationChangeListener(this);

            MarkerManager markerManager = new MarkerManager(map);
            // Flags any camera change as user-driven and then delegates, so clustering still
            // recomputes on every move.
            mClusterManager = new ClusterManager<StopArea>(getActivity(), map, markerManager) {

                @Override
                public void onCameraChange(CameraPosition cameraPosition) {
                    userChangeMapCamera = true;
                    super.onCameraChange(cameraPosition);
                }
            };

            // Picks the icon at render time by comparing with selectedStop. A stop that reappears
            // from a cluster therefore keeps its highlight.
            mClusterRenderer = new DefaultClusterRenderer<StopArea>(getActivity(), map, mClusterManager) {

                @Override
                protected void onBeforeClusterItemRendered(StopArea item, MarkerOptions markerOptions) {
                    if (item.equals(selectedStop)) {
                        markerOptions.icon(mSelectedMarker);
                    } else {
                        markerOptions.icon(mDefaultMarker);
                    }

                    super.onBeforeClusterItemRendered(item, markerOptions);
                }
            };

            mClusterManager.setRenderer(mClusterRenderer);
            mClusterManager.setOnClusterItemClickListener(this);
            mClusterManager.setOnClusterClickListener(this);

            // Camera moves and marker taps go through the cluster manager, which calls back
            // onClusterClick or onClusterItemClick on this fragment.
            map.setOnCameraChangeListener(mClusterManager);
            map.setOnMarkerClickListener(mClusterManager);

            map.setOnMapClickListener(this);

            // Posting defers loading until the current main-thread work finishes; the query and
            // marker building still run on this thread.
            new Handler().post(new Runnable() {

                @Override
                public void run() {
                    Location loc = locationService.getLastLocation();
                    Cursor cursorStopNearby = stopAreaService.queryNearby(loc);

                    // Each cursor row becomes one StopArea added to the cluster manager. The
                    // cursor is closed whether it was empty or not.
                    if (cursorStopNearby != null && cursorStopNearby.getCount() > 0) {
                        cursorStopNearby.moveToFirst();
                        while (!cursorStopNearby.isAfterLast()) {
                            StopArea stop = StopArea.buildStopArea(cursorStopNearby, getContext());
                            mClusterManager.addItem(stop);
                            cursorStopNearby.moveToNext();
                        }
                    }
                    if (cursorStopNearby != null) {
                        cursorStopNearby.close();
                    }
                }
            });
        }
    }

    /**
     * The panel starts hidden. Hiding it later clears the marker selection and removes the small
     * button.
     */
    private void initDetails() {

        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);

        slidingPanel.setPanelSlideListener(new SlidingUpPanelLayout.SimplePanelSlideListener() {

            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                super.onPanelSlide(panel, slideOffset);

                if (stopType == null) {
                    updateFabAndAppBarVisibility(slideOffset);
                }
            }

            @Override
            public void onPanelHidden(View panel) {
                super.onPanelHidden(panel);

                selectStopMarker(null);

                fab.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Highlights the new stop first, then resets the old one. For example, selecting B while A is
     * selected leaves B highlighted, A default, and selectedStop equal to B. Passing null only
     * clears the current highlight.
     */
    void selectStopMarker(StopArea stop) {
        setMarkerIconSelected(stop, true);
        setMarkerIconSelected(selectedStop, false);

        selectedStop = stop;
    }

    /**
     * getMarker yields null when the stop is drawn inside a cluster. In that case nothing changes
     * here, and the renderer chooses the icon when the stop is drawn alone.
     */
    private void setMarkerIconSelected(StopArea stop, boolean selected) {
        if (stop != null) {

            Marker markerSel = mClusterRenderer.getMarker(stop);

            if (markerSel != null) {
                markerSel.setIcon(selected ? mSelectedMarker : mDefaultMarker);
            }
        }
    }

    /**
     * slideOffset runs from 0 (collapsed) to 1 (fully expanded). At 0 the app bar and small button
     * show and the main button hides. At 0.5 the app bar shows and both buttons hide. At 0.9 the
     * app bar hides too. At exactly 1 only the main button shows. The visibility checks mean each
     * animation starts once per transition, not on every slide event.
     */
    void updateFabAndAppBarVisibility(double slideOffset) {

        if (slideOffset >= 0.8f) {
            if (appBarLayout.getVisibility() == View.VISIBLE) {
                // Slides the bar up by its own height over 200 ms; its visibility changes at once
                // while the animation plays.
                TranslateAnimation animate = new TranslateAnimation(0, 0, 0, -appBarLayout.getHeight());
                animate.setDuration(200);
                appBarLayout.startAnimation(animate);
                appBarLayout.setVisibility(View.GONE);
            }
        } else {
            if (appBarLayout.getVisibility() == View.GONE) {
                TranslateAnimation animate = new TranslateAnimation(0, 0, -appBarLayout.getHeight(), 0);
                animate.setDuration(200);
                appBarLayout.startAnimation(animate);
                appBarLayout.setVisibility(View.VISIBLE);
            }
        }

        if ((fab.getVisibility() == View.GONE) && (slideOffset == 0)) {
            fab.setVisibility(View.VISIBLE);

            Animation fadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
            fab.startAnimation(fadeInAnimation);
        }

        if ((fab.getVisibility() == View.VISIBLE) && (slideOffset > 0)) {
            fab.setVisibility(View.GONE);

            Animation fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
            fab.startAnimation(fadeOutAnimation);
        }

        if (slideOffset == 1) {
            if (mainFab.getVisibility() == View.GONE) {
                mainFab.setVisibility(View.VISIBLE);

                Animation fadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
                mainFab.startAnimation(fadeInAnimation);
            }
        } else {
            if (mainFab.getVisibility() == View.VISIBLE) {
                mainFab.setVisibility(View.GONE);

                Animation fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
                mainFab.startAnimation(fadeOutAnimation);
            }
        }
    }

    /**
     * The first back press only hides a visible panel and consumes the event. Once the panel is
     * hidden, the base class decides.
     */
    @Override
    public boolean onBackPressed() {
        if (PanelState.HIDDEN.equals(slidingPanel.getPanelState())) {
            return super.onBackPressed();
        } else {
            slidingPanel.setPanelState(PanelState.HIDDEN);
            return true;
        }
    }

    /**
     * The connect here pairs with the disconnect in onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        analyticsUtil.trackScreen("Map");
        locationService.connect();
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A tap on empty map hides any visible panel.
        collapseSlidingPanel();
    }

    /**
     * Recentres at most once per resume, on the first fix, unless a camera change has already been
     * flagged.
     */
    @Override
    public void onMyLocationChange(Location location) {

        if ((myLocation == null) && (!userChangeMapCamera)) {

            myLocation = location;
            CameraUpdate center =
                    CameraUpdateFactory.newLatLngZoom(new LatLng(myLocation.getLatitude(),
                            myLocation.getLongitude()), getInitZoom());

            if (map != null) {
                map.animateCamera(center, getShortAnimTime(), null);
            }
        }
    }

    /**
     * Returning true consumes the click, so the map does not move while permission is requested
     * with code 123. With permission, false lets the map's default centring run.
     */
    @Override
    public boolean onMyLocationButtonClick() {

        boolean result = false;

        if (PermissionUtils.lacksLocationPermission(getContext())) {

            PermissionUtils.requestLocationPermission(getActivity(), 123);
            result = true;
        }

        return result;
    }

    /**
     * Both buttons post the selected stop, which may be null, with the map's current location,
     * then ask to return to search, in that order.
     */
    @OnClick({R.id.map_stops_fab, R.id.map_stops_mainfab})
    public void onFabClicked() {
        bus.post(new SelectedStopEvent(StopType.GO, selectedStop, mapView.getMap().getMyLocation()));
        bus.post(new ReturnToSearchEvent());
    }

    /**
     * Tapping the selected stop again toggles the panel: visible becomes hidden, hidden becomes
     * collapsed. Tapping another stop selects it, replaces the details fragment, hands it the
     * panel, and shows the panel. Non-null items return true so the map's default marker handling
     * does not run.
     */
    @Override
    public boolean onClusterItemClick(StopArea stopArea) {

        boolean result = false;

        if (stopArea != null) {
            result = true;

            if (stopArea.equals(selectedStop)) {
                if ((PanelState.COLLAPSED.equals(slidingPanel.getPanelState())) ||
                        (PanelState.EXPANDED.equals(slidingPanel.getPanelState()))) {
                    collapseSlidingPanel();
                } else {
                    expandSlidingPanel();
                }
            } else {
                analyticsUtil.trackStopDetailView();

                selectStopMarker(stopArea);

                MapStopDetailsFragment details = MapStopDetailsFragment.newInstance(stopArea, stopType);
                FragmentManager manager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.replace(R.id.details_container, details).commit();

                // commit is asynchronous, so the panel reference is set before the details
                // fragment's view is created.
                details.setSlidingUpPanel(slidingPanel);
                if (stopType != null) {
                    details.updateHeight(true);
                    slidingPanel.setTouchEnabled(false);
                }

                expandSlidingPanel();
            }
        }

        return result;
    }

    /**
     * Hides the panel and zooms one level in on the cluster, for example from zoom 13 to 14.
     * Returning true consumes the click.
     */
    @Override
    public boolean onClusterClick(Cluster<StopArea> cluster) {

        collapseSlidingPanel();

        if (map != null) {
            CameraUpdate center =
                    CameraUpdateFactory.newLatLngZoom(cluster.getPosition(),
                            map.getCameraPosition().zoom + 1);

            map.animateCamera(center, getShortAnimTime(), null);
        }

        return true;
    }

    /**
     * Only moves a hidden panel to collapsed; a collapsed or expanded panel stays as it is.
     */
    private void expandSlidingPanel() {
        if (PanelState.HIDDEN.equals(slidingPanel.getPanelState())) {
            slidingPanel.setPanelState(PanelState.COLLAPSED);
        }
    }

    /**
     * Despite its name, this moves a collapsed or expanded panel to hidden.
     */
    private void collapseSlidingPanel() {
        if ((PanelState.COLLAPSED.equals(slidingPanel.getPanelState())) ||
                (PanelState.EXPANDED.equals(slidingPanel.getPanelState()))) {
            slidingPanel.setPanelState(PanelState.HIDDEN);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        locationService.disconnect();
    }

    @Override
    public void onResume() {
        // mapView can be null after the bindings are cleared, hence the check here and in the
        // later callbacks.
        if (mapView != null) {
            mapView.onResume();
        }

        super.onResume();
    }

    @Override
    public void onPause() {
        // Resetting this lets the first fix after the next resume recentre the map.
        myLocation = null;

        if (mapView != null) {
            mapView.onPause();
        }

        selectStopMarker(null);
        collapseSlidingPanel();

        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }
}
