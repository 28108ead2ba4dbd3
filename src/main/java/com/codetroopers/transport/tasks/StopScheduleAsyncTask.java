/*
 * Loads the upcoming schedules of one stop in the background and puts them into the second card of
 * a stop-details list. The constructor injects the REST service and keeps the shared card list and
 * its adapter. getResults fetches for the first StopArea passed, and onPostExecute replaces card
 * index 1 and refreshes the adapter.
 */
package com.codetroopers.transport.tasks;

import com.codetroopers.transport.application.Application;
import com.codetroopers.transport.core.AsyncTaskListenable;
import com.codetroopers.transport.entities.StopArea;
import com.codetroopers.transport.entities.StopAreaSchedule;
import com.codetroopers.transport.server.CTRestApiService;
import com.codetroopers.transport.ui.adapter.StopDetailRecyclerViewAdapter;
import com.codetroopers.transport.ui.viewHolder.StopDetailsActivityListCardItem;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class StopScheduleAsyncTask extends AsyncTaskListenable<StopArea, Void, List<StopAreaSchedule>> {
    @Inject
    CTRestApiService ctRestApiService;

    private List<StopDetailsActivityListCardItem> cardItems;
    private StopDetailRecyclerViewAdapter adapter;

    public StopScheduleAsyncTask(List<StopDetailsActivityListCardItem> cardItems, StopDetailRecyclerViewAdapter adapter) {
        Application.injector().inject(this);
        this.cardItems = cardItems;
        this.adapter = adapter;
    }

    /**
     * Only stopAreas[0] is used; any exception from the service is logged and swallowed, leaving
     * null as the result.
     */
    private List<StopAreaSchedule> fetchNextSchedules(StopArea[] stopAreas) {
        List<StopAreaSchedule> schedules = null;

        try {
            schedules = ctRestApiService.nextSchedules(stopAreas[0]._id);

        } catch (Exception ex) {
            Timber.e(ex, "Error loading next schedules");
        }

        return schedules;
    }

    @Override
    protected List<StopAreaSchedule> getResults(StopArea[] params) {
        return fetchNextSchedules(params);
    }

    @Override
    protected void onPostExecute(List<StopAreaSchedule> results) {
        super.onPostExecute(results);

        // A schedule card is built even when results is null after a failure.
        StopDetailsActivityListCardItem card = new StopDetailsActivityListCardItem(results,
                StopDetailsActivityListCardItem.CardType.SCHEDULE);

        // The list must already hold at least two items, or set throws IndexOutOfBoundsException.
        cardItems.set(1, card);
        adapter.notifyDataSetChanged();
    }
}
