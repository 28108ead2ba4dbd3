/*
 * Lists the stops of one line for the currently selected direction and lets the user switch
 * direction or open the line on a map. onCreateView reads the line from the fragment arguments and
 * loads its directions from the database. It starts at index 0, or at the index Icepick restores,
 * and the route id of that direction becomes the loader's selection argument. The direction can
 * change through the invert menu item, which cycles through the list, or through the index the map
 * screen returns. Each change updates the action bar subtitle and restarts loader 0.
 */
package com.codetroopers.transport.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnItemClick;

import com.codetroopers.transport.analytics.TransportAnalyticsUtil;
import com.codetroopers.transport.application.Application;
import com.codetroopers.transport.database.DatabaseService;
import com.codetroopers.transport.database.cursor.LineStopCursor;
import com.codetroopers.transport.entities.LineDirection;
import com.codetroopers.transport.tours.R;
import com.codetroopers.transport.ui.activity.LineStopMapActivity;
import com.codetroopers.transport.ui.activity.StopDetailsActivity;
import com.codetroopers.transport.ui.adapter.LineStopCursorAdapter;

import icepick.Icepick;

import java.util.List;

import javax.inject.Inject;

public class LineStopListFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Marks that no direction index came back from the map screen.
     */
    public static final int LINE_DIRECTION_INDEX_DEFAULT_VALUE = -1;
    /**
     * Identifies the map request, both when it is started and when its result is matched in
     * onActivityResult.
     */
    public static final int OPEN_MAP_LINE_INTENT_REQUEST_CODE = 1;
    @Inject TransportAnalyticsUtil analyticsUtil;

    public static final String BUNDLE_PARAM_LINE_NAME = "BUNDLE_PARAM_LINE_NAME";
    public static final String BUNDLE_PARAM_ROUTE_ID = "BUNDLE_PARAM_ROUTE_ID";
    public static final String BUNDLE_PARAM_LINE_TITLE_APPBAR = "BUNDLE_PARAM_LINE_TITLE_APPBAR";
    public static final String BUNDLE_PARAM_LINE_SUBTITLE_APPBAR = "BUNDLE_PARAM_LINE_SUBTITLE_APPBAR";
    public static final String BUNDLE_PARAM_LINE_COLOR_BG = "BUNDLE_PARAM_LINE_COLOR_BG";
    public static final String BUNDLE_PARAM_LINE_SHORT_CODE = "BUNDLE_PARAM_LINE_SHORT_CODE";
    public static final String BUNDLE_PARAM_LINE_COLOR = "BUNDLE_PARAM_LINE_COLOR";
    public static final String BUNDLE_PARAM_LINE_ID = "BUNDLE_PARAM_LINE_ID";

    @Inject DatabaseService databaseService;

    @Bind(R.id.line_stop_list_fragment_list_view) ListView lineStopListView;

    private LineStopCursorAdapter lineStopCursorAdapter;

    private LineDirection mSelectedDirection;
    /**
     * Package-visible so that LineStopListFragment$$Icepick can read and write it directly.
     */
    int mSelectedDirectionIndex;
    List<LineDirection> lineDirections;

    private String lineName;
    private String activityTitle;
    private String lineColor;
    private String lineId;

    @Override protected int getItemTitle() {
        return R.string.title_lines_list;
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == OPEN_MAP_LINE_INTENT_REQUEST_CODE) {


            if (resultCode == Activity.RESULT_OK) {
                // A missing extra yields -1, which the check below treats as no change.
                mSelectedDirectionIndex = data.getIntExtra("lineDirectionIndex", LINE_DIRECTION_INDEX_DEFAULT_VALUE);
            }

            // If the result was not OK, the current index (normally 0 or more) is kept, so this
            // branch still runs and reloads the same direction.
            if (mSelectedDirectionIndex != LINE_DIRECTION_INDEX_DEFAULT_VALUE) {
                // The returned index must be within lineDirections, or get throws
                // IndexOutOfBoundsException.
                mSelectedDirection = lineDirections.get(mSelectedDirectionIndex);

                displayDirectionInTitle();
                getLoaderManager().restartLoader(0, null, this);
            }


        }
    }

    @Override public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        final LineStopCursor stopOnLineCursor = new LineStopCursor(getActivity());
        // The query is limited to the selected direction's route id, so mSelectedDirection must be
        // set before the loader starts; onCreateView does this before onResume.
        stopOnLineCursor.setSelectionArgs(new String[] { mSelectedDirection.routeId });
        return stopOnLineCursor;
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {


        // With a single direction, no menu is inflated at all, so neither menu action is offered.
        if (lineDirections.size() > 1) {
            inflater.inflate(R.menu.list_stop_list_fragment_menu, menu);

        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.line_stop_list_fragment, container, false);
        // Injection must come first because databaseService is used a few lines below.
        Application.injector().inject(this);

        lineStopCursorAdapter = new LineStopCursorAdapter(getActivity());
        final Bundle arguments = getArguments();

        lineName = arguments.getString(BUNDLE_PARAM_LINE_NAME);
        activityTitle = arguments.getString(BUNDLE_PARAM_LINE_TITLE_APPBAR);
        lineColor = arguments.getString(BUNDLE_PARAM_LINE_COLOR_BG);
        lineId = arguments.getString(BUNDLE_PARAM_LINE_ID);

        // Queried once per view creation; every index stored in mSelectedDirectionIndex refers to
        // this list.
        lineDirections = databaseService.findLineDirections(lineId);

        if (savedInstanceState == null) {
            mSelectedDirectionIndex = 0;
        } else {
            // Restores the index written by onSaveInstanceState through
            // LineStopListFragment$$Icepick.
            Icepick.restoreInstanceState(this, savedInstanceState);
        }

        // At least one direction is required, since even index 0 throws on an empty list.
        mSelectedDirection = lineDirections.get(mSelectedDirectionIndex);
        // The same background color argument already stored in lineColor is given to the adapter
        // for drawing the route.
        lineStopCursorAdapter.setRouteColor(arguments.getString(BUNDLE_PARAM_LINE_COLOR_BG));


        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never invoked for
        // this fragment.
        setHasOptionsMenu(true);
        return view;
    }

    @Override public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        lineStopCursorAdapter.swapCursor(data);
    }

    @Override public void onLoaderReset(Loader<Cursor> loader) {
        lineStopCursorAdapter.swapCursor(null);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // true marks the two handled items as consumed; any other id is left to the superclass.
        boolean returnValue = true;
        switch (item.getItemId()) {
            case R.id.line_stop_list_fragment_menu_map:
                openMapLine();
                break;
            case R.id.line_stop_list_fragment_menu_invert_direction:
                invertDirection();

                break;
            default:
                returnValue = super.onOptionsItemSelected(item);
        }

        return returnValue;
    }

    @Override public void onResume() {
        super.onResume();
        // The loader is restarted and the subtitle refreshed, so a direction restored or changed
        // while away is shown on return.
        getLoaderManager().restartLoader(0, null, this);
        displayDirectionInTitle();
    }


    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @OnItemClick(R.id.line_stop_list_fragment_list_view)
    public void onStopSelected(int position) {
        // getItem returns the adapter's cursor moved to that row, so the column reads below refer
        // to the tapped stop.
        final Cursor cursor = (Cursor) lineStopCursorAdapter.getItem(position);
        final Intent intent = new Intent(getActivity(), StopDetailsActivity.class);
        intent.putExtra("stop_id", cursor.getString(LineStopCursor.StopOnLineCursorColumn.STOP_ID.columnIndex));
        // The stop's name is used as the event label.
        analyticsUtil.trackEvent("Liste des lignes", "Consultation du detail d'un stop", cursor.getString(LineStopCursor
                .StopOnLineCursorColumn
                .STOP_NAME.columnIndex));
        // Started through the host activity, so no result comes back to this fragment.
        getActivity().startActivity(intent);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter already exists from onCreateView; here it is attached to the list that view
        // binding has just set.
        lineStopListView.setAdapter(lineStopCursorAdapter);
    }

    private void displayDirectionInTitle() {
        // The host is assumed to be an AppCompatActivity; without an action bar the subtitle is
        // silently skipped.
        final ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setSubtitle(mSelectedDirection.routeName);
        }
    }

    private void invertDirection() {

        // The event label is the line name taken from the arguments.
        analyticsUtil.trackEvent("Liste des lignes", "Changement de direction de la ligne", lineName);

        // The index wraps to the first direction after the last: with 3 directions, 0 becomes 1, 1
        // becomes 2 and 2 becomes 0.
        if (mSelectedDirectionIndex + 1 == lineDirections.size()) {
            mSelectedDirectionIndex = 0;
        } else {
            mSelectedDirectionIndex += 1;
        }
        mSelectedDirection = lineDirections.get(mSelectedDirectionIndex);
        displayDirectionInTitle();
        getLoaderManager().restartLoader(0, null, this);
    }

    private void openMapLine() {
        // The current index and line id go to the map screen, and a new index it returns is
        // applied in onActivityResult.
        final Intent intent = LineStopMapActivity.getStartIntent(getActivity(),
                activityTitle,
                mSelectedDirection.routeName,
                mSelectedDirection.routeId,
                lineColor,
                mSelectedDirectionIndex,
                lineId
        );
        startActivityForResult(intent, OPEN_MAP_LINE_INTENT_REQUEST_CODE);
    }
}
