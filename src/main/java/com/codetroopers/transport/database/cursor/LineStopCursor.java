package com.codetroopers.transport.database.cursor;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.CursorLoader;

import com.codetroopers.transport.application.Application;
import com.codetroopers.transport.database.DatabaseService;

import javax.inject.Inject;

/**
 * Loads the stops of one route in their order on it. The selection argument is the route id.
 */
public class LineStopCursor extends CursorLoader {

    @Inject
    DatabaseService databaseService;

    public LineStopCursor(Context context) {
        super(context);
        Application.injector().inject(this);
    }

    @Override
    public Cursor loadInBackground() {
        final Cursor cursor = databaseService.queryStopsForRoute(getSelectionArgs());
        // Fills the cursor window here, off the main thread.
        cursor.getCount();
        return cursor;
    }

    /**
     * Column indexes of the rows, following the SELECT of DatabaseService.queryStopsForRoute.
     */
    public enum StopOnLineCursorColumn {
        STOP_ID(0),
        STOP_NAME(1);

        public int columnIndex;

        StopOnLineCursorColumn(int columnIndex) {
            this.columnIndex = columnIndex;
        }
    }
}
