/*
 * Binds the three required views of TravelDetailStepsFragment after the base binder runs: the
 * commute list, the duration layout and the duration text. unbind nulls the same three fields
 * after the base class clears its own, so the fragment keeps no view references once its view is
 * gone.
 */
package com.codetroopers.transport.ui.fragment;

import butterknife.ButterKnife.Finder;

import com.codetroopers.transport.tours.R;

public class TravelDetailStepsFragment$$ViewBinder<T extends com.codetroopers.transport.ui.fragment.TravelDetailStepsFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(Finder finder, T target, Object source) {
    super.bind(finder, target, source);
    // Each lookup fails with a message naming the field if the id is missing from the layout.
    target.commuteListView = finder.castView(finder.findRequiredView(source, R.id.display_travel_activity_list, "field 'commuteListView'"), R.id.display_travel_activity_list, "field 'commuteListView'");
    target.travelDurationLayout = finder.castView(finder.findRequiredView(source, R.id.travel_duration_layout, "field 'travelDurationLayout'"), R.id.travel_duration_layout, "field 'travelDurationLayout'");
    target.travelDurationTextView = finder.castView(finder.findRequiredView(source, R.id.travel_duration_layout_duration, "field 'travelDurationTextView'"), R.id.travel_duration_layout_duration, "field 'travelDurationTextView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.commuteListView = null;
    target.travelDurationLayout = null;
    target.travelDurationTextView = null;
  }
}
