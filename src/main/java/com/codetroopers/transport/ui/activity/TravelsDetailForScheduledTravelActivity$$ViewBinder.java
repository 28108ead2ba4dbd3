/*
 * Binds the TabLayout with id display_travel_activity_tabs into the activity's mTabs field,
 * failing through findRequiredView when the layout lacks it, and sets the field back to null on
 * unbind so the view is no longer held.
 */
package com.codetroopers.transport.ui.activity;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.codetroopers.transport.tours.R;

public class TravelsDetailForScheduledTravelActivity$$ViewBinder<T extends com.codetroopers.transport.ui.activity.TravelsDetailForScheduledTravelActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.display_travel_activity_tabs, "field 'mTabs'");
    target.mTabs = finder.<TabLayout>castView(view, R.id.display_travel_activity_tabs, "field 'mTabs'");
  }

  @Override
  public void unbind(T target) {
    target.mTabs = null;
  }
}
