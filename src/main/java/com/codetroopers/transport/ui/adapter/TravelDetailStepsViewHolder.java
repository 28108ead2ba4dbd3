/*
 * Holds the views of one travel-step row so TravelDetailStepsAdapter can bind a commute without
 * looking each view up again. The constructor keeps the adapter and lets Butter Knife fill every
 * @Bind field from the row view.
 */
package com.codetroopers.transport.ui.adapter;

import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.codetroopers.transport.tours.R;

/**
 * ViewHolderPattern implementation for {@link TravelDetailStepsAdapter}
 */
class TravelDetailStepsViewHolder {
	/**
	 * Owning adapter, set once in the constructor.
	 */
	final TravelDetailStepsAdapter adapter;
	@Bind(R.id.display_commute_details_list_item_lineCode)
	TextView lineCode;
	@Bind(R.id.display_commute_details_list_item_commute_mode_icon)
	ImageView lineCommuteMode;
	@Bind(R.id.display_commute_details_list_item_lineName)
	TextView lineName;
	@Bind(R.id.display_commute_details_list_item_duration)
	TextView duration;
	@Bind(R.id.display_commute_details_list_item_departureTime)
	TextView departureTime;
	@Bind(R.id.display_commute_details_list_item_departureStopName)
	TextView departureStopName;
	@Bind(R.id.display_commute_details_list_item_alert_layout)
	LinearLayout alertLayout;
	@Bind(R.id.display_commute_details_list_item_grid_details)
	GridLayout gridLayout;
	@Bind(R.id.display_commute_details_list_item_walk_detail)
	TextView textViewwalk;
	@Bind(R.id.display_commute_details_list_item_first_bar)
	View viewFirstBar;

	TravelDetailStepsViewHolder(TravelDetailStepsAdapter adapter, View view) {
		this.adapter = adapter;
		// Fills every @Bind field through the generated binder. This must happen before getView
		// reads the fields, which is why it runs in the constructor.
		ButterKnife.bind(this, view);
	}
}
