package com.codetroopers.transport.ui.activity;

import android.support.v7.app.AppCompatActivity;

import com.codetroopers.transport.core.CTBus;

import javax.inject.Inject;

/**
 * Base of the activities that host the top-level fragments. It is registered on the event bus
 * while resumed, so the @Subscribe methods of its subclass receive the events (and, on
 * registering, whatever the producers hold). Subclasses must inject themselves in onCreate.
 */
public abstract class DefaultFragmentActivity extends AppCompatActivity {

    @Inject
    protected CTBus eventBus;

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

    /**
     * Called by the shown fragment once it has set up the app bar. Hosts with a navigation drawer
     * switch between the drawer toggle (true) and the back arrow (false); this one has no drawer.
     */
    public void showHamburgerAsHomeIcon(final boolean hamburger) {
    }
}
