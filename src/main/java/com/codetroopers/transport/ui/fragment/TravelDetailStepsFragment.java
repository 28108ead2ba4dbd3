/*
 * Lists the steps of one travel. newInstance stores the travel as JSON in the arguments.
 * onViewCreated parses it, shows its duration in a raised header and hands the commutes to
 * TravelDetailStepsAdapter. It then appends a footer with the arrival time and stop name of the
 * last commute. Without arguments the views are left empty.
 */
package com.codetroopers.transport.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.codetroopers.transport.application.Application;
import com.codetroopers.transport.entities.Travel;
import com.codetroopers.transport.tours.R;
import com.codetroopers.transport.ui.adapter.TravelDetailStepsAdapter;

public class TravelDetailStepsFragment extends BaseFragment {

	/**
	 * This key differs from the map fragment's, so arguments must come from this class's own
	 * newInstance.
	 */
	public static final String BUNDLE_KEY_TRAVEL = "TravelInViewPagerDetailsFragment:travel";

	@Bind(R.id.display_travel_activity_list)
	ListView commuteListView;

	@Bind(R.id.travel_duration_layout)
	LinearLayout travelDurationLayout;
	@Bind(R.id.travel_duration_layout_duration)
	TextView travelDurationTextView;

	@Override
	protected int getItemTitle() {
		return R.string.app_name;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return inflater.inflate(R.layout.travel_detail_steps_fragment, container, false);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		Application.injector().inject(this);

		Bundle bundle = getArguments();
		if (bundle != null) {

			Travel travel = Travel.fromJson(bundle.getString(BUNDLE_KEY_TRAVEL));

			// Elevation is given in pixels and has no effect on platforms before Lollipop.
			ViewCompat.setElevation(travelDurationLayout, 12);

			travelDurationTextView.setText(travel.duration);

			TravelDetailStepsAdapter travelDetailsAdapter = new TravelDetailStepsAdapter(getActivity(), travel.commutes);
			commuteListView.setAdapter(travelDetailsAdapter);

			View footerView = getActivity().getLayoutInflater().inflate(R.layout.travel_detail_steps_list_item_footer, null);
			// The count check keeps a repeated call on the same list from stacking a second
			// footer.
			if (commuteListView.getFooterViewsCount() == 0) {
				// The commute list must not be empty: with three commutes lastIndex is 2, while an
				// empty list gives -1 and get throws.
				int lastIndex = travel.commutes.size() - 1;
				TextView arrivalTimeTextView = ButterKnife.findById(footerView, R.id.display_commute_details_list_footer_arrivalTime);
				arrivalTimeTextView.setText(travel.commutes.get(lastIndex).to.time);
				TextView arrivalStationTextView = ButterKnife.findById(footerView, R.id.display_commute_details_list_footer_arrivalStopName);
				arrivalStationTextView.setText(travel.commutes.get(lastIndex).to.getNameWithoutCity());
				commuteListView.addFooterView(footerView);
			}

		}

	}

	/**
	 * Serializes the travel under BUNDLE_KEY_TRAVEL; onViewCreated parses it back with
	 * Travel.fromJson.
	 */
	public static Fragment newInstance(Travel travel) {
		TravelDetailStepsFragment fragment = new TravelDetailStepsFragment();

		Bundle bundle = new Bundle();
		bundle.putString(BUNDLE_KEY_TRAVEL, travel.toJson());

		fragment.setArguments(bundle);
		return fragment;
	}
}
