/*
 * Wires a WalkTravelLayout to its inflated views. bind looks up the duration text and the hide
 * icon by id, and fails if either is absent. It attaches a click on the icon that calls hide, and
 * loads the secondary text colour from resources. unbind clears only the two view fields; the
 * colour value and the click listener remain.
 */
package com.codetroopers.transport.ui.layout;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.codetroopers.transport.tours.R;

public class WalkTravelLayout$$ViewBinder<T extends WalkTravelLayout> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    target.durationTextView = finder.castView((View) finder.findRequiredView(source, R.id.travels_summary_avtivity_walk_duration, "field 'durationTextView'"), R.id.travels_summary_avtivity_walk_duration, "field 'durationTextView'");
    View view;
    view = finder.findRequiredView(source, R.id.travels_summary_activity_walk_item_hide, "field 'closeImageView' and method 'hide'");
    target.closeImageView = finder.castView(view, R.id.travels_summary_activity_walk_item_hide, "field 'closeImageView'");
    // The debouncing listener ignores repeated taps that arrive in quick succession, so a burst of
    // taps calls hide once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.hide();
      }
    });
    target.secondaryTextColor = finder.getContext(source).getResources().getColor(R.color.secondaryText);
  }

  @Override public void unbind(T target) {
    target.durationTextView = null;
    target.closeImageView = null;
  }
}
