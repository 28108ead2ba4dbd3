/*
 * Shows the details of one stop area as RecyclerView cards, each built from a card item whose type
 * picks both the layout and how it is filled. getItemViewType passes the type's int value to
 * onCreateViewHolder, which maps it back to a CardType and inflates the matching layout.
 * onBindViewHolder then fills the holder according to that type. The lines serving the stop are
 * loaded once in the constructor through the injected database service, and they fill the
 * line-code grid, whose items open that line's stop list. Schedule and real-time cards show a grid
 * when their data has entries and an error text when it does not.
 */
package com.codetroopers.transport.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import com.codetroopers.transport.application.Application;
import com.codetroopers.transport.database.DatabaseService;
import com.codetroopers.transport.entities.Line;
import com.codetroopers.transport.entities.StopArea;
import com.codetroopers.transport.tours.R;
import com.codetroopers.transport.ui.activity.LineStopListActivity;
import com.codetroopers.transport.ui.viewHolder.StopDetailsActivityListCardItem;
import com.codetroopers.transport.ui.viewHolder.StopDetailsActivityListCardItem.CardType;
import com.codetroopers.transport.ui.viewHolder.StopDetailsActivityListCardViewHolder;
import com.codetroopers.transport.util.CollectionUtils;
import com.codetroopers.transport.util.ColorUtils;

import java.util.List;

import javax.inject.Inject;

/**
 * Display the details of a StopArea as a list of cards
 */
public class StopDetailRecyclerViewAdapter extends RecyclerView.Adapter<StopDetailsActivityListCardViewHolder> {

	/**
	 * Highest position animated so far. The test is strictly greater, so position 0 never fades
	 * in, and only scrolling down to new positions animates: binding 0, 1, 2 fades in 1 and 2, and
	 * binding 1 again later does not.
	 */
	private int lastPosition = 0;

	/**
	 * Card items in display order; each item's type selects the layout and its data feeds the
	 * schedule or real-time grid.
	 */
	private List<StopDetailsActivityListCardItem> mDataset;
	private StopArea stopArea;
	private Context context;
	@Inject
	DatabaseService databaseService;
	/**
	 * Lines serving the stop, read once in the constructor and shared by every LINE_CODE binding,
	 * so later database changes are not picked up.
	 */
	private List<Line> lines;

	// Provide a suitable constructor (depends on the kind of dataset)
	public StopDetailRecyclerViewAdapter(List<StopDetailsActivityListCardItem> myDataset, StopArea stopArea, Context context) {
		// Injection has to come first, because databaseService is only assigned by the injector
		// and the query below uses it.
		Application.injector().inject(this);
		mDataset = myDataset;
		this.stopArea = stopArea;
		this.context = context;
		lines = databaseService.findLinesByStopArea(stopArea._id);
	}

	/**
	 * Fades a card in only when its position is past every position already animated, then raises
	 * that mark to the new position.
	 */
	private void setAnimation(View viewToAnimate, int position) {
		// If the bound view wasn't previously displayed on screen, it's animated
		if (position > lastPosition) {
			Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
			viewToAnimate.startAnimation(animation);
			lastPosition = position;
		}
	}

	// Return the size of your dataset (invoked by the layout manager)
	@Override
	public int getItemCount() {
		return mDataset.size();
	}

	/**
	 * The returned int is turned back into a CardType by CardType.getByValue in
	 * onCreateViewHolder, so each card type needs its own value.
	 */
	@Override
	public int getItemViewType(int position) {
		return mDataset.get(position).type.value;
	}

	// Replace the contents of a view (invoked by the layout manager)
	@Override
	public void onBindViewHolder(final StopDetailsActivityListCardViewHolder holder, int i) {
		// Branches on the holder's type, fixed when the holder was created, not on the dataset
		// item. Each bind creates a new LineCodeAdapter and a new click listener.
		if (CardType.LINE_CODE.equals(holder.type)) {
			holder.gridView.setExpanded(true);
			//on call le constructeur de LineCodeAdapter
			holder.gridView.setAdapter(new LineCodeAdapter(context, lines));

			holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The cast relies on LineCodeAdapter returning the Line at each grid position.
					Line line = (Line) holder.gridView.getItemAtPosition(position);


					String lineId = line._id;
					String lineName = line.lineName;
					String lineCodeShort = line.lineCodeShort;

					String backgroundColor = line.lineColors.background;
					String textColor = line.lineColors.text;

					// The text colour is adjusted against the background before launch; the
					// background colour itself is not passed to the next screen.
					textColor = ColorUtils.replaceDefaultColor(textColor, backgroundColor);

					Intent i = LineStopListActivity.getStartIntent(parent.getContext(), lineId, lineCodeShort, lineName, textColor);
					parent.getContext().startActivity(i);
				}
			});
		}


		// The container is made visible in both branches, so a recycled holder always ends with
		// exactly one of the error text or the grid showing.
		if (CardType.SCHEDULE.equals(holder.type)) {
			List scheduleItemHolders = mDataset.get(i).data;
			if (CollectionUtils.isEmpty(scheduleItemHolders)) {
				holder.stopScheduleContainer.setVisibility(View.VISIBLE);
				holder.stopScheduleErrorTextView.setVisibility(View.VISIBLE);
				holder.stopScheduleGrid.setVisibility(View.GONE);
			} else {
				holder.stopScheduleContainer.setVisibility(View.VISIBLE);
				holder.stopScheduleErrorTextView.setVisibility(View.GONE);
				holder.stopScheduleGrid.setVisibility(View.VISIBLE);

				holder.stopScheduleGrid.setAdapter(new StopAreaScheduleAdapter(context, scheduleItemHolders));
			}
		}

		// Same layout logic as the schedule card, using the same view fields, but the grid gets a
		// StopAreaRealTimeAdapter.
		if (CardType.REAL_TIME.equals(holder.type)) {
			List realTimeItemHolders = mDataset.get(i).data;
			if (CollectionUtils.isEmpty(realTimeItemHolders)) {
				holder.stopScheduleContainer.setVisibility(View.VISIBLE);
				holder.stopScheduleErrorTextView.setVisibility(View.VISIBLE);
				holder.stopScheduleGrid.setVisibility(View.GONE);
			} else {
				holder.stopScheduleContainer.setVisibility(View.VISIBLE);
				holder.stopScheduleErrorTextView.setVisibility(View.GONE);
				holder.stopScheduleGrid.setVisibility(View.VISIBLE);

				holder.stopScheduleGrid.setAdapter(new StopAreaRealTimeAdapter(context, realTimeItemHolders));
			}
		}

		// Runs for every card type, including EMPTY, after the type-specific binding.
		setAnimation(holder.cardContainer, i);

	}

	// Create new views (invoked by the layout manager)
	@Override
	public StopDetailsActivityListCardViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
		// create a new view
		CardType type = CardType.getByValue(viewType);
		// If the type matches none of the four checks below, view stays null and is still passed
		// to the holder.
		View view = null;
		if (type == CardType.LINE_CODE) {
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.stop_details_activity_card_line_code_layout, parent, false);
		}
		if (type == CardType.SCHEDULE) {
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.stop_details_activity_card_schedule_layout, parent, false);
		}
		if (type == CardType.REAL_TIME) {
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.stop_details_activity_card_realtime_layout, parent, false);
		}
		if (type == CardType.EMPTY) {
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.stop_details_activity_card_empty_layout, parent, false);
		}

		// The holder gets the adapter's context and stop area, not the parent's context.
		return new StopDetailsActivityListCardViewHolder(view, type, context, stopArea);
	}
}
