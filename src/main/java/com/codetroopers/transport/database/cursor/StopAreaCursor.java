package com.codetroopers.transport.database.cursor;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.location.Location;
import android.support.annotation.Nullable;
import android.support.v4.content.CursorLoader;

import com.codetroopers.transport.application.Application;
import com.codetroopers.transport.entities.StopArea;
import com.codetroopers.transport.services.StopAreaService;
import com.codetroopers.transport.tours.R;

import javax.inject.Inject;

/**
 * Loads the stop areas whose name contains the selection argument (all of them when it is empty),
 * through StopAreaService.queryStopAreas. A "my position" row, with the id StopArea.MY_POSITION_ID,
 * can be put first.
 */
public class StopAreaCursor extends CursorLoader {

    @Inject
    StopAreaService stopAreaService;

    private final boolean withFavoritesBox;
    private final boolean showFavoritesFirst;
    private final boolean showMyPositionRow;
    @Nullable
    private final Location myPosition;

    /**
     * @param withFavoritesBox if true only favorite stop areas are returned
     */
    public StopAreaCursor(Context context, boolean withFavoritesBox) {
        this(context, withFavoritesBox, false, false, null);
    }

    /**
     * @param myPosition when given, the stops are ordered by distance to it
     */
    public StopAreaCursor(Context context, boolean withFavoritesBox, boolean showFavoritesFirst, boolean showMyPositionRow,
                          @Nullable Location myPosition) {
        super(context);
        this.withFavoritesBox = withFavoritesBox;
        this.showFavoritesFirst = showFavoritesFirst;
        this.showMyPositionRow = showMyPositionRow;
        this.myPosition = myPosition;
        Application.injector().inject(this);
    }

    @Override
    public Cursor loadInBackground() {
        Cursor cursor = stopAreaService.queryStopAreas(getSelectionArgs(), withFavoritesBox, showFavoritesFirst, myPosition);
        if (showMyPositionRow) {
            // The row has the columns of the query, so adapters read it like the others.
            final MatrixCursor myPositionCursor = new MatrixCursor(cursor.getColumnNames(), 1);
            final Object[] row = new Object[cursor.getColumnCount()];
            row[cursor.getColumnIndex("_id")] = StopArea.MY_POSITION_ID;
            row[cursor.getColumnIndex("stopName")] = getContext().getString(R.string.my_position);
            myPositionCursor.addRow(row);
            cursor = new MergeCursor(new Cursor[]{myPositionCursor, cursor});
        }
        // Fills the cursor window here, off the main thread.
        cursor.getCount();
        return cursor;
    }

    /**
     * Column indexes of the rows, following the SELECT of StopAreaService.queryStopAreas.
     */
    public enum StopAreaCursorColumn {
        STOP_AREA_ID(0),
        STOP_NAME(1);

        public int columnIndex;

        StopAreaCursorColumn(int columnIndex) {
            this.columnIndex = columnIndex;
        }
    }
}
