/*
 * Binds TravelDetailMapFragment after the base binder runs. bind looks up the required map view by
 * id, casts it into mapView, and reads the primary and accent colors from the context's resources.
 * unbind clears only mapView; the two color ints stay as plain values.
 */
package com.codetroopers.transport.ui.fragment;

import android.content.Context;
import android.content.res.Resources;

import butterknife.ButterKnife.Finder;

import com.codetroopers.transport.tours.R;

public class TravelDetailMapFragment$$ViewBinder<T extends com.codetroopers.transport.ui.fragment.TravelDetailMapFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(Finder finder, T target, Object source) {
    super.bind(finder, target, source);
    // The field name in the message lets a missing id be reported against mapView.
    target.mapView = finder.castView(finder.findRequiredView(source, R.id.display_travel_activity_mapview, "field 'mapView'"), R.id.display_travel_activity_mapview, "field 'mapView'");
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.primaryColor = res.getColor(R.color.primary);
    target.accentColor = res.getColor(R.color.accent);
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.mapView = null;

  }
}
