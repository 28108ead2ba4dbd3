/*
 * Binds the duration text view of TravelsDetailWalkOnlyActivity: bind looks the view up by id in
 * the source and assigns it to the activity field, and unbind clears that field so the activity no
 * longer holds the view.
 */
package com.codetroopers.transport.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.codetroopers.transport.tours.R;

public class TravelsDetailWalkOnlyActivity$$ViewBinder<T extends TravelsDetailWalkOnlyActivity> implements ViewBinder<T> {
    @Override public void bind(Finder finder, T target, Object source) {
      View view;
      // findRequiredView fails with an error naming this field when the source has no view with
      // this id, so the layout must contain it.
      view = finder.findRequiredView(source, R.id.travel_duration_layout_duration, "field 'travelDurationTextView'");
      target.travelDurationTextView = finder.castView(view, R.id.travel_duration_layout_duration, "field 'travelDurationTextView'");
    }

    @Override public void unbind(T target) {
      target.travelDurationTextView = null;
    }
  }
