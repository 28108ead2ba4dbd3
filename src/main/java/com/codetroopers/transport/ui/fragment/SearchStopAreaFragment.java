/*
 * A search screen for picking a stop area of one stop type. It is opened with arguments holding
 * the type, the last search text and whether to offer a "my position" row. Text typed in the
 * action bar's search view is stored in mSearchTerm and restarts loader 0, whose StopAreaCursor
 * feeds the list adapter; resuming and becoming visible restart it too. Choosing a row, including
 * the position row once a location is known, pops this fragment and posts a SelectedStopEvent on
 * the bus. Permission results arrive directly or as PermissionResultEvent while registered between
 * onStart and onStop, and mSearchTerm survives recreation through Icepick.
 */
package com.codetroopers.transport.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;

import com.codetroopers.transport.application.Application;
import com.codetroopers.transport.core.CTBus;
import com.codetroopers.transport.database.cursor.StopAreaCursor;
import com.codetroopers.transport.entities.StopArea;
import com.codetroopers.transport.events.PermissionResultEvent;
import com.codetroopers.transport.events.SelectedStopEvent;
import com.codetroopers.transport.services.GoogleLocationService;
import com.codetroopers.transport.services.StopAreaService;
import com.codetroopers.transport.tours.R;
import com.codetroopers.transport.ui.activity.MapStopsActivity;
import com.codetroopers.transport.ui.adapter.StopAreaCursorAdapter;
import com.codetroopers.transport.util.PermissionUtils;
import com.codetroopers.transport.util.StopType;
import com.squareup.otto.Subscribe;

import icepick.Icepick;
import icepick.State;

import javax.inject.Inject;

public class SearchStopAreaFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    @Inject
    StopAreaService stopAreaService;

    @Inject
    GoogleLocationService locationService;

    @Inject
    protected CTBus bus;

    @Bind(R.id.search_stop_area_fragment_list)
    ListView stopAreaListView;

    /**
     * Set from the "stopType" argument in onCreateView; getItemTitle, the search hint, the map
     * intent and every posted event read it, so none of them may run before that.
     */
    private StopType stopType;

    private StopAreaCursorAdapter stopAreaCursorAdapter;

    /**
     * Filter text for the cursor. A value restored by Icepick in onViewStateRestored replaces the
     * "lastSearch" argument read in onCreateView, because the view-state callback comes later.
     */
    @State
    String mSearchTerm = "";

    /**
     * Defaults to true when the "SHOW_MY_POSITION" argument is absent; the row is shown only while
     * the search term is also empty.
     */
    private boolean showMyPositionItem;

    @Override
    protected boolean setHamburgerAsHomeIcon() {
        return false;
    }

    /**
     * Handles a "my position" pick when no location is known. With GPS on, it either requests the
     * permission under request code 15, which onRequestPermissionsResult handles, or, if the
     * permission is already held, tells the user to wait. With GPS off, a dialog's OK retries the
     * last location and sends the stop if one now exists; otherwise it opens the system location
     * settings.
     */
    final void askOrWaitForLocalisation(final StopArea stopArea) {
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (PermissionUtils.lacksLocationPermission(getActivity())) {
                PermissionUtils.requestLocationPermission(getActivity(), 15);
            } else {
                showWaitForLocalisationToast();
            }
        } else {
            new AlertDialog.Builder(getContext())
                            .setMessage(R.string.stop_area_list_dialog_need_gps)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialog, final int which) {
                                    final Location location = locationService.getLastLocation();
                                    if (location != null) {
                                        stopArea.lat = location.getLatitude();
                                        stopArea.lng = location.getLongitude();
                                        sendResultToSearchFragment(stopArea, mSearchTerm);
                                    } else {
                                        final Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        startActivity(intent);
                                    }
                                }
                            })
                            .setNegativeButton(android.R.string.cancel, null)
                            .create().show();
        }
    }

    @Override public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Example: with the flag on, an empty term shows the position row, while a term such as
        // "abc" hides it.
        boolean showMyPositionRow = showMyPositionItem && mSearchTerm.isEmpty();
        // The last known location is handed to the cursor, or null when the service was not
        // injected, and the term is its only selection argument.
        StopAreaCursor cursor = new StopAreaCursor(getActivity(), false, true, showMyPositionRow, locationService != null ? locationService.getLastLocation() : null);
        cursor.setSelectionArgs(new String[] { mSearchTerm });
        return cursor;
    }

    private void openMapForSelectStop() {
        // Started for a result so that onActivityResult can react when the map screen finishes.
        startActivityForResult(MapStopsActivity.getStartIntentForStopType(getActivity(), stopType), MapStopsFragment.SELECT_STOP_REQUEST_CODE);
    }

    /**
     * Pops this fragment off the back stack first, then posts an event carrying the current stop
     * type and search term alongside the stop.
     */
    final void sendResultToSearchFragment(final StopArea stopArea, final String searchTerm) {
        getFragmentManager().popBackStack();
        bus.post(new SelectedStopEvent(stopType, stopArea, searchTerm));
    }

    private void showWaitForLocalisationToast() {
        Toast.makeText(getContext(), R.string.waiting_for_localisation, Toast.LENGTH_LONG).show();
    }

    @Override protected int getItemTitle() {
        return stopType.getTitleRes();
    }

    @Override public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (requestCode == MapStopsFragment.SELECT_STOP_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // On RESULT_OK from the map screen this search screen is popped too; any other
                // result keeps it open.
                getFragmentManager().popBackStack();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.search_stop_area_menu, menu);
        MenuItem item = menu.findItem(R.id.search_stop_area_menu_action_search);
        // Expanding the search item right away opens the text field without a tap; the call is
        // limited to API 14 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            item.expandActionView();
        }
        SearchView actionView = (SearchView) MenuItemCompat.getActionView(item);
        actionView.setQueryHint(getString(R.string.stop_area_list_action_search_hint));
        actionView.setQueryHint(getString(stopType.getHintRes()));
        // The term is set before the listener is attached, so this does not restart the loader
        // itself; onResume does that.
        actionView.setQuery(mSearchTerm, true);
        actionView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(final String query) {
                // Returning true consumes the submit, since results already follow each change of
                // text.
                return true;
            }

            @Override
            public boolean onQueryTextChange(final String s) {
                // Each change, including clearing the field, updates the term and restarts loader
                // 0, which calls onCreateLoader again with the new text.
                mSearchTerm = s;
                getLoaderManager().restartLoader(0, null, SearchStopAreaFragment.this);
                return false;
            }
        });
        MenuItemCompat.setOnActionExpandListener(item, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(final MenuItem item) {
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(final MenuItem item) {
                // Collapsing the search view closes this screen instead; returning false keeps the
                // item from collapsing.
                getFragmentManager().popBackStack();
                return false;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        Application.injector().inject(this);

        final Bundle args = getArguments();

        // The arguments bundle must be present here; the stop type is resolved from its int code.
        stopType = StopType.fromCode(args.getInt("stopType"));
        mSearchTerm = args.getString("lastSearch");
        showMyPositionItem = args.getBoolean("SHOW_MY_POSITION", true);

        // The adapter is created here but attached to the list in onViewCreated, once the view
        // exists.
        stopAreaCursorAdapter = new StopAreaCursorAdapter(getActivity());

        return inflater.inflate(R.layout.search_stop_area_fragment, container, false);
    }

    @Override public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        stopAreaCursorAdapter.swapCursor(cursor);
        stopAreaListView.setFastScrollEnabled(true);
        stopAreaListView.setScrollingCacheEnabled(true);
        // Each new result scrolls the list back to its first row after any header.
        stopAreaListView.setSelectionAfterHeaderView();
    }

    @Override public void onLoaderReset(Loader<Cursor> loader) {
        // Dropping the cursor on reset keeps the adapter from reading data the loader is
        // releasing.
        stopAreaCursorAdapter.swapCursor(null);
    }

    @Override public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.search_stop_area_menu_action_map:
                openMapForSelectStop();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe
    public void onPermissionResultEvent(PermissionResultEvent event) {
        // Permission results relayed on the bus go through the same handler as direct callbacks,
        // so both paths behave alike.
        onRequestPermissionsResult(event.requestCode, event.permissions, event.grantResults);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 15, sent by askOrWaitForLocalisation, is handled. On a grant the
        // position stop is built from the last location and sent; with no location yet the user is
        // told to wait, and a denial does nothing.
        switch (requestCode) {
            case 15: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    final Location location = locationService.getLastLocation();
                    if (location != null) {
                        final StopArea myPositionStopArea = StopArea.buildMyPositionStopArea(getContext());
                        myPositionStopArea.lat = location.getLatitude();
                        myPositionStopArea.lng = location.getLongitude();
                        sendResultToSearchFragment(myPositionStopArea, mSearchTerm);
                    } else {
                        showWaitForLocalisationToast();
                    }
                }
                break;
            }
        }
    }

    @Override public void onResume() {
        super.onResume();
        // Restarting rather than initialising the loader reloads the list with the current term
        // and a fresh last location on every resume.
        getLoaderManager().restartLoader(0, null, this);
    }

    @Override public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override public void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop, so PermissionResultEvent is only received
        // while the fragment is started.
        bus.register(this);
    }

    @Override public void onStop() {
        super.onStop();
        bus.unregister(this);
    }

    @Override public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        stopAreaListView.setAdapter(stopAreaCursorAdapter);
        // A row whose id, written as a decimal string, equals MY_POSITION_ID is the position row.
        // It needs a last location, or it goes to askOrWaitForLocalisation and returns without
        // sending. Any other row reads the stop area id column from the cursor at that position
        // and loads the stop through StopAreaService.
        stopAreaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                StopArea stopArea;
                if (StopArea.MY_POSITION_ID.equals(Long.valueOf(id).toString())) {
                    stopArea = StopArea.buildMyPositionStopArea(getContext());
                    Location location = locationService.getLastLocation();
                    if (location == null) {
                        askOrWaitForLocalisation(stopArea);
                        return;
                    } else {
                        stopArea.lat = location.getLatitude();
                        stopArea.lng = location.getLongitude();
                    }
                } else {
                    Cursor cursor = (Cursor) stopAreaListView.getItemAtPosition(position);
                    stopArea = stopAreaService.findStopArea(cursor.getString(StopAreaCursor.StopAreaCursorColumn.STOP_AREA_ID.columnIndex));
                }
                sendResultToSearchFragment(stopArea, mSearchTerm);
            }
        });
    }

    @Override public void onViewStateRestored(final Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Restores only when a saved state exists, so on first creation the term taken from the
        // arguments is kept.
        if (savedInstanceState != null) {
            Icepick.restoreInstanceState(this, savedInstanceState);
        }
    }

    @Override public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Restarts only when already resumed; otherwise onResume will do it.
        if (isVisibleToUser && isResumed()) {
            getLoaderManager().restartLoader(0, null, this);
        }
    }
}
