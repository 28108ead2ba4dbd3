/*
 * Fills the ten view fields of one travel-list row holder from its inflated row view, and clears
 * them on unbind. The holder's constructor calls ButterKnife.bind, which reaches bind here. The
 * adapter then reads these fields each time it fills the row.
 */
package com.codetroopers.transport.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.codetroopers.transport.tours.R;

public class TravelsSummaryActivity$ViewHolder$$ViewBinder<T extends TravelsSummaryActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so the row layout must contain all ten ids. castView converts each
    // view to the holder field's declared type, such as TextView for the station, time, duration
    // and alert fields.
    view = finder.findRequiredView(source, R.id.travels_summary_activity_list_item_start_station, "field 'departureStationTextView'");
    target.departureStationTextView = finder.castView(view, R.id.travels_summary_activity_list_item_start_station, "field 'departureStationTextView'");
    view = finder.findRequiredView(source, R.id.travels_summary_activity_list_item_start_time, "field 'departureTimeTextView'");
    target.departureTimeTextView = finder.castView(view, R.id.travels_summary_activity_list_item_start_time, "field 'departureTimeTextView'");
    view = finder.findRequiredView(source, R.id.travels_summary_activity_list_item_stop_station, "field 'arrivalStationTextView'");
    target.arrivalStationTextView = finder.castView(view, R.id.travels_summary_activity_list_item_stop_station, "field 'arrivalStationTextView'");
    view = finder.findRequiredView(source, R.id.travels_summary_activity_list_item_stop_time, "field 'arrivalTimeTextView'");
    target.arrivalTimeTextView = finder.castView(view, R.id.travels_summary_activity_list_item_stop_time, "field 'arrivalTimeTextView'");
    view = finder.findRequiredView(source, R.id.travels_summary_activity_list_item_duration, "field 'durationTextView'");
    target.durationTextView = finder.castView(view, R.id.travels_summary_activity_list_item_duration, "field 'durationTextView'");
    view = finder.findRequiredView(source, R.id.travels_summary_activity_list_item_alert, "field 'alertTextView'");
    target.alertTextView = finder.castView(view, R.id.travels_summary_activity_list_item_alert, "field 'alertTextView'");
    // The alert layout is bound apart from its text view because the adapter hides the whole
    // layout when a travel has no alert text.
    view = finder.findRequiredView(source, R.id.travels_summary_activity_list_item_alert_layout, "field 'alertLinearLayout'");
    target.alertLinearLayout = finder.castView(view, R.id.travels_summary_activity_list_item_alert_layout, "field 'alertLinearLayout'");
    // This is the container that the adapter empties on every getView call and refills with one
    // line badge or mode icon per commute.
    view = finder.findRequiredView(source, R.id.travels_summary_activity_list_item_correspondanceLayout, "field 'correspondanceLayout'");
    target.correspondanceLayout = finder.castView(view, R.id.travels_summary_activity_list_item_correspondanceLayout, "field 'correspondanceLayout'");
    view = finder.findRequiredView(source, R.id.travels_summary_activity_list_item_HorizontalScrollView, "field 'horizontalScrollView'");
    target.horizontalScrollView = finder.castView(view, R.id.travels_summary_activity_list_item_HorizontalScrollView, "field 'horizontalScrollView'");
    // The card gets a click listener and the horizontal scroll view gets a touch listener; both
    // open the travel's detail screen.
    view = finder.findRequiredView(source, R.id.travels_summary_activity_list_item_cardView, "field 'cardView'");
    target.cardView = finder.castView(view, R.id.travels_summary_activity_list_item_cardView, "field 'cardView'");
  }

  /**
   * Clearing the fields drops the row's view references, so the holder must not be read again
   * until it is bound again.
   */
  @Override public void unbind(T target) {
    target.departureStationTextView = null;
    target.departureTimeTextView = null;
    target.arrivalStationTextView = null;
    target.arrivalTimeTextView = null;
    target.durationTextView = null;
    target.alertTextView = null;
    target.alertLinearLayout = null;
    target.correspondanceLayout = null;
    target.horizontalScrollView = null;
    target.cardView = null;
  }
}
