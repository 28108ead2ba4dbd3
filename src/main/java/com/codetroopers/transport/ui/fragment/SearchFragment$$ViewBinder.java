/*
 * Connects SearchFragment's view fields to the inflated layout and wires its click handlers. bind
 * looks up each id under source through the Finder, casts the view to the field's declared type
 * and stores it. Four views also get a debounced listener that calls selectDate, selectTime,
 * onClickSearchAction or onClickInverse on the fragment. unbind clears the same thirteen fields.
 * BaseFragment's binder runs first in both directions.
 */
package com.codetroopers.transport.ui.fragment;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.codetroopers.transport.tours.R;

public class SearchFragment$$ViewBinder<T extends com.codetroopers.transport.ui.fragment.SearchFragment> extends com.codetroopers.transport.ui.fragment.BaseFragment$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    // The parent binder runs first, so whatever BaseFragment binds is in place before these
    // fields.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every one of
    // these ids must exist in the layout the fragment inflates. castView then checks that the view
    // fits the field's type.
    view = finder.findRequiredView(source, R.id.search_arrivalAutocomplete, "field 'searchStopText2'");
    target.searchStopText2 = finder.castView(view, R.id.search_arrivalAutocomplete, "field 'searchStopText2'");
    view = finder.findRequiredView(source, R.id.search_departureAutocomplete, "field 'searchStopText1'");
    target.searchStopText1 = finder.castView(view, R.id.search_departureAutocomplete, "field 'searchStopText1'");
    view = finder.findRequiredView(source, R.id.search_date, "field 'dateTextView' and method 'selectDate'");
    target.dateTextView = finder.castView(view, R.id.search_date, "field 'dateTextView'");
    // DebouncingOnClickListener drops a click that arrives right after one it has already handled,
    // so a double tap runs selectDate once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectDate();
      }
    });
    view = finder.findRequiredView(source, R.id.search_time, "field 'timeTextView' and method 'selectTime'");
    target.timeTextView = finder.castView(view, R.id.search_time, "field 'timeTextView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectTime();
      }
    });
    // This view both fills searchButton and triggers onClickSearchAction, which repeats its own
    // check that both stops are set.
    view = finder.findRequiredView(source, R.id.search_button_search, "field 'searchButton' and method 'onClickSearchAction'");
    target.searchButton = finder.castView(view, R.id.search_button_search, "field 'searchButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSearchAction();
      }
    });
    // The radio group gets no listener here; SearchFragment attaches its checked-change listener
    // in initSwitchDepartureArrival.
    view = finder.findRequiredView(source, R.id.search_radio_group_departureArrivalTime, "field 'departureArrivalRadioGroup'");
    target.departureArrivalRadioGroup = finder.castView(view, R.id.search_radio_group_departureArrivalTime, "field 'departureArrivalRadioGroup'");
    view = finder.findRequiredView(source, R.id.search_main_layout, "field 'fieldLayout'");
    target.fieldLayout = finder.castView(view, R.id.search_main_layout, "field 'fieldLayout'");
    view = finder.findRequiredView(source, R.id.search_inverse, "field 'inverseIcon' and method 'onClickInverse'");
    // There is no cast here because the field is declared as a plain View.
    target.inverseIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickInverse();
      }
    });
    view = finder.findRequiredView(source, R.id.last_searches_list_view, "field 'lastSearchListView'");
    target.lastSearchListView = finder.castView(view, R.id.last_searches_list_view, "field 'lastSearchListView'");
    view = finder.findRequiredView(source, R.id.last_searches, "field 'lastSearchTextView'");
    target.lastSearchTextView = finder.castView(view, R.id.last_searches, "field 'lastSearchTextView'");
    view = finder.findRequiredView(source, R.id.scheduled_travel_list_view, "field 'scheduledTravelListView'");
    target.scheduledTravelListView = finder.castView(view, R.id.scheduled_travel_list_view, "field 'scheduledTravelListView'");
    view = finder.findRequiredView(source, R.id.scheduled_travel_title, "field 'scheduledTravelTextView'");
    target.scheduledTravelTextView = finder.castView(view, R.id.scheduled_travel_title, "field 'scheduledTravelTextView'");
    view = finder.findRequiredView(source, R.id.search_fragment_nested_scroll_view, "field 'nestedScrollView'");
    target.nestedScrollView = finder.castView(view, R.id.search_fragment_nested_scroll_view, "field 'nestedScrollView'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields stops the fragment from holding views after they are destroyed; any code
    // that reads them after unbind sees null.
    super.unbind(target);

    target.searchStopText2 = null;
    target.searchStopText1 = null;
    target.dateTextView = null;
    target.timeTextView = null;
    target.searchButton = null;
    target.departureArrivalRadioGroup = null;
    target.fieldLayout = null;
    target.inverseIcon = null;
    target.lastSearchListView = null;
    target.lastSearchTextView = null;
    target.scheduledTravelListView = null;
    target.scheduledTravelTextView = null;
    target.nestedScrollView = null;
  }
}
