/*
 * Shows one route of a transit line on a map, with a marker per stop area and a polyline through
 * them, and frames the camera on the route. onCreate takes its settings from the start intent or
 * the saved bundle, then loads the line's directions and the route's stop ids and positions, and
 * only then requests the map. onMapReady draws everything and sets the camera. The
 * invert-direction menu moves through the line's directions, and reloadMap redraws the same map by
 * calling onMapReady again. The camera position is tracked on every change so a recreated screen
 * returns to the same view, and the final direction index goes back to the caller on back.
 */
package com.codetroopers.transport.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindColor;

import com.codetroopers.transport.application.Application;
import com.codetroopers.transport.database.DatabaseService;
import com.codetroopers.transport.entities.LineDirection;
import com.codetroopers.transport.entities.StopArea;
import com.codetroopers.transport.tours.R;
import com.codetroopers.transport.util.MapUtils;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import icepick.Icepick;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class LineStopMapActivity extends DefaultActivity implements OnMapReadyCallback {

    /**
     * Extra key for the index into the line's directions, used by getStartIntent and onCreate;
     * onCreate reads -1 when the extra is absent.
     */
    public static final String BUNDLE_PARAM_LINE_DIRECTION_INDEX = "BUNDLE_PARAM_LINE_DIRECTION_INDEX";

    /**
     * Gathers every drawn position so onMapReady can frame them; reloadMap swaps in a fresh
     * builder so a new route is not framed together with the previous one.
     */
    private LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();

    @Inject
    DatabaseService databaseService;

    // Constants
    @BindColor(R.color.primary)
    int primaryColor;

    // Saved Instances
    int lineColor;
    int lineDirectionIndex;
    String routeId;
    String subtitleAppBar;
    String titleAppBar;
    /**
     * When true, onMapReady skips the jump to the route center and only animates, so a reloaded
     * map moves on from the current view.
     */
    Boolean noAnimation;
    String lineId;
    /**
     * Last position reported by the camera listener; when set, onMapReady returns to it instead of
     * framing the route, and invertDirection clears it so a new direction is framed afresh.
     */
    CameraPosition oldCameraPosition;

    /**
     * Directions of the line, loaded once in onCreate; lineDirectionIndex points into this list.
     */
    private List<LineDirection> lineDirections;
    /**
     * Stop ids and their positions for the current route, index-aligned in query order and
     * recomputed by reloadMap.
     */
    private List<String> stopAreaIds;
    private LatLng[] stopAreaPosition;

    GoogleMap mMap;
    /**
     * Markers in the same order as stopAreaIds, so index 0 is the departure and the last is the
     * arrival; the camera listener relies on that order.
     */
    List<Marker> markers;

    /**
     * Adds one hidden marker per stop area and rebuilds markers in the same order. The first stop
     * is labeled D and the last A, both in the primary color, and the rest get a null label in the
     * line color. A route with a single stop takes the i == 0 branch and gets D.
     */
    private void doCircle(List<String> stopAreaId) {
        Bitmap icon;
        Marker mMarker;
        markers = new ArrayList();

        for (int i = 0; i < stopAreaId.size(); i++) {
            String charNumber = null;
            int color = lineColor;

            if (i == 0) {
                charNumber = "D";
                color = primaryColor;
            } else if (i == stopAreaId.size() - 1) {
                charNumber = "A";
                color = primaryColor;
            }

            StopArea stopArea = databaseService.findStopArea(stopAreaId.get(i));

            icon = MapUtils.createLabeledMarker(this, charNumber, color);

            mMarker = mMap.addMarker(
                    new MarkerOptions()
                            .position(stopArea.getPosition())
                            .title(stopArea.getName())
                            .anchor(0.5f, 0.5f)
                            .icon(BitmapDescriptorFactory.fromBitmap(icon))
                            .visible(false));

            markers.add(mMarker);
        }

    }

    /**
     * Draws the route as one polyline of width 10 in the line color, through the positions in
     * order, and adds each position to boundsBuilder for the framing in onMapReady.
     */
    private void doLine(LatLng... stopLatLng) {
        mMap.addPolyline(
                new PolylineOptions()
                        .add(stopLatLng)
                        .width(10)
                        .color(lineColor));

        for (int i = 0; i < stopLatLng.length; i++) {
            boundsBuilder.include(stopLatLng[i]);
        }
    }

    /**
     * lineColor is a color string that onCreate parses with Color.parseColor, such as "#FF0000",
     * so it must be in a format that method accepts.
     */
    public static Intent getStartIntent(Context context, String titleAppBar, String subtitleAppBar, String routeId, String lineColor, int lineDirectionIndex, String lineId) {
        Intent intent = new Intent(context, LineStopMapActivity.class);
        intent.putExtra("BUNDLE_PARAM_LINE_TITLE_APPBAR", titleAppBar);
        intent.putExtra("BUNDLE_PARAM_LINE_SUBTITLE_APPBAR", subtitleAppBar);
        intent.putExtra("BUNDLE_PARAM_ROUTE_ID", routeId);
        intent.putExtra("BUNDLE_PARAM_LINE_COLOR", lineColor);
        intent.putExtra(BUNDLE_PARAM_LINE_DIRECTION_INDEX, lineDirectionIndex);
        intent.putExtra("BUNDLE_PARAM_LINE_ID", lineId);
        return intent;
    }

    /**
     * Collects the first column of each row for the route in cursor order; an empty cursor gives
     * an empty list, and the cursor is closed before returning.
     */
    private List<String> getStopAreasId(String route_id) {

        List<String> stopAreasId = new ArrayList<>();
        Cursor cursor = databaseService.queryStopsForRoute(new String[]{route_id});

        if (cursor.moveToFirst()) {
            do {
                stopAreasId.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();

        return stopAreasId;
    }

    /**
     * Assigns the field as well as returning it, and reads stopAreaIds, so callers must refresh
     * the ids first.
     */
    private LatLng[] getStopAreasPosition() {

        // Map stopAreasId to an array of position
        stopAreaPosition = new LatLng[stopAreaIds.size()];

        for (int i = 0; i < stopAreaIds.size(); i++) {

            StopArea stopArea = databaseService.findStopArea(stopAreaIds.get(i));
            stopAreaPosition[i] = stopArea.getPosition();
        }
        return stopAreaPosition;
    }

    /**
     * Moves to the next direction and wraps to 0 after the last; with three directions, index 2
     * becomes 0. An index of -1 means the intent gave none, so the method only logs. The saved
     * camera position is cleared first so the new route gets framed instead of keeping the old
     * view.
     */
    private void invertDirection() {
        oldCameraPosition = null;
        if (lineDirectionIndex == -1) {
            Timber.e("Error : lineDirection is empty.");
        } else {
            if ((lineDirectionIndex + 1) == lineDirections.size()) {
                lineDirectionIndex = 0;
            } else {
                lineDirectionIndex++;
            }

            reloadMap(lineDirections.get(lineDirectionIndex).routeId,
                    lineDirections.get(lineDirectionIndex).routeName,
                    mMap);
        }
    }

    /**
     * Switches the screen to another route on the same map, updating the app bar subtitle, then
     * the stop ids, then the positions built from those ids, and redraws through onMapReady.
     */
    private void reloadMap(String routeId, String subtitle, GoogleMap map) {

        this.routeId = routeId;
        this.subtitleAppBar = subtitle;

        setUpAppBar(titleAppBar, subtitleAppBar);

        stopAreaIds = getStopAreasId(this.routeId);
        stopAreaPosition = getStopAreasPosition();

        // Clear the map and redraw it without moving the camera first; the bounds frame the new
        // route alone.
        map.clear();
        boundsBuilder = new LatLngBounds.Builder();
        noAnimation = true;

        onMapReady(map);
    }


    /**
     * Hands the currently shown direction index back to the caller, so a direction switched here
     * carries over, then finishes with the slide-right transition.
     */
    @Override
    public void onBackPressed() {
        Intent result = new Intent();
        result.putExtra("lineDirectionIndex", lineDirectionIndex);
        setResult(Activity.RESULT_OK, result);
        finish();
        onFinishAnimation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application.injector().inject(this);

        // A fresh start reads everything from the intent; a recreation restores the saved fields
        // instead, including oldCameraPosition, which keeps the view.
        if (savedInstanceState == null) {
            titleAppBar = getIntent().getStringExtra("BUNDLE_PARAM_LINE_TITLE_APPBAR");
            subtitleAppBar = getIntent().getStringExtra("BUNDLE_PARAM_LINE_SUBTITLE_APPBAR");
            // An unknown color string makes Color.parseColor throw IllegalArgumentException.
            lineColor = Color.parseColor(getIntent().getStringExtra("BUNDLE_PARAM_LINE_COLOR"));
            lineId = getIntent().getStringExtra("BUNDLE_PARAM_LINE_ID");
            lineDirectionIndex = getIntent().getIntExtra(BUNDLE_PARAM_LINE_DIRECTION_INDEX, -1);
            routeId = getIntent().getStringExtra("BUNDLE_PARAM_ROUTE_ID");
            noAnimation = false;
            oldCameraPosition = null;
        } else {
            Icepick.restoreInstanceState(this, savedInstanceState);
        }

        // Directions and stops are loaded before the map is requested, because onMapReady and
        // onCreateOptionsMenu read them.
        lineDirections = databaseService.findLineDirections(this.lineId);
        stopAreaIds = getStopAreasId(this.routeId);
        stopAreaPosition = getStopAreasPosition();

        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

        setContentView(R.layout.line_stop_map_activity);

        setUpAppBar(titleAppBar, subtitleAppBar);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // Drawing waits for onMapReady, which receives the map instance.
        mapFragment.getMapAsync(this);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The invert-direction menu appears only when the line has more than one direction.
        if (lineDirections.size() > 1) {
            getMenuInflater().inflate(R.menu.line_stop_map_activity_menu, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onFinishAnimation() {
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * Draws markers and line for the current route, installs the marker visibility listener, then
     * picks the camera target. reloadMap calls it a second time on the same map after clearing it.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        doCircle(stopAreaIds);
        doLine(stopAreaPosition);

        mMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                oldCameraPosition = cameraPosition;

                for (int i = 0; i < markers.size(); i++) {
                    Marker marker = markers.get(i);

                    // Above zoom 14 every stop shows; otherwise only the first and last stay
                    // visible. On a 10-stop route at zoom 12, only markers 0 and 9 show.
                    if ((cameraPosition.zoom > 14) || i == 0 || i == markers.size() - 1) {
                        marker.setVisible(true);
                    } else {
                        marker.setVisible(false);
                    }

                }

            }
        });

        LatLngBounds bounds = boundsBuilder.build();
        final CameraUpdate update;
        final CameraUpdate initialUpdate;
        // A remembered position is both the start and the target; otherwise the camera starts at
        // the route center at zoom 12 and then animates to the bounds with 50 pixels of padding.
        if (oldCameraPosition != null) {
            update = CameraUpdateFactory.newCameraPosition(oldCameraPosition);
            initialUpdate = update;
        } else {
            update = CameraUpdateFactory.newLatLngBounds(bounds, 50);
            initialUpdate = CameraUpdateFactory.newLatLngZoom(bounds.getCenter(), 12);
        }

        // On a reload, noAnimation is true, so the camera stays put and only the animation runs.
        if (!noAnimation) {
            mMap.moveCamera(initialUpdate);
        }
        // The animation waits for the map-loaded callback, since a bounds update needs a map that
        // has a size.
        mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                mMap.animateCamera(update);
            }
        });


    }

    /**
     * Home acts as back and returns the direction; the invert item cycles directions; anything
     * else goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean handled = true;
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

            case R.id.line_stop_map_activity_menu_invert_direction:
                invertDirection();
                break;

            default:
                handled = super.onOptionsItemSelected(menuItem);
        }
        return handled;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Icepick writes the saved fields after the superclass state.
        Icepick.saveInstanceState(this, outState);
    }
}
