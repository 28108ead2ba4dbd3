/*
 * Shows the user's saved real-time stops as cards in a RecyclerView, where each row is a String[]
 * loaded from the database and read by the RealTimeColumns index constants. Binding a card fills
 * its labels and ids, registers its holder with the fragment for later refreshes, and starts a
 * StopRealTimeAsyncTask that fetches that row's next departure times. Swipe and drag gestures
 * arrive through ItemTouchHelperAdapter. A swipe removes the row and offers undo, while a drag
 * swaps the two rows' saved order values and stores both. The row list is the same object the
 * fragment holds, so the fragment reads its size here and refills it in place.
 */
package com.codetroopers.transport.ui.fragment;

import android.support.design.widget.Snackbar;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.codetroopers.transport.tours.R;
import com.codetroopers.transport.ui.gesture.ItemTouchHelperAdapter;
import com.codetroopers.transport.util.LineNumberUtil;

import java.util.Collections;
import java.util.List;

import static com.codetroopers.transport.database.DatabaseService.RealTimeColumns.DIRECTION_ID;
import static com.codetroopers.transport.database.DatabaseService.RealTimeColumns.DIRECTION_NAME;
import static com.codetroopers.transport.database.DatabaseService.RealTimeColumns.LINE_CODE_SHORT;
import static com.codetroopers.transport.database.DatabaseService.RealTimeColumns.LINE_COLOR_BACKGROUND;
import static com.codetroopers.transport.database.DatabaseService.RealTimeColumns.LINE_COLOR_TEXT;
import static com.codetroopers.transport.database.DatabaseService.RealTimeColumns.REAL_TIME_ID;
import static com.codetroopers.transport.database.DatabaseService.RealTimeColumns.REAL_TIME_ORDER_INDEX;
import static com.codetroopers.transport.database.DatabaseService.RealTimeColumns.STOP_ID;
import static com.codetroopers.transport.database.DatabaseService.RealTimeColumns.STOP_NAME_NAME;

public class RealTimeCompleteRecyclerViewAdapter extends RecyclerView.Adapter<RealTimeCompleteViewHolder> implements ItemTouchHelperAdapter {

    /**
     * Owning fragment, which supplies the holder registry, the services, the coordinator layout
     * for snackbars and the empty-view update used below.
     */
    final RealTimeFragment fragment;
    /**
     * The same list object the fragment keeps as mRealTimeStopAreas, so removals, inserts and
     * swaps here change what the fragment sees, and the fragment's refill after adding a stop
     * changes what this adapter shows.
     */
    List<String[]> mValues;

    public RealTimeCompleteRecyclerViewAdapter(RealTimeFragment fragment, List<String[]> values) {
        this.fragment = fragment;
        mValues = values;
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    @Override
    public void onBindViewHolder(final RealTimeCompleteViewHolder holder, int position) {
        // Each row is a column array, and each RealTimeColumns constant gives the slot of one
        // field.
        String[] c = mValues.get(position);

        String lineCodeShort = c[LINE_CODE_SHORT.index];
        final String lineColorBg = c[LINE_COLOR_BACKGROUND.index];
        final String lineTextColor = c[LINE_COLOR_TEXT.index];

        holder.mStopNameTextView.setText(c[STOP_NAME_NAME.index]);
        holder.mLineDirectionTextView.setText(c[DIRECTION_NAME.index]);

        final String stopID = c[STOP_ID.index];
        final String directionId = c[DIRECTION_ID.index];
        String realTimeOrderIndex = c[REAL_TIME_ORDER_INDEX.index];

        // The ids are copied onto the holder because the async task, the menu delete and the drag
        // handler read them from the holder, not from the list. routeId receives the direction id,
        // and the task sends it with stopId in the real-time request.
        holder.stopId = stopID;
        holder.routeId = directionId;
        holder.index = realTimeOrderIndex;
        holder.realTimeStopId = c[REAL_TIME_ID.index];

        // Added on its first bind only, so refreshRealTimes reaches each row's holder once.
        if (!fragment.mList.contains(holder)) {
            fragment.mList.add(holder);
        }

        LineNumberUtil.bindLineNumber(fragment.getActivity(), holder.mLineCodeTextView, lineCodeShort, lineTextColor, lineColorBg);
        // A fetch starts on every bind, including when a recycled holder is bound to another row
        // while scrolling. Each finished task also counts down the fragment's latch, which
        // setupRecyclerView sizes to the row count.
        new StopRealTimeAsyncTask(fragment, holder).execute();

        // A tap and a long press both open the same popup. The long press returns true to consume
        // the event.
        holder.mMenuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopup(view, holder);
            }
        });

        holder.mMenuButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showPopup(view, holder);
                return true;
            }
        });
    }

    @Override
    public RealTimeCompleteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.real_time_fragment_list_item, parent, false);
        // The holder gets the fragment so its menu delete can reach the shared list, the database
        // and the adapter.
        return new RealTimeCompleteViewHolder(fragment, view);
    }

    /**
     * A swipe only removes the row from the list. The database row is deleted once the snackbar
     * goes in any way but its undo action. Undo puts it back at the same position and leaves the
     * database row in place.
     */
    @Override
    public void onItemDismiss(final int position) {
        fragment.analyticsUtil.trackEvent("Temps reel", "Ajout d'un nouveau stop", "");
        // remove returns the row, so the undo action and the dismiss callback both keep a
        // reference to it after it leaves the list.
        final String[] removed = mValues.remove(position);
        notifyItemRemoved(position);

        Snackbar.make(fragment.coordinatorLayout, R.string.real_time_list_item_removed_message, Snackbar.LENGTH_LONG)
                .setAction(R.string.undo, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reinserts at the position captured at swipe time.
                        mValues.add(position, removed);
                        notifyItemInserted(position);
                    }
                })
                .setCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar snackbar, int event) {
                        super.onDismissed(snackbar, event);
                        // DISMISS_EVENT_ACTION means undo was pressed. A timeout, a swipe-away,
                        // replacement by another snackbar or any other event deletes the row by
                        // its real-time id.
                        if (Snackbar.Callback.DISMISS_EVENT_ACTION != event) {
                            fragment.databaseService.deleteRealTimeStopArea(removed[REAL_TIME_ID.index]);
                        }
                        // The empty view is refreshed only here, so after removing the last card
                        // it appears once the snackbar closes, not at the moment of the swipe.
                        fragment.updateEmptyViewVisibility();
                    }
                }).show();
    }

    @Override
    public boolean onItemMove(int fromPosition, RecyclerView.ViewHolder source, int toPosition, RecyclerView.ViewHolder target) {
        fragment.analyticsUtil.trackEvent("Temps reel", "Deplacement d'un stop", "");

        RealTimeCompleteViewHolder sourceHolder = (RealTimeCompleteViewHolder) source;
        RealTimeCompleteViewHolder targetHolder = (RealTimeCompleteViewHolder) target;


        // Swaps saved order values, not positions. For example, dragging a card with index 3 onto
        // one with index 1 leaves the source with 1 and the target with 3, and both rows are
        // saved.
        String tmpIndex = sourceHolder.index;

        sourceHolder.index = targetHolder.index;
        targetHolder.index = tmpIndex;

        fragment.databaseService.updateRealTimeStopAreaIndex(sourceHolder.realTimeStopId, sourceHolder.index);
        fragment.databaseService.updateRealTimeStopAreaIndex(targetHolder.realTimeStopId, targetHolder.index);

        // Keeps the list in step with the positions already swapped on screen, and its rows with
        // the saved order values, which a card reads back when it is bound again.
        mValues.get(fromPosition)[REAL_TIME_ORDER_INDEX.index] = sourceHolder.index;
        mValues.get(toPosition)[REAL_TIME_ORDER_INDEX.index] = targetHolder.index;
        // The swap comes after the writes above, because until then fromPosition and toPosition
        // still point at the source and target rows.
        Collections.swap(mValues, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);

        return true;
    }

    /**
     * The holder is the menu click listener, so the delete item acts on whichever row that holder
     * shows when the item is clicked.
     */
    public void showPopup(View v, RealTimeCompleteViewHolder holder) {
        PopupMenu popup = new PopupMenu(fragment.getContext(), v);
        MenuInflater inflater = popup.getMenuInflater();
        popup.setOnMenuItemClickListener(holder);
        inflater.inflate(R.menu.real_time_list_item_menu, popup.getMenu());
        popup.show();
    }
}
