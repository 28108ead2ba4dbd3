/*
 * Holds the views and ids of one real-time stop card. The adapter fills the public id fields on
 * each bind, the popup menu sends its item clicks here, and the start and end of a drag restyle
 * the card on Lollipop and later. A delete from the menu removes the row from the fragment's list
 * and from the database at once, with no undo.
 */
package com.codetroopers.transport.ui.fragment;

import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.codetroopers.transport.tours.R;
import com.codetroopers.transport.ui.gesture.ItemTouchHelperViewHolder;

class RealTimeCompleteViewHolder extends RecyclerView.ViewHolder implements PopupMenu.OnMenuItemClickListener,
        ItemTouchHelperViewHolder {
    /**
     * Gives access to the shared row list, the database service, the recycler and the empty-view
     * update.
     */
    final RealTimeFragment fragment;
    public final View mView;

    @Bind(R.id.real_time_fragement_list_item_cardview)
    CardView mCardView;
    @Bind(R.id.real_time_fragement_list_item_stop_name)
    TextView mStopNameTextView;
    @Bind(R.id.line_code_text)
    TextView mLineCodeTextView;
    @Bind(R.id.real_time_fragement_list_item_line_direction)
    TextView mLineDirectionTextView;
    @Bind(R.id.real_time_fragement_list_item_next1)
    TextView mNextTimeTextView;
    @Bind(R.id.real_time_fragement_list_item_next2)
    TextView mNextTimeTextView2;
    @Bind(R.id.real_time_fragement_list_item_menu_button)
    ImageButton mMenuButton;

    /**
     * Set by the adapter on each bind. stopId and routeId feed the real-time request, index is the
     * saved order value swapped on drag, and realTimeStopId is the database key for updates and
     * deletes.
     */
    public String stopId;
    public String routeId;
    public String index;
    public String realTimeStopId;

    public RealTimeCompleteViewHolder(RealTimeFragment fragment, View view) {
        super(view);
        this.fragment = fragment;
        // Binding must come before the tint below, which reads mMenuButton.
        ButterKnife.bind(this, view);
        mView = view;
        mMenuButton.setColorFilter(view.getResources().getColor(R.color.accent));
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.real_time_fragement_list_item_menu_item_delete:
                delete();
                return true;
            default:
                // Returning false leaves any other menu item unhandled.
                return false;
        }
    }

    private void delete() {
        // The position in the current list, which can differ from the bind-time position after
        // drags or swipes.
        int adapterPosition = getAdapterPosition();
        fragment.mRealTimeStopAreas.remove(adapterPosition);
        fragment.databaseService.deleteRealTimeStopArea(realTimeStopId);
        // The adapter is reached through the recycler, since the holder keeps no adapter
        // reference. The list removal above must happen first, so the adapter's count already
        // matches the notification.
        fragment.recyclerView.getAdapter().notifyItemRemoved(adapterPosition);
        fragment.updateEmptyViewVisibility();
    }

    @Override
    public void onItemSelected(int actionState) {
        // Only a drag changes the look, so a swipe leaves the card as it is.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mCardView.setBackgroundColor(Color.LTGRAY);
                mCardView.setCardElevation(10f);
            }
        }
    }

    @Override
    public void onItemClear() {
        // Undoes the drag styling with fixed values rather than saved ones.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mCardView.setCardElevation(6f);
            mCardView.setBackgroundColor(0xFFFAFAFA);
        }
    }
}
