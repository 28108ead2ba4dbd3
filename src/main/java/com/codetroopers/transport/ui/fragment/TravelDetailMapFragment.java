/*
 * Shows one travel on an embedded map. newInstance stores the travel as JSON in the arguments.
 * onViewCreated parses it back and builds a departure marker labeled D, a plain marker per
 * intermediate stop, one polyline per commute, bounds over the drawn points and an arrival marker
 * labeled A. initMap then creates the MapView, adds those shapes and moves the camera from the
 * start station to the bounds. The lifecycle overrides forward events to the MapView.
 */
package com.codetroopers.transport.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.BindColor;

import com.codetroopers.transport.application.Application;
import com.codetroopers.transport.entities.Travel;
import com.codetroopers.transport.tours.R;
import com.codetroopers.transport.util.MapUtils;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.LatLngBounds.Builder;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class TravelDetailMapFragment extends BaseFragment {

	public static final String BUNDLE_KEY_TRAVEL = "TravelDetailMapFragment:travel";

	@BindColor(R.color.primary)
	int primaryColor;
	@BindColor(R.color.accent)
	int accentColor;

	@Bind(R.id.display_travel_activity_mapview)
	MapView mapView;

	/**
	 * Assigned in initMap and read again inside the map-loaded callback, so it must stay set until
	 * that callback runs.
	 */
	GoogleMap googleMap;

	@Override
	protected int getItemTitle() {
		return R.string.app_name;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return inflater.inflate(R.layout.travel_detail_map_fragment, container, false);
	}

	/**
	 * A MapView needs each lifecycle event forwarded to it. mapView is null until the view is
	 * bound, which these checks guard against.
	 */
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
	public void onPause() {
		super.onPause();
		if (mapView != null) {
			mapView.onPause();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mapView != null) {
			mapView.onResume();
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		Application.injector().inject(this);

		// Built once and reused for every intermediate stop marker, tinted with the accent color.
		final Bitmap markerBmp = MapUtils.createSimpleMarker(getContext(), accentColor);

		Bundle bundle = getArguments();
		if (bundle != null) {

			Travel travel = Travel.fromJson(bundle.getString(BUNDLE_KEY_TRAVEL));

			// The Maps library must be initialized before BitmapDescriptorFactory builds the
			// marker icons below.
			MapsInitializer.initialize(getActivity().getApplicationContext());

			List<MarkerOptions> markersOptions = new ArrayList<>();
			List<PolylineOptions> polylineOptions = new ArrayList<>();

			// Anchoring at the icon's center, not the default bottom-center, puts the label right
			// over the departure station; the arrival marker does the same.
			markersOptions.add(new MarkerOptions()
					.position(travel.startStation.coords.toLatLng())
					.title(travel.startStation.getNameWithoutCity())
					.anchor(0.5f, 0.5f)
					.icon(BitmapDescriptorFactory.fromBitmap(MapUtils.createLabeledMarker(getContext(), "D", primaryColor))));

			int nbCommute = travel.commutes.size();
			// Each commute's from station and coords feed the bounds, so a travel whose commutes
			// have no coords is still framed.
			Builder builder = new Builder();
			for (int i = 0; i < nbCommute; i++) {

				Travel.Commute commute = travel.commutes.get(i);

				// The last commute gets no plain marker because the arrival marker is added after
				// the loop; with three commutes, plain markers go on the to stops of commutes 0
				// and 1.
				if (i != nbCommute - 1) {
					markersOptions.add(new MarkerOptions()
							.position(commute.to.coords.toLatLng())
							.title(commute.to.getNameWithoutCity())
							.icon(BitmapDescriptorFactory.fromBitmap(markerBmp)));
				}

				// Each line starts at the commute's from station and follows its coords in order;
				// the to station is drawn only if it appears among the coords.
				List<LatLng> latLngsToDraw = new ArrayList<>();

				latLngsToDraw.add(commute.from.coords.toLatLng());
				builder.include(commute.from.coords.toLatLng());
				PolylineOptions commutePolylineOption = new PolylineOptions();

				for (int j = 0; j < commute.coords.size(); j++) {
					Travel.Coord coord = commute.coords.get(j);
					latLngsToDraw.add(coord.toLatLng());
					builder.include(coord.toLatLng());
				}

				int polylineColor;
				// Legs without line colors draw black at the walk width; the others use the bus
				// width and a color taken from the line.
				if (commute.lineColors == null) {
					polylineColor = Color.BLACK;
					commutePolylineOption.width(getResources().getDimensionPixelSize(R.dimen.map_polyline_walk_width));
				} else {
					//TODO check : can be the backgroung is set to "#ffffff" and text to "#000000"
					String lineBackgroundColor = commute.lineColors.background;
					commutePolylineOption.width(getResources().getDimensionPixelSize(R.dimen.map_polyline_bus_width));

					// A white background is swapped for the text color, so background "#ffffff"
					// with text "#000000" gives a black line. The match is exact, so "#FFFFFF"
					// keeps the background branch, and parseColor throws on strings it cannot
					// read.
					if (lineBackgroundColor.equals("#ffffff")) {
						polylineColor = Color.parseColor(commute.lineColors.text);
					} else {
						polylineColor = Color.parseColor(lineBackgroundColor);
					}
				}

				commutePolylineOption.color(polylineColor);
				commutePolylineOption.addAll(latLngsToDraw);
				polylineOptions.add(commutePolylineOption);

			}

			markersOptions.add(new MarkerOptions()
					.position(travel.arrivalStation.coords.toLatLng())
					.title(travel.arrivalStation.getNameWithoutCity())
					.anchor(0.5f, 0.5f)
					.icon(BitmapDescriptorFactory.fromBitmap(MapUtils.createLabeledMarker(getContext(), "A", primaryColor))));

			// build() needs at least one included point, and every point comes from the commutes,
			// so the arrival station lies outside the bounds.
			initMap(savedInstanceState, travel, markersOptions, polylineOptions, builder.build());
		}
	}

	private void initMap(Bundle savedInstanceState, Travel travel, List<MarkerOptions> markersVector, List<PolylineOptions> polylineVector, LatLngBounds bounds) {
		mapView.onCreate(savedInstanceState);
		googleMap = mapView.getMap();

		for (MarkerOptions markerOptions : markersVector) {
			googleMap.addMarker(markerOptions);
		}

		for (PolylineOptions polylineOptions : polylineVector) {
			googleMap.addPolyline(polylineOptions);
		}

		//"start" init situation
		CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(travel.startStation.coords.toLatLng(), getInitZoom());
		//"end" final situation
		final CameraUpdate lastCameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 16); //TODO check me padding

		googleMap.moveCamera(cameraUpdate);

		// A bounds update cannot be applied before the map is laid out, so the camera starts on
		// the departure station and the fit to the route, padded by 16 pixels, waits for the load
		// callback.
		googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
			@Override
			public void onMapLoaded() {
				googleMap.animateCamera(lastCameraUpdate);
			}
		});
	}

	private int getInitZoom() {
		return getResources().getInteger(R.integer.map_init_zoom);
	}

	/**
	 * The travel is passed as JSON so the arguments survive fragment recreation.
	 */
	public static Fragment newInstance(Travel travel) {
		TravelDetailMapFragment fragment = new TravelDetailMapFragment();

		Bundle bundle = new Bundle();
		bundle.putString(BUNDLE_KEY_TRAVEL, travel.toJson());

		fragment.setArguments(bundle);

		return fragment;
	}
}
