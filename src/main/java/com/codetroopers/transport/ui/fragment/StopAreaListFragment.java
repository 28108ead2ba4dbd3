/*
 * Shows a list of stop areas loaded through a loader and opens a detail screen for a tapped row.
 * The adapter is built in onCreateView and attached in onViewCreated. Each resume, or becoming
 * visible while resumed, restarts loader 0, whose onCreateLoader builds a StopAreaCursor filtered
 * by mSearchTerm. Another fragment can restart the same loader with a CURSOR_SEARCH_TEXT argument
 * to change the term. Icepick keeps mSearchTerm across recreation.
 */
package com.codetroopers.transport.ui.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnItemClick;

import com.codetroopers.transport.analytics.TransportAnalyticsUtil;
import com.codetroopers.transport.application.Application;
import com.codetroopers.transport.database.cursor.StopAreaCursor;
import com.codetroopers.transport.database.cursor.StopAreaCursor.StopAreaCursorColumn;
import com.codetroopers.transport.tours.R;
import com.codetroopers.transport.ui.activity.StopDetailsActivity;
import com.codetroopers.transport.ui.adapter.StopAreaCursorAdapter;
import com.codetroopers.transport.ui.adapter.StopAreaCursorAdapterWithAlphabetIndexer;
import com.codetroopers.transport.ui.view.EmptyView;

import icepick.Icepick;
import icepick.State;

import javax.inject.Inject;

public class StopAreaListFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    @Inject
    TransportAnalyticsUtil analyticsUtil;

    /**
     * Argument key read by onCreateLoader. A caller that restarts loader 0 with this key replaces
     * mSearchTerm, even when the value is null.
     */
    public static final String CURSOR_SEARCH_TEXT = "CURSOR_SEARCH_TEXT";

    /**
     * Current filter, passed as the single selection argument of the cursor.
     */
    @State
    String mSearchTerm;

    @Bind(R.id.stop_area_list_tabbed_fragment_list_view)
    ListView stopAreaListView;

    @Bind(R.id.stop_area_list_tabbed_fragment_empty_view)
    EmptyView emptyView;

    private StopAreaCursorAdapter stopAreaCursorAdapter;

    @Override
    protected int getItemTitle() {
        return R.string.title_stops_list;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        // Scrolls the list back to the top so each new query starts at its first row.
        stopAreaListView.setSelectionAfterHeaderView();
        // A null bundle, as passed from onResume and setUserVisibleHint, keeps the previous term,
        // so a filter survives a resume.
        if (bundle != null && bundle.containsKey(CURSOR_SEARCH_TEXT)) {
            mSearchTerm = bundle.getString(CURSOR_SEARCH_TEXT);
        }

        // The StopAreaCursor is itself the Loader returned below; showOnlyFavoriteItems is passed
        // in, false in this class.
        StopAreaCursor cursor = new StopAreaCursor(getActivity(), showOnlyFavoriteItems());
        cursor.setSelectionArgs(new String[] {mSearchTerm});
        return cursor;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.stop_area_list_fragment, container, false);
        Application.injector().inject(this);

        stopAreaCursorAdapter = new StopAreaCursorAdapterWithAlphabetIndexer(getActivity());
        return rootView;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Hands the new rows to the adapter that onViewCreated attached to the list.
        stopAreaCursorAdapter.swapCursor(cursor);

        stopAreaListView.setFastScrollEnabled(true);
        stopAreaListView.setScrollingCacheEnabled(true);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the adapter's reference to the cursor the loader is releasing.
        stopAreaCursorAdapter.swapCursor(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        getLoaderManager().restartLoader(0, null, this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Icepick.saveInstanceState(this, outState);
        super.onSaveInstanceState(outState);
    }

    @OnItemClick(R.id.stop_area_list_tabbed_fragment_list_view)
    public void onStopAreaSelected(int position) {
        Intent stopDetailActivity = new Intent(getActivity(),
                StopDetailsActivity.class);
        // The row's item is cast to a Cursor and read for its id and name columns.
        Cursor itemSelected = (Cursor) stopAreaListView.getItemAtPosition(position);

        stopDetailActivity.putExtra("stop_id", itemSelected.getString(StopAreaCursorColumn.STOP_AREA_ID.columnIndex));

        // Analytics
        analyticsUtil.trackEvent("Liste des arrets", "Afficher le détail", itemSelected.getString(StopAreaCursorColumn.STOP_NAME.columnIndex));

        // Started from the activity with request code 100, so the result goes to the activity's
        // onActivityResult, not to this fragment.
        getActivity().startActivityForResult(stopDetailActivity, 100);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        stopAreaListView.setAdapter(stopAreaCursorAdapter);
        stopAreaListView.setEmptyView(emptyView);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Icepick restores mSearchTerm before the base class handles the restored state.
            Icepick.restoreInstanceState(this, savedInstanceState);
        }
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads only when the fragment is both shown and resumed, so a page that becomes visible
        // in a pager gets fresh data.
        if (isVisibleToUser && isResumed()) {
            getLoaderManager().restartLoader(0, null, this);
        }
    }
    /**
     * Hook passed to StopAreaCursor; a subclass can override it to pass true.
     */
    protected boolean showOnlyFavoriteItems(){
        return false;
    }
}
