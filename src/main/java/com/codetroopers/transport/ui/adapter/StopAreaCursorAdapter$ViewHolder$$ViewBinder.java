/*
 * Wires and releases the four views of a stop list row holder. bind looks up each required view by
 * id in the source and casts it to the field's type, passing the field name for the failure
 * message. unbind clears the same four fields so the holder no longer refers to the views.
 */
package com.codetroopers.transport.ui.adapter;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.codetroopers.transport.tours.R;

public class StopAreaCursorAdapter$ViewHolder$$ViewBinder<T extends StopAreaCursorAdapter.ViewHolder> implements ViewBinder<T> {

    @Override
    public void bind(Finder finder, T target, Object source) {
        target.stopName = finder.castView(finder.findRequiredView(source, R.id.stop_list_item_item_name, "field 'stopName'"), R.id.stop_list_item_item_name, "field 'stopName'");
        target.favoriteIcon = finder.castView(finder.findRequiredView(source, R.id.stop_list_item_item_favorite, "field 'favoriteIcon'"), R.id.stop_list_item_item_favorite, "field 'favoriteIcon'");
        target.distance = finder.castView(finder.findRequiredView(source, R.id.stop_list_item_item_distance, "field 'distance'"), R.id.stop_list_item_item_distance, "field 'distance'");
        target.iconTextView = finder.castView(finder.findRequiredView(source, R.id.stop_list_item_item_icon, "field 'iconTextView'"), R.id.stop_list_item_item_icon, "field 'iconTextView'");
    }

    /**
     * Clears exactly the fields that bind set.
     */
    @Override
    public void unbind(T target) {
        target.stopName = null;
        target.favoriteIcon = null;
        target.distance = null;
        target.iconTextView = null;
    }
}
