/*
 * Looks up the detail fragment's header, stop name, favorite icon, list and action button in the
 * inflated source by id and assigns them to its fields. It also routes taps on the action button
 * to actionButtonClicked. bind runs the parent binder first, so the base fields are set before
 * these. unbind clears the same five fields after the parent clears its own.
 */
package com.codetroopers.transport.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.codetroopers.transport.tours.R;

public class MapStopDetailsFragment$$ViewBinder<T extends MapStopDetailsFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // findRequiredView throws when the id is absent from the source, and the quoted text names the
    // target field in that error.
    view = finder.findRequiredView(source, R.id.map_stops_fragment_detail_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.map_stops_fragment_detail_recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.map_stops_fragment_detail_header_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.map_stops_fragment_detail_header_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.map_stops_fragment_detail_stopName, "field 'infoStopName'");
    target.infoStopName = finder.castView(view, R.id.map_stops_fragment_detail_stopName, "field 'infoStopName'");
    view = finder.findRequiredView(source, R.id.map_stops_fragment_detail_favorite, "field 'imageFavorite'");
    target.imageFavorite = finder.castView(view, R.id.map_stops_fragment_detail_favorite, "field 'imageFavorite'");
    // The action button's description names both the field and the click method because one lookup
    // serves both the field and the listener.
    view = finder.findRequiredView(source, R.id.map_stops_fragment_detail_action_button, "field 'actionButton' and method 'actionButtonClicked'");
    target.actionButton = finder.castView(view, R.id.map_stops_fragment_detail_action_button, "field 'actionButton'");
    // The debouncing listener drops repeat taps in quick succession, so one tap posts the bus
    // events once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.actionButtonClicked();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    // Nulling the fields drops references to views of a destroyed layout.
    target.mRecyclerView = null;
    target.titleLayout = null;
    target.infoStopName = null;
    target.imageFavorite = null;
    target.actionButton = null;
  }
}
