/*
 * Keeps the latest search events from the bus and replays each to the next subscriber exactly
 * once: the @Subscribe methods store them, and the @Produce methods hand them out and clear them.
 */
package com.codetroopers.transport.application;

import com.codetroopers.transport.core.CTBus;
import com.codetroopers.transport.events.ReturnToSearchEvent;
import com.codetroopers.transport.events.SelectedStopEvent;
import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * This session holds search events on the bus until they are produced once to a subscriber.
 */
@Singleton
public class SearchSession {

    private SelectedStopEvent selectedStopEvent;
    /**
     * Only a flag, so several ReturnToSearchEvents arriving before a produce collapse into one.
     */
    private boolean returnToSearch = false;

    @Inject
    public SearchSession() {
    }

    @Subscribe
    public void onReturnToSearch(ReturnToSearchEvent returnToSearchEvent) {
        returnToSearch = true;
    }

    @Subscribe
    public void onSelectedStop(SelectedStopEvent selectedStopEvent) {
        // A newer selection overwrites one not yet produced, so only the latest stop survives.
        this.selectedStopEvent = selectedStopEvent;
    }

    @Produce
    public ReturnToSearchEvent produceReturnToSearchEvent() {
        if (returnToSearch) {
            returnToSearch = false;
            return new ReturnToSearchEvent();
        }
        // Returning null from an Otto producer means no event is delivered.
        return null;
    }

    @Produce
    public SelectedStopEvent produceSelectedStopEvent() {
        if (selectedStopEvent != null) {
            SelectedStopEvent e = selectedStopEvent;
            selectedStopEvent = null;
            Timber.d("SelectedStop produced and consumed");

            return e;
        }
        return null;
    }

    @Inject
    public void registerOnBus(CTBus bus) {
        bus.register(this);
    }
}
