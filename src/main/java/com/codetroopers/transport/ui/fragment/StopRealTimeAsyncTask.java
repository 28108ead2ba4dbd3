/*
 * Fetches the next departure times for one card off the main thread and writes them into that
 * card's holder. Both time fields are disabled while the request runs and enabled again when it
 * ends, whatever the outcome. On completion the task counts down the fragment's refresh latch and
 * turns off the spinner when the count reaches zero.
 */
package com.codetroopers.transport.ui.fragment;

import com.codetroopers.transport.core.AsyncTaskListenable;
import com.codetroopers.transport.entities.StopAreaRealTime;

import java.util.List;

public class StopRealTimeAsyncTask extends AsyncTaskListenable<Void, Void, List<StopAreaRealTime>> {
    private RealTimeCompleteViewHolder holder;
    final RealTimeFragment fragment;

    public StopRealTimeAsyncTask(RealTimeFragment fragment, RealTimeCompleteViewHolder holder) {
        this.fragment = fragment;
        this.holder = holder;
    }

    @Override
    protected List<StopAreaRealTime> getResults(Void[] params) {
        List<StopAreaRealTime> list = null;
        try {
            // Reads the holder's ids when the background work runs, using the values set by the
            // adapter's bind.
            list = fragment.ctRestApiService.realTime(holder.stopId, holder.routeId);
        } catch (Exception e) {
            // Ignored: a null result shows placeholder times
        }
        return list;
    }

    @Override
    protected void onPostExecute(List<StopAreaRealTime> stopAreaRealTimes) {
        super.onPostExecute(stopAreaRealTimes);
        if (stopAreaRealTimes != null && !stopAreaRealTimes.isEmpty()) {

            // With a single result, its times are used without checking the direction.
            if (stopAreaRealTimes.size() == 1) {
                holder.mNextTimeTextView.setText(stopAreaRealTimes.get(0).next);
                holder.mNextTimeTextView2.setText(stopAreaRealTimes.get(0).nextAfter);
            } else if (stopAreaRealTimes.size() > 1) {
                // With several results, an entry whose direction name equals the card's direction
                // text supplies the times. If several match, the last one is shown, and if none
                // match, the fields keep their earlier text.
                for (StopAreaRealTime realTime : stopAreaRealTimes) {
                    if (realTime.lineDirectionName.equals(holder.mLineDirectionTextView.getText())) {
                        // This is the good list
                        holder.mNextTimeTextView.setText(realTime.next);
                        holder.mNextTimeTextView2.setText(realTime.nextAfter);
                    }
                }
            }
        } else {
            holder.mNextTimeTextView.setText("--");
            holder.mNextTimeTextView2.setText("--");
        }
        // Re-enabled on every path, undoing onPreExecute.
        holder.mNextTimeTextView.setEnabled(true);
        holder.mNextTimeTextView2.setEnabled(true);

        // countDown does nothing once the count is 0, so a task that finishes after that leaves
        // the count at 0 and only turns the spinner off again.
        fragment.mCountDownRefreshingStops.countDown();
        if (fragment.mCountDownRefreshingStops.getCount() == 0) {
            fragment.swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The disabled look marks the times as pending until the result arrives.
        holder.mNextTimeTextView.setEnabled(false);
        holder.mNextTimeTextView2.setEnabled(false);
    }
}
