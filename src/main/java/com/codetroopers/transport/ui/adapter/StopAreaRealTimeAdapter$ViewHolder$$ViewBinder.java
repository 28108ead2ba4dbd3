/*
 * Wires and releases the four views of a real-time departure row holder. bind finds each required
 * view by id in the source and casts it to the field's type, naming the field for failure
 * messages. unbind nulls the same fields so the holder drops its view references.
 */
package com.codetroopers.transport.ui.adapter;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.codetroopers.transport.tours.R;

public class StopAreaRealTimeAdapter$ViewHolder$$ViewBinder<T extends StopAreaRealTimeAdapter.ViewHolder> implements ViewBinder<T> {

    @Override
    public void bind(Finder finder, T target, Object source) {
        target.stopDirectionName = finder.castView(finder.findRequiredView(source, R.id.realtime_stop_direction_name, "field 'stopDirectionName'"), R.id.realtime_stop_direction_name, "field 'stopDirectionName'");
        target.nextTime = finder.castView(finder.findRequiredView(source, R.id.realtime_grid_line_next_time, "field 'nextTime'"), R.id.realtime_grid_line_next_time, "field 'nextTime'");
        target.afterNextTime = finder.castView(finder.findRequiredView(source, R.id.realtime_grid_line_after_next_time, "field 'afterNextTime'"), R.id.realtime_grid_line_after_next_time, "field 'afterNextTime'");
        target.lineCodeText = finder.castView(finder.findRequiredView(source, R.id.line_code_text, "field 'lineCodeText'"), R.id.line_code_text, "field 'lineCodeText'");
    }

    /**
     * Clears exactly the fields that bind set, in the same order.
     */
    @Override
    public void unbind(T target) {
        target.stopDirectionName = null;
        target.nextTime = null;
        target.afterNextTime = null;
        target.lineCodeText = null;
    }
}
