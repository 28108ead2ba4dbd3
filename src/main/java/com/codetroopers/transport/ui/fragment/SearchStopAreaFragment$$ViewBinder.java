/*
 * Binds the fragment's list view with ButterKnife after the base fragment's bindings. unbind
 * clears that reference so the fragment no longer holds the view.
 */
package com.codetroopers.transport.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.codetroopers.transport.tours.R;

public class SearchStopAreaFragment$$ViewBinder<T extends com.codetroopers.transport.ui.fragment.SearchStopAreaFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The quoted field name only labels the failure raised when the layout has no view with this
    // id.
    view = finder.findRequiredView(source, R.id.search_stop_area_fragment_list, "field 'stopAreaListView'");
    target.stopAreaListView = finder.castView(view, R.id.search_stop_area_fragment_list, "field 'stopAreaListView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.stopAreaListView = null;
  }
}
