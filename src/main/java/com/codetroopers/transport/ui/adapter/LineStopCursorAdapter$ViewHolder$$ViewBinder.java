/*
 * Binds the stop indicator and stop name views of one line-stop row to
 * LineStopCursorAdapter.ViewHolder, failing with an error naming the field when either id is
 * missing, and clears both in unbind.
 */
package com.codetroopers.transport.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.codetroopers.transport.tours.R;

public class LineStopCursorAdapter$ViewHolder$$ViewBinder<T extends LineStopCursorAdapter.ViewHolder> implements ViewBinder<T> {
    @Override public void bind(Finder finder, T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.itemMetroPoint, "field 'stopStepView'");
      target.stopStepView = finder.castView(view, R.id.itemMetroPoint, "field 'stopStepView'");
      view = finder.findRequiredView(source, R.id.line_stop_list_item_item_name, "field 'lineName'");
      target.lineName = finder.castView(view, R.id.line_stop_list_item_item_name, "field 'lineName'");
    }

    @Override public void unbind(T target) {
      target.stopStepView = null;
      target.lineName = null;
    }
  }
