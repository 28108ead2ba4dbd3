package com.codetroopers.transport.ui.gesture;

import android.support.v7.widget.RecyclerView;

/**
 * Asks for a drag of the given row to start, for instance from a drag handle.
 */
public interface OnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
