package com.codetroopers.transport.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.codetroopers.transport.application.Application;
import com.codetroopers.transport.core.CTBus;
import com.codetroopers.transport.events.PermissionResultEvent;
import com.codetroopers.transport.events.ReturnToSearchEvent;
import com.codetroopers.transport.tours.R;
import com.codetroopers.transport.ui.fragment.MapStopsFragmentForActivity;
import com.codetroopers.transport.util.StopType;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

/**
 * Picks a stop on the map for the stop picker. The map hands the chosen stop to the search
 * session and asks to return to the search; this screen then finishes with RESULT_OK so the
 * picker closes as well.
 */
public class MapStopsActivity extends DefaultActivity {

    private static final String EXTRA_STOP_TYPE = "stopType";

    @Inject
    CTBus eventBus;

    public static Intent getStartIntentForStopType(Context context, StopType stopType) {
        Intent starter = new Intent(context, MapStopsActivity.class);
        starter.putExtra(EXTRA_STOP_TYPE, stopType);
        return starter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application.injector().inject(this);

        setContentView(R.layout.map_stops_activity);

        // After a recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            // MapStopsFragment reads the StopType itself from "stopType", not its code.
            Bundle arguments = new Bundle();
            arguments.putSerializable(EXTRA_STOP_TYPE, getIntent().getSerializableExtra(EXTRA_STOP_TYPE));
            MapStopsFragmentForActivity fragment = new MapStopsFragmentForActivity();
            fragment.setArguments(arguments);

            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, fragment)
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        eventBus.register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        eventBus.unregister(this);
    }

    @Override
    protected boolean shouldFinishThisActivity() {
        return true;
    }

    @Subscribe
    public void onReturnToSearch(ReturnToSearchEvent event) {
        // The search session also keeps the event, to hand it to the next subscriber; it is
        // consumed here, so that no later screen returns to the search again.
        Application.injector().instanciateSearchSession().produceReturnToSearchEvent();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The map asked for the permission on this activity; the result goes out on the bus.
        eventBus.post(new PermissionResultEvent(requestCode, permissions, grantResults));
    }
}
