/*
 * Connects an ErrorView to its layout. bind finds the message, the details text, the show-details
 * link and the icon by id, and each one is required. It hooks clicks on the link to
 * onClickMoreInformation and clicks on the refresh button to onClickRefresh. The refresh button is
 * looked up only to attach its listener and is kept in no field, so unbind clears just the four
 * view fields.
 */
package com.codetroopers.transport.ui.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.codetroopers.transport.tours.R;

public class ErrorView$$ViewBinder<T extends ErrorView> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    target.errorTextView = finder.castView((View) finder.findRequiredView(source, R.id.error_layout_textview, "field 'errorTextView'"), R.id.error_layout_textview, "field 'errorTextView'");
    target.errorTextViewMoreInformation = finder.castView((View) finder.findRequiredView(source, R.id.error_layout_textview_more_information, "field 'errorTextViewMoreInformation'"), R.id.error_layout_textview_more_information, "field 'errorTextViewMoreInformation'");
    View view;
    // One lookup serves both the field and the click handler, so the description names both in any
    // missing-view error.
    view = finder.findRequiredView(source, R.id.error_layout_textview_show_more_information, "field 'errorTextViewShowMoreInformation' and method 'onClickMoreInformation'");
    target.errorTextViewShowMoreInformation = finder.castView(view, R.id.error_layout_textview_show_more_information, "field 'errorTextViewShowMoreInformation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickMoreInformation();
      }
    });
    target.errorIcon = finder.castView((View) finder.findRequiredView(source, R.id.error_layout_icon, "field 'errorIcon'"), R.id.error_layout_icon, "field 'errorIcon'");
    // Reuses the local variable for a view that gets a listener but no field.
    view = finder.findRequiredView(source, R.id.error_layout_refresh_button, "method 'onClickRefresh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickRefresh();
      }
    });
  }

  @Override public void unbind(T target) {
    target.errorTextView = null;
    target.errorTextViewMoreInformation = null;
    target.errorTextViewShowMoreInformation = null;
    target.errorIcon = null;
  }
}
