package com.codetroopers.transport.ui.gesture;

import android.support.v7.widget.RecyclerView;

/**
 * Adapter side of SimpleItemTouchHelperCallback: told when a row is dragged over another or
 * swiped away.
 */
public interface ItemTouchHelperAdapter {

    /**
     * Called each time a dragged row passes over another one.
     *
     * @return true when the move was applied to the data
     */
    boolean onItemMove(int fromPosition, RecyclerView.ViewHolder source, int toPosition, RecyclerView.ViewHolder target);

    /**
     * Called once a row has been swiped out of the list.
     */
    void onItemDismiss(int position);
}
