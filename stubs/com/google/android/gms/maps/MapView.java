// Stand-in for the Google Maps Android API (com.google.android.gms.maps): a view painted one flat colour, holding a stand-in GoogleMap.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * Its map loads (see GoogleMap) once the view has a size. The camera is kept across
 * onSaveInstanceState and onCreate.
 */
public class MapView extends FrameLayout {

    private static final String STATE_CAMERA = "com.google.android.gms.maps.MapView.camera";

    private GoogleMap map;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A pale land colour stands for the map.
        setBackgroundColor(0xFFE8E4D8);
    }

    public void onCreate(Bundle savedInstanceState) {
        CameraPosition camera = savedInstanceState == null ? null : (CameraPosition) savedInstanceState.getParcelable(STATE_CAMERA);
        if (camera != null) {
            getMap().moveCamera(CameraUpdateFactory.newCameraPosition(camera));
        }
    }

    public GoogleMap getMap() {
        if (map == null) {
            map = new GoogleMap(this);
            loadWhenLaidOut();
        }
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        if (map != null) {
            map.setMyLocationEnabled(false);
        }
    }

    public void onLowMemory() {
    }

    public void onSaveInstanceState(Bundle outState) {
        if (map != null) {
            outState.putParcelable(STATE_CAMERA, map.getCameraPosition());
        }
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        loadWhenLaidOut();
    }

    // Posted, as the real map loads after its first drawing.
    private void loadWhenLaidOut() {
        final GoogleMap laidOut = map;
        if (laidOut != null && getWidth() > 0 && getHeight() > 0) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    laidOut.load();
                }
            });
        }
    }
}
