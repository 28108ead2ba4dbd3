package com.codetroopers.transport.ui.gesture;

/**
 * View holder side of SimpleItemTouchHelperCallback: lets a row show that it is being dragged or
 * swiped.
 */
public interface ItemTouchHelperViewHolder {

    /**
     * Called when the row starts being dragged or swiped. actionState is one of the
     * ItemTouchHelper.ACTION_STATE_* values.
     */
    void onItemSelected(int actionState);

    /**
     * Called when the drag or swipe is over, to restore the row's normal look.
     */
    void onItemClear();
}
