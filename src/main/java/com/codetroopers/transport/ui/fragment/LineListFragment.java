/*
 * Shows every transit line in a list fed by a LineCursor loader and opens the stop list of the
 * line the user taps. Injection happens in onCreateView. The adapter is created and attached in
 * onViewCreated, which runs after onCreateView and before onResume. Because onResume restarts the
 * loader each time, the adapter already exists when the loader callbacks swap cursors into it. A
 * tap reads the row's columns from the cursor, logs an analytics event and starts
 * LineStopListActivity.
 */
package com.codetroopers.transport.ui.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.codetroopers.transport.analytics.TransportAnalyticsUtil;
import com.codetroopers.transport.application.Application;
import com.codetroopers.transport.database.cursor.LineCursor;
import com.codetroopers.transport.tours.R;
import com.codetroopers.transport.ui.activity.LineStopListActivity;
import com.codetroopers.transport.ui.adapter.LineCursorAdapter;
import com.codetroopers.transport.util.ColorUtils;

import javax.inject.Inject;

public class LineListFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    @Inject TransportAnalyticsUtil analyticsUtil;

    @Bind(R.id.line_list_fragment_list_view) ListView linesListView;

    private LineCursorAdapter lineCursorAdapter;

    @Override protected int getItemTitle() {
        return R.string.title_lines_list;
    }

    /**
     * The id and args are ignored; only loader 0 is ever started, by onResume.
     */
    @Override public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new LineCursor(getActivity());
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.line_list_fragment, container, false);
        // Injection must happen here, before onStart calls analyticsUtil.trackScreen.
        Application.injector().inject(this);
        return view;
    }

    @Override public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // swapCursor returns the previous cursor instead of closing it, so the loader stays in
        // charge of cursor lifetime.
        lineCursorAdapter.swapCursor(data);
    }

    @Override public void onLoaderReset(Loader<Cursor> loader) {
        // A null cursor empties the list while the loader's data is being released.
        lineCursorAdapter.swapCursor(null);
    }

    @Override public void onResume() {
        super.onResume();
        // Restarting rather than init drops any earlier loader 0 and queries again, so the list is
        // reloaded on each return to the screen.
        getLoaderManager().restartLoader(0, null, this);
    }

    @Override public void onStart() {
        super.onStart();
        analyticsUtil.trackScreen("Line list");
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lineCursorAdapter = new LineCursorAdapter(getActivity());
        linesListView.setAdapter(lineCursorAdapter);
        linesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Column order in this cursor is 0 line id, 1 name, 2 short code, 3 default color,
                // 4 color.
                final Cursor cursor = (Cursor) linesListView.getItemAtPosition(i);
                final String lineId = cursor.getString(0);
                final String lineName = cursor.getString(1);
                final String lineShortCode = cursor.getString(2);
                final String lineColorDefault = cursor.getString(3);
                // Column 4 and the default color from column 3 both go to ColorUtils, and its
                // result is the color sent to the next screen.
                final String lineColor
                        = ColorUtils.replaceDefaultColor(cursor.getString(4),
                        lineColorDefault);

                // The event label is the line's short code.
                analyticsUtil.trackEvent("Liste des lignes", "Consultation d'une ligne", lineShortCode);


                // The arguments go in the order id, short code, name, color, which differs from
                // the column order above.
                final Intent intent = LineStopListActivity.getStartIntent(getActivity(), lineId, lineShortCode, lineName,
                        lineColor);
                startActivity(intent);
            }
        });
    }


}
