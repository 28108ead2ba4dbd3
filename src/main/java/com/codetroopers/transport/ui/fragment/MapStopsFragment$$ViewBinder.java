/*
 * Finds each bound view of a MapStopsFragment in the given source by resource id, casts it into
 * the matching field, and routes clicks on both floating action buttons to the fragment's
 * onFabClicked. bind lets the parent binder fill the base fragment's fields first. unbind clears
 * the same five fields after the parent has cleared its own. Each description string names the
 * field (and method), so a missing required view reports which binding failed.
 */
package com.codetroopers.transport.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.codetroopers.transport.tours.R;

public class MapStopsFragment$$ViewBinder<T extends MapStopsFragment> extends BaseFragment$$ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.appbar, "field 'appBarLayout'");
        target.appBarLayout = finder.castView(view, R.id.appbar, "field 'appBarLayout'");
        view = finder.findRequiredView(source, R.id.map_stops_fragment_mapview, "field 'mapView'");
        target.mapView = finder.castView(view, R.id.map_stops_fragment_mapview, "field 'mapView'");
        view = finder.findRequiredView(source, R.id.map_stops_fragment_slidingLayout, "field 'slidingPanel'");
        target.slidingPanel = finder.castView(view, R.id.map_stops_fragment_slidingLayout, "field 'slidingPanel'");
        // One lookup serves both the field and the click listener, so the description names both.
        view = finder.findRequiredView(source, R.id.map_stops_fab, "field 'fab' and method 'onFabClicked'");
        target.fab = finder.castView(view, R.id.map_stops_fab, "field 'fab'");
        // The debouncing listener drops rapid repeated clicks, so one tap posts the fragment's
        // events only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onFabClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.map_stops_mainfab, "field 'mainFab' and method 'onFabClicked'");
        target.mainFab = finder.castView(view, R.id.map_stops_mainfab, "field 'mainFab'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onFabClicked();
            }
        });
    }

    /**
     * Nulling every view field stops the fragment from holding views after they are unbound; code
     * that touches mapView after this point must check for null.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

        target.appBarLayout = null;
        target.mapView = null;
        target.slidingPanel = null;
        target.fab = null;
        target.mainFab = null;
    }
}
