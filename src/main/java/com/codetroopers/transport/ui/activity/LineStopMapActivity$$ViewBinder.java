/*
 * Sets the activity's primaryColor from the primary color resource, read through the Context the
 * finder takes from the binding source; unbind has nothing to release because no view references
 * are kept.
 */
package com.codetroopers.transport.ui.activity;

import android.content.res.Resources;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.codetroopers.transport.tours.R;

public class LineStopMapActivity$$ViewBinder<T extends LineStopMapActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    Resources res = finder.getContext(source).getResources();
    target.primaryColor = res.getColor(R.color.primary);
  }

  @Override public void unbind(T target) {
  }
}
