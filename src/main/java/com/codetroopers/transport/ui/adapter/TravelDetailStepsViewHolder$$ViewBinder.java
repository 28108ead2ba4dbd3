/*
 * Butter Knife view binder for TravelDetailStepsViewHolder. bind looks up each required view by id
 * in the source and stores it in the matching holder field. unbind sets the same fields back to
 * null. ButterKnife.bind in the holder's constructor reaches this class, so every id listed here
 * must exist in the inflated row layout.
 */
package com.codetroopers.transport.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.codetroopers.transport.tours.R;

public class TravelDetailStepsViewHolder$$ViewBinder<T extends TravelDetailStepsViewHolder> implements ViewBinder<T> {

	/**
	 * Binds each annotated field of the holder to its view in the source.
	 */
	@Override
	public void bind(Finder finder, T target, Object source) {
		// findRequiredView reports an error naming the field when the id is missing, and castView
		// converts the view to the field's declared type, reporting the field when it does not
		// match.
		target.lineCode = finder.castView((View) finder.findRequiredView(source, R.id.display_commute_details_list_item_lineCode, "field 'lineCode'"), R.id.display_commute_details_list_item_lineCode, "field 'lineCode'");
		target.lineCommuteMode = finder.castView((View) finder.findRequiredView(source, R.id.display_commute_details_list_item_commute_mode_icon, "field 'lineCommuteMode'"), R.id.display_commute_details_list_item_commute_mode_icon, "field 'lineCommuteMode'");
		target.lineName = finder.castView((View) finder.findRequiredView(source, R.id.display_commute_details_list_item_lineName, "field 'lineName'"), R.id.display_commute_details_list_item_lineName, "field 'lineName'");
		target.duration = finder.castView((View) finder.findRequiredView(source, R.id.display_commute_details_list_item_duration, "field 'duration'"), R.id.display_commute_details_list_item_duration, "field 'duration'");
		target.departureTime = finder.castView((View) finder.findRequiredView(source, R.id.display_commute_details_list_item_departureTime, "field 'departureTime'"), R.id.display_commute_details_list_item_departureTime, "field 'departureTime'");
		target.departureStopName = finder.castView((View) finder.findRequiredView(source, R.id.display_commute_details_list_item_departureStopName, "field 'departureStopName'"), R.id.display_commute_details_list_item_departureStopName, "field 'departureStopName'");
		target.alertLayout = finder.castView((View) finder.findRequiredView(source, R.id.display_commute_details_list_item_alert_layout, "field 'alertLayout'"), R.id.display_commute_details_list_item_alert_layout, "field 'alertLayout'");
		target.gridLayout = finder.castView((View) finder.findRequiredView(source, R.id.display_commute_details_list_item_grid_details, "field 'gridLayout'"), R.id.display_commute_details_list_item_grid_details, "field 'gridLayout'");
		target.textViewwalk = finder.castView((View) finder.findRequiredView(source, R.id.display_commute_details_list_item_walk_detail, "field 'textViewwalk'"), R.id.display_commute_details_list_item_walk_detail, "field 'textViewwalk'");
		// viewFirstBar is declared as a plain View, so no cast is needed.
		target.viewFirstBar = finder.findRequiredView(source, R.id.display_commute_details_list_item_first_bar, "field 'viewFirstBar'");

	}

	/**
	 * Clears the views bound to the holder.
	 */
	@Override
	public void unbind(T target) {
		// Clears exactly the ten fields that bind assigns.
		target.lineCode = null;
		target.lineCommuteMode = null;
		target.lineName = null;
		target.duration = null;
		target.departureTime = null;
		target.departureStopName = null;
		target.alertLayout = null;
		target.gridLayout = null;
		target.textViewwalk = null;
		target.viewFirstBar = null;
	}

}
