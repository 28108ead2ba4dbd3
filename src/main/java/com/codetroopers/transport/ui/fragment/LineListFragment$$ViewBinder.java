/*
 * Attaches the list view of a LineListFragment's layout to its linesListView field after the base
 * fragment's views are bound, and clears that field again on unbind.
 */
package com.codetroopers.transport.ui.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;

import com.codetroopers.transport.tours.R;

public class LineListFragment$$ViewBinder<T extends com.codetroopers.transport.ui.fragment.LineListFragment> extends com.codetroopers.transport.ui.fragment.BaseFragment$$ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // A required lookup by id; the quoted text names the field that is reported if the view is
    // absent from the layout.
    view = finder.findRequiredView(source, R.id.line_list_fragment_list_view, "field 'linesListView'");
    target.linesListView = finder.castView(view, R.id.line_list_fragment_list_view, "field 'linesListView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Dropping the reference means the fragment no longer holds the list view once its view is
    // torn down.
    target.linesListView = null;
  }
}
