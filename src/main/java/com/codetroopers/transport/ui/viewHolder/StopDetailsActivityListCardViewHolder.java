/*
 * Holds the views of one card in the stop details list. The constructor binds the three annotated
 * fields through ButterKnife and hides the container of EMPTY cards. For SCHEDULE and REAL_TIME
 * cards it then looks up a grid, a container and an error text by type-specific ids. Both kinds
 * store these in the same three fields, so callers can fill either kind with the same code.
 */
package com.codetroopers.transport.ui.viewHolder;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.codetroopers.transport.entities.StopArea;
import com.codetroopers.transport.tours.R;
import com.codetroopers.transport.ui.layout.NavigateButtons;
import com.codetroopers.transport.ui.view.ExpandableHeightGridView;
import com.codetroopers.transport.ui.view.ExpandedListView;
import com.codetroopers.transport.ui.viewHolder.StopDetailsActivityListCardItem.CardType;

/**
 * View holder for the stop details list cards
 */
public class StopDetailsActivityListCardViewHolder extends RecyclerView.ViewHolder {

    public CardType type;

    @Nullable
    @Bind(R.id.card_container)
    public CardView cardContainer;

    @Nullable
    @Bind(R.id.stop_details_lines_gridView)
    public ExpandableHeightGridView gridView;

    @Nullable
    @Bind(R.id.stop_details_navigate_buttons)
    public NavigateButtons navigateButtons;

    /**
     * Set only for SCHEDULE and REAL_TIME cards, and null for the other types, as are the two
     * fields below.
     */
    public LinearLayout stopScheduleContainer;

    public TextView stopScheduleErrorTextView;

    public ExpandedListView stopScheduleGrid;

    public StopDetailsActivityListCardViewHolder(View itemView, CardType type, Context context, StopArea stopArea) {
        super(itemView);
        // Must run before the checks below, which read cardContainer.
        ButterKnife.bind(this, itemView);
        this.type = type;

        //We want to hide empty cards
        if (CardType.EMPTY.equals(type)) {
            // The container is optional, so nothing is hidden when the layout lacks it.
            if (cardContainer != null) {
                cardContainer.setVisibility(View.GONE);
            }
        }

        if (CardType.SCHEDULE.equals(type)) {
            stopScheduleGrid = ButterKnife.findById(itemView, R.id.stop_schedule_grid);
            stopScheduleContainer = ButterKnife.findById(itemView, R.id.stop_schedule_container);
            stopScheduleErrorTextView = ButterKnife.findById(itemView, R.id.stop_schedule_container_error_message);
        }

        if (CardType.REAL_TIME.equals(type)) {
            // Real-time cards fill the same schedule fields from their own ids.
            stopScheduleGrid = ButterKnife.findById(itemView, R.id.stop_realtime_container_grid);
            stopScheduleContainer = ButterKnife.findById(itemView, R.id.stop_realtime_container);
            stopScheduleErrorTextView = ButterKnife.findById(itemView, R.id.stop_realtime_container_error_message);
        }
    }

}
