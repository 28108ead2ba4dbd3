// Stand-in for the Google Maps Android API (com.google.android.gms.maps): a support fragment showing a stand-in MapView.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * getMapAsync callbacks run on the main thread once the fragment's map view exists.
 */
public class SupportMapFragment extends Fragment {

    private final List<OnMapReadyCallback> pending = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MapView mapView;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (mapView == null) {
                return;
            }
            List<OnMapReadyCallback> callbacks = new ArrayList<>(pending);
            pending.clear();
            for (OnMapReadyCallback callback : callbacks) {
                callback.onMapReady(mapView.getMap());
            }
        }
    };

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mapView = new MapView(inflater.getContext());
        mapView.onCreate(savedInstanceState);
        return mapView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!pending.isEmpty()) {
            handler.post(deliver);
        }
    }

    /**
     * The real method must be called on the main thread; this stub does not check which thread it
     * runs on.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        pending.add(callback);
        if (mapView != null) {
            handler.post(deliver);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacks(deliver);
        mapView.onDestroy();
        mapView = null;
    }
}
