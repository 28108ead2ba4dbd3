/*
 * Binds the stop list view of a LineStopListFragment and routes item clicks on it to the
 * fragment's onStopSelected method with the clicked position.
 */
package com.codetroopers.transport.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;

import com.codetroopers.transport.tours.R;

public class LineStopListFragment$$ViewBinder<T extends com.codetroopers.transport.ui.fragment.LineStopListFragment> extends com.codetroopers.transport.ui.fragment.BaseFragment$$ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // One lookup serves both the field and the click handler, which is why the message names both.
    view = finder.findRequiredView(source, R.id.line_stop_list_fragment_list_view, "field 'lineStopListView' and method 'onStopSelected'");
    target.lineStopListView = finder.castView(view, R.id.line_stop_list_fragment_list_view, "field 'lineStopListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> parent,
          View itemView,
          int position,
          long id
        ) {
          // Only the position is forwarded; the item view and row id are discarded.
          target.onStopSelected(position);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the field is cleared; the click listener stays on the view.
    target.lineStopListView = null;
  }
}
