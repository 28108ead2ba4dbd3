/*
 * Shows a list of scheduled departures, one row per StopAreaSchedule, each with a colored line
 * code, the direction name and the next two times. Unlike the real-time rows, times arrive in UTC
 * and are converted to local time and formatted here. When no view is recycled, a row is inflated
 * with the activity's inflater.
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

import com.codetroopers.transport.entities.StopAreaSchedule;
import com.codetroopers.transport.tours.R;
import com.codetroopers.transport.util.CTDateUtils;
import com.codetroopers.transport.util.LineNumberUtil;

import java.util.List;

public class StopAreaScheduleAdapter extends BaseAdapter {

    private final List<StopAreaSchedule> stopAreaSchedules;
    private final Context context;

    public StopAreaScheduleAdapter(Context context, List<StopAreaSchedule> stopAreaSchedules) {
        this.stopAreaSchedules = stopAreaSchedules;
        this.context = context;
    }

    @Override
    public int getCount() {
        return stopAreaSchedules.size();
    }

    @Override
    public Object getItem(int position) {
        return stopAreaSchedules.get(position);
    }

    @Override
    public long getItemId(int position) {
        // All rows share id 0, so the adapter works by position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View retour = convertView;

        if (retour == null) {
            // The context is cast to reach its inflater, so it must be an Activity. Any other
            // Context fails on the first new row.
            retour = ((Activity) context).getLayoutInflater().inflate(R.layout.stop_details_activity_card_schedule_layout_list_item, null);
        }

        // Binding runs on each call, including for recycled views, because no holder is stored as
        // a tag.
        ViewHolder viewHolder = new ViewHolder(retour);

        StopAreaSchedule stopAreaSchedule = stopAreaSchedules.get(position);

        // The line code and colors come from lineColors, which must be non-null for each item.
        LineNumberUtil.bindLineNumber(context, viewHolder.lineCodeText, stopAreaSchedule.lineColors.lineCodeShort, stopAreaSchedule.lineColors.text, stopAreaSchedule.lineColors.background);

        viewHolder.stopDirectionName.setText(stopAreaSchedule.lineDirectionName);

        // Each time is converted from UTC to local before formatting. A null time empties the
        // matching text view, which a recycled row may fill.
        if (stopAreaSchedule.nextScheduleInUTC != null) {
            // Both times use the same pattern string. Change both together to keep the two columns
            // consistent.
            viewHolder.nextTime.setText(CTDateUtils.utcToLocal(stopAreaSchedule.nextScheduleInUTC).format("hh|h|mm"));
        } else {
            viewHolder.nextTime.setText("");
        }

        if (stopAreaSchedule.nextScheduleAfterInUTC != null) {
            viewHolder.afterNextTime.setText(CTDateUtils.utcToLocal(stopAreaSchedule.nextScheduleAfterInUTC).format("hh|h|mm"));
        } else {
            viewHolder.afterNextTime.setText("");
        }

        return retour;
    }

    static class ViewHolder {
        @Bind(R.id.schedule_stop_direction_name) TextView stopDirectionName;
        @Bind(R.id.schedule_grid_line_next_time) TextView nextTime;
        @Bind(R.id.schedule_grid_line_after_next_time) TextView afterNextTime;
        @Bind(R.id.line_code_text) TextView lineCodeText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
