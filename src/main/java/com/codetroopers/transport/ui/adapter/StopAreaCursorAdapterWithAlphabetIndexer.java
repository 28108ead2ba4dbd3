/*
 * Adds A-to-Z fast-scroll sections to the stop list by passing every SectionIndexer call to an
 * AlphabetIndexer over the stop name column.
 */
package com.codetroopers.transport.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.widget.AlphabetIndexer;
import android.widget.SectionIndexer;

import com.codetroopers.transport.database.cursor.StopAreaCursor;

public class StopAreaCursorAdapterWithAlphabetIndexer extends StopAreaCursorAdapter implements SectionIndexer {

    private final AlphabetIndexer alphabetIndexer;

    public StopAreaCursorAdapterWithAlphabetIndexer(Context pContext) {
        super(pContext);

        // The parent starts with no cursor, so the indexer starts with none too. It only gets rows
        // through swapCursor.
        alphabetIndexer = new AlphabetIndexer(getCursor(), StopAreaCursor.StopAreaCursorColumn.STOP_NAME.columnIndex, "ABCDEFGHIJKLMNOPQRSTUVWXYZ");
    }

    @Override
    public int getPositionForSection(int section) {
        return alphabetIndexer.getPositionForSection(section);
    }

    @Override
    public int getSectionForPosition(int position) {
        return alphabetIndexer.getSectionForPosition(position);
    }

    @Override
    public Object[] getSections() {
        return alphabetIndexer.getSections();
    }

    @Override
    public Cursor swapCursor(Cursor cursor) {
        // Updates the indexer before the parent swap so that section lookups match the new rows.
        alphabetIndexer.setCursor(cursor);
        return super.swapCursor(cursor);
    }
}
