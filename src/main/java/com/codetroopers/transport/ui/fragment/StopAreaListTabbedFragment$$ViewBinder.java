/*
 * Binds the tabbed fragment's pager and tab indicator to its fields after the base class bindings.
 * unbind clears both after the base class does.
 */
package com.codetroopers.transport.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.codetroopers.transport.tours.R;

public class StopAreaListTabbedFragment$$ViewBinder<T extends StopAreaListTabbedFragment>
        extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // Both views are required; if the layout lacks either id, bind fails with the given field
    // description.
    view = finder.findRequiredView(source, R.id.stop_list_fragment_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.stop_list_fragment_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.stop_list_fragment_pager_indicator, "field 'tabPageIndicator'");
    target.tabPageIndicator = finder.castView(view, R.id.stop_list_fragment_pager_indicator, "field 'tabPageIndicator'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.viewPager = null;
    target.tabPageIndicator = null;
  }
}
