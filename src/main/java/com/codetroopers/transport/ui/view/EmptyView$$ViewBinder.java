/*
 * Links an EmptyView's icon and text fields to views found by id in the source, failing if either
 * is missing. unbind sets both fields back to null.
 */
package com.codetroopers.transport.ui.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.codetroopers.transport.tours.R;

public class EmptyView$$ViewBinder<T extends EmptyView> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    target.icon = finder.castView((View) finder.findRequiredView(source, R.id.empty_view_icon, "field 'icon'"), R.id.empty_view_icon, "field 'icon'");
    target.textView = finder.castView((View) finder.findRequiredView(source, R.id.empty_view_text, "field 'textView'"), R.id.empty_view_text, "field 'textView'");
  }

  @Override public void unbind(T target) {
    target.icon = null;
    target.textView = null;
  }
}
