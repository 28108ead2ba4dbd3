/*
 * Binds the view with id pager from the activity's layout into its mPager field, failing through
 * findRequiredView when the layout lacks it, and sets that field back to null on unbind so the
 * activity stops holding the view.
 */
package com.codetroopers.transport.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.codetroopers.transport.tours.R;
import com.codetroopers.transport.ui.view.TravelDetailLoadMoreViewPager;

public class TravelsDetailActivity$$ViewBinder<T extends com.codetroopers.transport.ui.activity.TravelsDetailActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = finder.<TravelDetailLoadMoreViewPager>castView(view, R.id.pager, "field 'mPager'");
  }

  @Override
  public void unbind(T target) {
    target.mPager = null;
  }
}
