/*
 * Binds three views of a stop details card into the holder's fields by resource id and clears them
 * again on unbind.
 */
package com.codetroopers.transport.ui.viewHolder;

import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.ButterKnife;

import com.codetroopers.transport.tours.R;
import com.codetroopers.transport.ui.layout.NavigateButtons;
import com.codetroopers.transport.ui.view.ExpandableHeightGridView;

public class StopDetailsActivityListCardViewHolder$$ViewBinder<T extends com.codetroopers.transport.ui.viewHolder.StopDetailsActivityListCardViewHolder> implements ButterKnife.ViewBinder<T> {
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is looked up as optional, matching the @Nullable fields in the holder; the
        // quoted field name is passed to castView as a description of the target field.
        view = finder.findOptionalView(source, R.id.card_container, null);
        target.cardContainer = finder.castView(view, R.id.card_container, "field 'cardContainer'");
        view = finder.findOptionalView(source, R.id.stop_details_lines_gridView, null);
        target.gridView = finder.castView(view, R.id.stop_details_lines_gridView, "field 'gridView'");
        view = finder.findOptionalView(source, R.id.stop_details_navigate_buttons, null);
        target.navigateButtons = finder.castView(view, R.id.stop_details_navigate_buttons, "field 'navigateButtons'");
    }

    /**
     * Nulls every bound field so the holder stops referring to the views.
     */
    public void unbind(T target) {
        target.cardContainer = null;
        target.gridView = null;
        target.navigateButtons = null;
    }
}
