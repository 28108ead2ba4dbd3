/*
 * Binds the date and message text views of one disruption row, failing with an error that names
 * the field if either id is missing from the source, and clears both references in unbind.
 */
package com.codetroopers.transport.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.codetroopers.transport.tours.R;

public class LineCursorAdapter$DisruptionDetailAdapter$ViewHolder$$ViewBinder<T extends LineCursorAdapter.DisruptionDetailAdapter.ViewHolder> implements ViewBinder<T> {
    @Override public void bind(Finder finder, T target, Object source) {
      View view;
      // The last argument only names the field in the error raised when the view is absent or
      // cannot be cast to the field type.
      view = finder.findRequiredView(source, R.id.disruptions_list_item_alert_list_item_date, "field 'dateTextView'");
      target.dateTextView = finder.castView(view, R.id.disruptions_list_item_alert_list_item_date, "field 'dateTextView'");
      view = finder.findRequiredView(source, R.id.disruptions_list_item_alert_list_item_message, "field 'messageTextView'");
      target.messageTextView = finder.castView(view, R.id.disruptions_list_item_alert_list_item_message, "field 'messageTextView'");
    }

    @Override public void unbind(T target) {
      target.dateTextView = null;
      target.messageTextView = null;
    }
  }
