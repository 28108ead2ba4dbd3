/*
 * Lists the stops of one line from a LineStopCursor, one row per stop, showing its name and an
 * indicator drawn in the route color. setRouteColor must be called before any row is created,
 * because newView parses the color when it inflates a row. getView gives the first row, the last
 * row and all other rows different indicator types.
 */
package com.codetroopers.transport.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.codetroopers.transport.database.cursor.LineStopCursor;
import com.codetroopers.transport.tours.R;
import com.codetroopers.transport.ui.view.LineStopListItemStopIndicator;

public class LineStopCursorAdapter extends CursorAdapter {

    private final LayoutInflater inflater;
    private String mRouteColor;

    public LineStopCursorAdapter(Context context) {
        // flags = 0: no content observer is registered on the cursor
        super(context, null, 0);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        // Reads the stop name through the STOP_NAME column index defined on LineStopCursor.
        viewHolder.lineName.setText(cursor.getString(LineStopCursor.StopOnLineCursorColumn.STOP_NAME.columnIndex));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (!mDataValid) {
            throw new IllegalStateException("this should only be called when the cursor is valid");
        }
        if (!mCursor.moveToPosition(position)) {
            throw new IllegalStateException("couldn't move cursor to position " + position);
        }
        // A recycled convertView keeps the color it was given when it was inflated.
        if (convertView == null) {
            convertView = newView(mContext, mCursor, parent);
        }

        bindView(convertView, mContext, mCursor);
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        // With 5 rows, position 0 is FIRST, 4 is LAST and 1 to 3 are MIDDLE; a single row is FIRST
        // because this test comes first. The type is set on every call because a reused view may
        // carry another position's type.
        if (position == 0) {
            viewHolder.stopStepView.setType(LineStopListItemStopIndicator.Type.FIRST);
        }
        else if (position == getCount() - 1) {
            viewHolder.stopStepView.setType(LineStopListItemStopIndicator.Type.LAST);
        }
        else {
            viewHolder.stopStepView.setType(LineStopListItemStopIndicator.Type.MIDDLE);
        }
        return convertView;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View v = inflater.inflate(R.layout.line_stop_list_fragment_item, parent, false);

        ViewHolder viewHolder = new ViewHolder(v);
        // Color.parseColor accepts forms such as #RRGGBB and throws IllegalArgumentException for
        // an unknown color, so mRouteColor must hold a valid color by this point.
        viewHolder.stopStepView.setColor(Color.parseColor(mRouteColor));
        v.setTag(viewHolder);

        return v;
    }

    /**
     * Only affects rows inflated afterwards; existing rows keep the color they were created with.
     */
    public void setRouteColor(String routeColor) {
        mRouteColor = routeColor;
    }

    static class ViewHolder {
        @Bind(R.id.line_stop_list_item_item_name)
        TextView lineName;

        @Bind(R.id.itemMetroPoint)
        LineStopListItemStopIndicator stopStepView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
