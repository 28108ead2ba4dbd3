/*
 * Hosts the add-stop screen by placing a RealTimeAddStopFragment in the container, passing the
 * launch intent's extras as its arguments. The location service is connected in onStart and
 * disconnected in onStop, so it stays connected while the activity is visible. From Lollipop on,
 * the window gets enter and return fades.
 */
package com.codetroopers.transport.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.transition.CircularPropagation;
import android.transition.Fade;
import android.view.MenuItem;

import com.codetroopers.transport.application.Application;
import com.codetroopers.transport.services.GoogleLocationService;
import com.codetroopers.transport.tours.R;
import com.codetroopers.transport.ui.fragment.RealTimeAddStopFragment;

import javax.inject.Inject;

public class RealTimeAddStopActivity extends DefaultActivity {

    @Inject
    GoogleLocationService googleLocationService;

    public static Intent getStartIntent(Context context) {
        Intent starter = new Intent(context, RealTimeAddStopActivity.class);
        return starter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application.injector().inject(this);

        setContentView(R.layout.real_time_add_stop_activity);

        // Window transitions are set only on API 21 and above; the enter fade spreads circularly,
        // waits 150 ms and lasts 200 ms, and the return fade lasts 200 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Fade fade = new Fade();
            fade.setPropagation(new CircularPropagation());
            fade.setStartDelay(150);
            fade.setDuration(200);
            getWindow().setEnterTransition(fade);

            Fade outFade = new Fade();
            outFade.setDuration(200);
            getWindow().setReturnTransition(outFade);
        }


        // The fragment is added only on first creation, since after recreation the fragment
        // manager restores the existing one and a second would duplicate it.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();

            RealTimeAddStopFragment newFragment = new RealTimeAddStopFragment();
            newFragment.setArguments(extras);

            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, newFragment)
                    .commit();
        }
    }

    @Override
    protected boolean shouldFinishThisActivity() {
        return true;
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
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean handled = true;
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                // Home goes through supportFinishAfterTransition so the return fade can play
                // instead of an immediate finish.
                supportFinishAfterTransition();
                break;
            default:
                handled = super.onOptionsItemSelected(menuItem);
        }
        return handled;
    }
}
