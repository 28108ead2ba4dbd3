package com.codetroopers.transport.database.cursor;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.CursorLoader;

import com.codetroopers.transport.application.Application;
import com.codetroopers.transport.database.DatabaseService;

import javax.inject.Inject;

/**
 * Loads every line with its colours and its number of disruptions, in the line order. Columns
 * are those of DatabaseService.queryLinesWithDisruptionCounts.
 */
public class LineCursor extends CursorLoader {

    @Inject
    DatabaseService databaseService;

    public LineCursor(Context context) {
        super(context);
        Application.injector().inject(this);
    }

    @Override
    public Cursor loadInBackground() {
        final Cursor cursor = databaseService.queryLinesWithDisruptionCounts();
        // Fills the cursor window here, off the main thread.
        cursor.getCount();
        return cursor;
    }
}
