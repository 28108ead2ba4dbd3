/*
 * Looks up the fragment's six view fields in an inflated layout and later clears them. bind first
 * runs the parent binder for the fields declared on BaseFragment. It then finds each view by
 * resource id in source, casts it to the field's type and assigns it on target. unbind likewise
 * lets the parent clear its fields first, then sets these six back to null.
 */
package com.codetroopers.transport.ui.fragment;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.codetroopers.transport.tours.R;
import com.codetroopers.transport.ui.view.ErrorView;

/**
 * A class calling findViewById() on a view object.
 */
public class TravelDetailFragment$$ViewBinder<T extends TravelDetailFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The quoted text names the field in the error raised when no view carries this id, and
    // castView uses it again if the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.loading_animation_layout, "field 'loadingFrameLayout'");
    target.loadingFrameLayout = finder.castView(view, R.id.loading_animation_layout, "field 'loadingFrameLayout'");
    view = finder.findRequiredView(source, R.id.loading_animation_layout_text, "field 'loadingFrameLayoutTextView'");
    target.loadingFrameLayoutTextView = finder.castView(view, R.id.loading_animation_layout_text, "field 'loadingFrameLayoutTextView'");
    view = finder.findRequiredView(source, R.id.loading_animation_layout_image, "field 'loadingFrameLayoutImageView'");
    target.loadingFrameLayoutImageView = finder.castView(view, R.id.loading_animation_layout_image, "field 'loadingFrameLayoutImageView'");
    view = finder.findRequiredView(source, R.id.display_travel_activity_error, "field 'errorView'");
    target.errorView = finder.castView(view, R.id.display_travel_activity_error, "field 'errorView'");
    view = finder.findRequiredView(source, R.id.display_travel_activity_container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.display_travel_activity_container, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.display_travel_activity_tabs, "field 'mTabs'");
    target.mTabs = finder.castView(view, R.id.display_travel_activity_tabs, "field 'mTabs'");
  }

  /**
   * After this runs, each of these fields reads null, so fragment code must not touch them until
   * bind is called again.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.loadingFrameLayout = null;
    target.loadingFrameLayoutTextView = null;
    target.loadingFrameLayoutImageView = null;
    target.errorView = null;
    target.mContainer = null;
    target.mTabs = null;
  }
}
