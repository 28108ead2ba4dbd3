/*
 * Binds the five view fields of RealTimeFragment by id, after the base fragment's binder has bound
 * its own fields, and wires the floating action button to onClickFab. The click goes through
 * DebouncingOnClickListener, which ignores repeat clicks that come in quick succession, so a burst
 * of taps on the button results in one onClickFab call.
 */
package com.codetroopers.transport.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.codetroopers.transport.tours.R;

public class RealTimeFragment$$ViewBinder<T extends RealTimeFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    // Calls super first, so the base-class fields are set before these ones.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.real_time_fragment_recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.real_time_fragment_recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.real_time_fragment_swipe_container, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.real_time_fragment_swipe_container, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.real_time_fragment_empty_view, "field 'emptyViewLayout'");
    target.emptyViewLayout = finder.castView(view, R.id.real_time_fragment_empty_view, "field 'emptyViewLayout'");
    view = finder.findRequiredView(source, R.id.coordinatorLayout, "field 'coordinatorLayout'");
    target.coordinatorLayout = finder.castView(view, R.id.coordinatorLayout, "field 'coordinatorLayout'");
    // The description names both the field and the method, because this one view backs both of
    // them.
    view = finder.findRequiredView(source, R.id.real_time_fragment_fab, "field 'floatingActionButton' and method 'onClickFab'");
    target.floatingActionButton = finder.castView(view, R.id.real_time_fragment_fab, "field 'floatingActionButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickFab();
      }
    });
  }

  /**
   * Clears the base fields first, then these. The click listener set on the button stays on the
   * view.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.emptyViewLayout = null;
    target.coordinatorLayout = null;
    target.floatingActionButton = null;

  }
}
