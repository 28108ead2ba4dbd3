/*
 * Binds the summary screen's five views onto the activity's fields through Butter Knife, and
 * clears them again. bind looks each view up by its resource id in the source and casts it to the
 * field's type. unbind sets every field back to null, so the activity no longer holds the views.
 */
package com.codetroopers.transport.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.codetroopers.transport.tours.R;

public class TravelsSummaryActivity$$ViewBinder<T extends TravelsSummaryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails on a missing id instead of returning null, and the quoted field name
    // goes into that failure message, so a layout without any one of these ids stops binding.
    view = finder.findRequiredView(source, R.id.loading_animation_layout, "field 'loadingFrameLayout'");
    target.loadingFrameLayout = finder.castView(view, R.id.loading_animation_layout, "field 'loadingFrameLayout'");
    view = finder.findRequiredView(source, R.id.travels_summary_activity_list, "field 'pullToRefreshTravelsSummaryListView'");
    target.pullToRefreshTravelsSummaryListView = finder.castView(view, R.id.travels_summary_activity_list, "field 'pullToRefreshTravelsSummaryListView'");
    view = finder.findRequiredView(source, R.id.travels_summary_activity_walk_travel, "field 'walkTravelLayout'");
    target.walkTravelLayout = finder.castView(view, R.id.travels_summary_activity_walk_travel, "field 'walkTravelLayout'");
    view = finder.findRequiredView(source, R.id.travels_summary_activity_empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.travels_summary_activity_empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.travels_summary_activity_error, "field 'errorView'");
    target.errorView = finder.castView(view, R.id.travels_summary_activity_error, "field 'errorView'");
  }

  @Override public void unbind(T target) {
    target.loadingFrameLayout = null;
    target.pullToRefreshTravelsSummaryListView = null;
    target.walkTravelLayout = null;
    target.emptyView = null;
    target.errorView = null;
  }
}
