/*
 * Shows one walking-only Travel. A caller builds the launch Intent with getStartIntent, onCreate
 * injects dependencies and sets the layout, and onPostCreate reads the Travel back from the Intent
 * and passes it to displayTravel. displayTravel fills the app bar title, the duration text and a
 * map fragment, and a missing Travel finishes the activity at once. onStart and onStop report the
 * visible period to Google Analytics, and entry and exit use mirrored slide animations.
 */
package com.codetroopers.transport.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.widget.TextView;

import butterknife.Bind;

import com.codetroopers.transport.application.Application;
import com.codetroopers.transport.entities.Travel;
import com.codetroopers.transport.tours.R;
import com.codetroopers.transport.ui.fragment.TravelDetailMapFragment;
import com.google.android.gms.analytics.GoogleAnalytics;

public class TravelsDetailWalkOnlyActivity extends DefaultActivity {

    public static final String REQUEST_OBJECT_TRAVEL_AS_JSON = "REQUEST_OBJECT_TRAVEL_AS_JSON";

    /**
     * Stores the travel under REQUEST_OBJECT_TRAVEL_AS_JSON; onPostCreate reads it back from that
     * same key with getSerializableExtra and casts it to Travel.
     */
    public static Intent getStartIntent(Context context, Travel travel) {
        Intent intent = new Intent(context, TravelsDetailWalkOnlyActivity.class);
        intent.putExtra(REQUEST_OBJECT_TRAVEL_AS_JSON, travel);
        return intent;
    }

    @Bind(R.id.travel_duration_layout_duration)
    TextView travelDurationTextView;

    Travel currentTravel;

    /**
     * Does nothing when there is no support action bar; otherwise the start station goes in the
     * title, and the arrival station, prefixed by one character and a space, goes in the subtitle.
     */
    private void setTitle(Travel travel) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(travel.startStation.getNameWithoutCity());
            actionBar.setSubtitle(Character.toChars(0x279C)[0] + " " + travel.arrivalStation.getNameWithoutCity());
        }
    }

    /**
     * currentTravel is set before the fragment is built from it, and replace removes whatever
     * fragment is already in the container, so a second call swaps the map instead of stacking
     * another one.
     */
    void displayTravel(Travel travel) {
        setTitle(travel);
        currentTravel = travel;
        travelDurationTextView.setText(travel.duration);
        final Fragment fragment = TravelDetailMapFragment.newInstance(currentTravel);
        getSupportFragmentManager().beginTransaction().replace(R.id.travel_detail_walk_container, fragment, null)
                .commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application.injector().inject(this);
        // Slide animation
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

        setContentView(R.layout.travel_detail_walk_only_activity);
        setUpAppBar("", null);
    }

    @Override
    protected void onFinishAnimation() {
        // Slide animation
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    protected boolean shouldFinishThisActivity() {
        return true;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Runs after onCreate, so the content view and app bar set up there exist before
        // displayTravel uses them; it runs again whenever the activity is recreated, rebuilding
        // the map fragment.
        super.onPostCreate(savedInstanceState);
        Intent i = getIntent();
        Travel travel = (Travel) i.getSerializableExtra(REQUEST_OBJECT_TRAVEL_AS_JSON);

        // A null extra, for example from an Intent not built by getStartIntent, closes the screen
        // instead of showing an empty one.
        if (travel != null) {
            displayTravel(travel);
        } else {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with reportActivityStop in onStop, so analytics sees the span during which this
        // screen is visible.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }
}
