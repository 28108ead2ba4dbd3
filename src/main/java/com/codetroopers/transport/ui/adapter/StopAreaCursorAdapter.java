/*
 * Binds stop rows from a cursor into list items. Each row is built into a StopArea and drawn
 * either as the user's position or as a stop with a favorite icon and a distance. The constructor
 * runs injection to fill the inflater and the location service. newView stores a ViewHolder as the
 * view tag, and bindView reads it back. Favorite flags live in a map keyed by stop id, which is
 * passed to each FavoriteHandlerV2.
 */
package com.codetroopers.transport.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.codetroopers.transport.application.Application;
import com.codetroopers.transport.entities.StopArea;
import com.codetroopers.transport.services.DistanceService;
import com.codetroopers.transport.services.GoogleLocationService;
import com.codetroopers.transport.tours.R;
import com.codetroopers.transport.ui.view.FavoriteHandlerV2;
import com.google.common.collect.Maps;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.Map;

import javax.inject.Inject;

public class StopAreaCursorAdapter extends CursorAdapter {

    @Inject LayoutInflater inflater;
    @Inject GoogleLocationService locationService;

    /**
     * A stop's flag is taken from the cursor only the first time its id is seen. A flag already in
     * the map is kept even if a later cursor row reports a different value.
     */
    private Map<String, Boolean> favoriteFlagByStopId = Maps.newHashMap();

    public StopAreaCursorAdapter(Context context) {
        // Starts with no cursor. Injection must run here before newView uses the inflater.
        super(context, null, 0);
        Application.injector().inject(this);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.stop_area_list_fragment_item, viewGroup, false);
        // bindView casts this tag back to a ViewHolder, so every view it receives must come from
        // newView.
        view.setTag(new ViewHolder(view));
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        StopArea stopArea = StopArea.buildStopArea(cursor, context);

        ViewHolder viewHolder = (ViewHolder) view.getTag();

        switch (stopArea.type) {
        case MY_POSITION:
            viewHolder.stopName.setText(stopArea.stopName);

            viewHolder.favoriteIcon.setVisibility(View.GONE);

            viewHolder.distance.setVisibility(View.GONE);

            viewHolder.iconTextView.setText("{md-gps-fixed}");

            break;
        case STOP_AREA:

            viewHolder.stopName.setText(stopArea.stopName);

            viewHolder.favoriteIcon.setVisibility(View.VISIBLE);

            if (!favoriteFlagByStopId.containsKey(stopArea._id)) {
                favoriteFlagByStopId.put(stopArea._id, stopArea.favorite);
            }

            viewHolder.iconTextView.setText("{fa-map-marker}");

            // Distance is shown only when a last location is known. Otherwise the view is hidden,
            // so a recycled row shows no old distance.
            if (locationService.getLastLocation() != null) {
                viewHolder.distance.setVisibility(View.VISIBLE);

                viewHolder.distance.setText(DistanceService.getDistanceText(context, locationService.getLastLocation(), stopArea));
            } else {
                viewHolder.distance.setVisibility(View.GONE);
            }

            // A new handler is made on each bind for the recycled icon, and it is given the
            // adapter's flag map.
            new FavoriteHandlerV2(context, viewHolder.favoriteIcon, stopArea._id, favoriteFlagByStopId);

            break;
        }
    }

    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return super.getView(position, convertView, parent);
    }

    static class ViewHolder {
        @Bind(R.id.stop_list_item_item_name) TextView stopName;
        @Bind(R.id.stop_list_item_item_favorite) ImageView favoriteIcon;
        @Bind(R.id.stop_list_item_item_distance) TextView distance;
        @Bind(R.id.stop_list_item_item_icon) IconTextView iconTextView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
