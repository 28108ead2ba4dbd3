/*
 * Wires a StopDetailsActivity to its inflated layout. bind looks up four required views by id,
 * casts them into the activity's fields, attaches debounced click listeners to the two navigate
 * buttons that call back into the activity, and reads the primary colour from resources. unbind
 * clears the four view fields.
 */
package com.codetroopers.transport.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.codetroopers.transport.tours.R;

public class StopDetailsActivity$$ViewBinder<T extends StopDetailsActivity>
    implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports the given field description when the id is absent from the source,
    // so each of these ids must exist in the activity's content view.
    target.collapsingToolbar = finder.castView(
        view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'"),
            R.id.collapsing_toolbar, "field 'collapsingToolbar'");
    target.mRecyclerView = finder.castView(
        view = finder.findRequiredView(source, R.id.stop_details_recycler_view, "field 'mRecyclerView'"),
            R.id.stop_details_recycler_view, "field 'mRecyclerView'");
    target.mHeaderMapLayout = finder.castView(
        view = finder.findRequiredView(source, R.id.stop_details_map_content, "field 'mHeaderMapLayout'"),
            R.id.stop_details_map_content, "field 'mHeaderMapLayout'");
    target.floatingActionMenu = finder.castView(
        view = finder.findRequiredView(source, R.id.multiple_actions_down, "field 'floatingActionMenu'"),
            R.id.multiple_actions_down, "field 'floatingActionMenu'");
    view = finder.findRequiredView(source, R.id.navigateFromButton,
        "method 'navigateFromClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navigateFromClick();
      }
    });
    view = finder.findRequiredView(source, R.id.navigateToButton,
        "method 'navigateToClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navigateToClick();
      }
    });
    // The colour comes from the source's context resources rather than from a view, so unbind has
    // no view reference to drop for it.
    target.primaryColor = finder.getContext(source).getResources().getColor(R.color.primary);
  }

  @Override
  public void unbind(T target) {
    // Only the view references are cleared; primaryColor is a plain int, and the click listeners
    // stay attached to the views.
    target.collapsingToolbar = null;
    target.mRecyclerView = null;
    target.mHeaderMapLayout = null;
    target.floatingActionMenu = null;
  }
}
