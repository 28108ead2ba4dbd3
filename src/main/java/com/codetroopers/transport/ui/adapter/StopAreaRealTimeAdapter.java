/*
 * Shows a list of real-time departures, one row per StopAreaRealTime. Each row has a colored line
 * code, the direction name and the next two times as given. When no view is recycled, a row is
 * inflated with the activity's inflater, then getView fills it. getCount and getItem read the list
 * passed to the constructor.
 */
package com.codetroopers.transport.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.codetroopers.transport.entities.StopAreaRealTime;
import com.codetroopers.transport.tours.R;
import com.codetroopers.transport.util.LineNumberUtil;

import java.util.List;

public class StopAreaRealTimeAdapter extends BaseAdapter {

    private final List<StopAreaRealTime> stopAreaRealTimes;
    private final Context context;

    public StopAreaRealTimeAdapter(Context context, List<StopAreaRealTime> stopAreaRealTimes) {
        this.stopAreaRealTimes = stopAreaRealTimes;
        this.context = context;
    }

    @Override
    public int getCount() {
        return stopAreaRealTimes.size();
    }

    @Override
    public Object getItem(int position) {
        return stopAreaRealTimes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so items are addressed by position only.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View retour = convertView;

        if (retour == null) {
            // The context is cast to Activity, so the adapter must be built with an Activity. Any
            // other Context throws ClassCastException on the first new row.
            retour = ((Activity) context).getLayoutInflater().inflate(R.layout.stop_details_activity_card_realtime_layout_list_item, null);
        }

        // A holder is bound on every call rather than read from a tag, so the view lookups also
        // run for recycled views.
        ViewHolder viewHolder = new ViewHolder(retour);

        StopAreaRealTime stopAreaRealTime = stopAreaRealTimes.get(position);

        // The line code text and colors come from the item's lineColors, which must be non-null.
        LineNumberUtil.bindLineNumber(context, viewHolder.lineCodeText, stopAreaRealTime.lineColors.lineCodeShort, stopAreaRealTime.lineColors.text, stopAreaRealTime.lineColors.background);

        viewHolder.stopDirectionName.setText(stopAreaRealTime.lineDirectionName);

        // A null next or nextAfter empties the matching text view, which a recycled row may fill.
        if (stopAreaRealTime.next != null) {
            viewHolder.nextTime.setText(stopAreaRealTime.next);
        } else {
            viewHolder.nextTime.setText("");
        }

        if (stopAreaRealTime.nextAfter != null) {
            viewHolder.afterNextTime.setText(stopAreaRealTime.nextAfter);
        } else {
            viewHolder.afterNextTime.setText("");
        }

        return retour;
    }

    static class ViewHolder {
        @Bind(R.id.realtime_stop_direction_name) TextView stopDirectionName;
        @Bind(R.id.realtime_grid_line_next_time) TextView nextTime;
        @Bind(R.id.realtime_grid_line_after_next_time) TextView afterNextTime;
        @Bind(R.id.line_code_text) TextView lineCodeText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
