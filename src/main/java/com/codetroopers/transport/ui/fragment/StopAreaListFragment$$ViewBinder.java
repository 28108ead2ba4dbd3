/*
 * Binds the stop list fragment's views. bind looks up the list and the empty view by id, assigns
 * them to the fragment's fields and sends list item clicks to onStopAreaSelected. unbind clears
 * both fields after the base class does.
 */
package com.codetroopers.transport.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife.Finder;

import com.codetroopers.transport.tours.R;

public class StopAreaListFragment$$ViewBinder<T extends StopAreaListFragment>
        extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails with the given description if the id is absent, so both views must
    // exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.stop_area_list_tabbed_fragment_list_view, "field 'stopAreaListView' and method 'onStopAreaSelected'");
    target.stopAreaListView = finder.castView(view, R.id.stop_area_list_tabbed_fragment_list_view, "field 'stopAreaListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> parent,
          View itemView,
          int position,
          long id
        ) {
          // Only the row position is passed on; the fragment reads the row from the list itself.
          target.onStopAreaSelected(position);
        }
      });
    view = finder.findRequiredView(source, R.id.stop_area_list_tabbed_fragment_empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.stop_area_list_tabbed_fragment_empty_view, "field 'emptyView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.stopAreaListView = null;
    target.emptyView = null;
  }
}
