/*
 * Drives the trip search screen: the user picks a departure stop, an arrival stop and a date and
 * time, chooses whether that time is for departure or arrival, and then launches a results
 * activity. Stops come from SelectedStopEvent on the bus after openSearchStopAreaFragment shows
 * the stop search, or from a result returned by a launched activity. The date comes from
 * DateTimePickerListener callbacks. Past searches and scheduled travels are read from
 * DatabaseService into two lists, and a tap on a row either refills the form or opens that travel.
 * The selection lives in @State fields saved and restored with Icepick; the date is kept in UTC
 * and converted to local time only for display and history.
 */
package com.codetroopers.transport.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.transition.ChangeBounds;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.codetroopers.transport.analytics.TransportAnalyticsUtil;
import com.codetroopers.transport.application.Application;
import com.codetroopers.transport.core.CTBus;
import com.codetroopers.transport.database.DatabaseService;
import com.codetroopers.transport.entities.LastSearch;
import com.codetroopers.transport.entities.ScheduledAlerts;
import com.codetroopers.transport.entities.StopArea;
import com.codetroopers.transport.entities.Travel;
import com.codetroopers.transport.events.MyLocationChangedEvent;
import com.codetroopers.transport.events.SelectedStopEvent;
import com.codetroopers.transport.server.requestObjects.ItineraryRequestParam;
import com.codetroopers.transport.server.requestObjects.RequestBy;
import com.codetroopers.transport.tours.R;
import com.codetroopers.transport.ui.activity.TravelsDetailForScheduledTravelActivity;
import com.codetroopers.transport.ui.activity.TravelsSummaryActivity;
import com.codetroopers.transport.ui.view.pickers.DateTimePickerBuilder;
import com.codetroopers.transport.ui.view.pickers.DateTimePickerListener;
import com.codetroopers.transport.util.AnimationUtils;
import com.codetroopers.transport.util.CTDateUtils;
import com.codetroopers.transport.util.ListUtils;
import com.codetroopers.transport.util.StopType;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.squareup.otto.Subscribe;

import hirondelle.date4j.DateTime;

import icepick.Icepick;
import icepick.State;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import timber.log.Timber;

public class SearchFragment extends BaseFragment implements DateTimePickerListener {
    public static final String DATE_TIME_PICKER_FRAGMENT_TAG = "dateTimePickerFragmentTag";
    public static final String STOP_TYPE_BUNDLE_KEY = "stopType";
    public static final String STOP_LAST_SEARCH_BUNDLE_KEY = "lastSearch";
    /**
     * Shared by the results activity and the scheduled-travel activity, so onActivityResult treats
     * a result from either one the same way.
     */
    public static final int RETURN_TRAVEL_REQUEST_CODE = 789;
    public static final String SHOW_MY_POSITION_ITEM_BUNDLE_KEY = "SHOW_MY_POSITION";
    /**
     * Held as a char array so that String.valueOf turns it into the one-character separator placed
     * between stop names in both lists.
     */
    private static final char[] ARROW_CHAR = {0x279C};

    @Inject CTBus bus;
    @Inject TransportAnalyticsUtil analyticsUtil;
    @Inject DatabaseService databaseService;

    @Bind(R.id.search_departureAutocomplete) TextView searchStopText1;
    @Bind(R.id.search_arrivalAutocomplete) TextView searchStopText2;
    @Bind(R.id.search_date) TextView dateTextView;
    @Bind(R.id.search_time) TextView timeTextView;
    @Bind(R.id.search_button_search) Button searchButton;
    @Bind(R.id.search_radio_group_departureArrivalTime) RadioGroup departureArrivalRadioGroup;
    @Bind(R.id.search_main_layout) LinearLayout fieldLayout;
    @Bind(R.id.search_inverse) View inverseIcon;
    @Bind(R.id.last_searches_list_view) ListView lastSearchListView;
    @Bind(R.id.last_searches) TextView lastSearchTextView;
    @Bind(R.id.scheduled_travel_list_view) ListView scheduledTravelListView;
    @Bind(R.id.scheduled_travel_title) TextView scheduledTravelTextView;
    @Bind(R.id.search_fragment_nested_scroll_view) NestedScrollView nestedScrollView;

    /**
     * Rows of the last-search list in display order; a clicked position indexes straight into this
     * array.
     */
    private LastSearch[]         values;
    /**
     * Scheduled travels still ahead, in database order; the list shows only the first five, and
     * their row positions match their index here.
     */
    private List<Travel>         scheduledTravels;
    private FirebaseRemoteConfig mRemoteConfig;
    /**
     * Count of the travels kept by updateScheduledTravels, used for the plural title even when
     * more than five exist.
     */
    private int                  numberOfScheduledAlerts;

    /**
     * Held in UTC and converted to local time for the text fields, the picker merge in
     * onDateTimeSet and the saved LastSearch. It stays null until the first updateDateFields call.
     */
    @State DateTime      selectedDateInUTC;
    /**
     * Which part of the date an open picker will change. none means no picker is pending, and
     * selectDate and selectTime both require it before opening one.
     */
    @State DateTimePickerAction currentDateTimeSelectionType = DateTimePickerAction.none;
    @State StopArea      departureStop                       = null;
    @State StopArea      arrivalStop                         = null;
    /**
     * The text last typed in each stop search, passed back to SearchStopAreaFragment when that
     * field is reopened; onClickInverse swaps these along with the stops.
     */
    @State CharSequence lastSearchFrom                      = "";
    @State CharSequence lastSearchTo                        = "";

    /**
     * Set to DEPARTURE by initSwitchDepartureArrival, changed by the radio group, and sent with
     * each search.
     */
    @State RequestBy requestByArrivalOrDeparture;

    private static final int NUMBER_OF_DISPLAYED_TRAVELS = 5;
    /**
     * Child positions of the two stop fields in fieldLayout. Meaning follows position, so the top
     * field is the departure even after onClickInverse has swapped the views.
     */
    private static final int FIELD1_INDEX_IN_LAYOUT      = 0;
    private static final int FIELD2_INDEX_IN_LAYOUT      = 2;

    @Override
    protected int getItemTitle() {
        return R.string.title_home;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The views are bound by now, so the hints and the radio listener can be set. The
        // departure default set here is later replaced by any saved value restored in
        // onViewStateRestored.
        setSearchHints(R.string.search_start_hint, R.string.search_stop_hint);
        initSwitchDepartureArrival();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RETURN_TRAVEL_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Scrolls the screen back near the top before filling in the returned stops.
            nestedScrollView.scrollTo(1, 1);
            // Both stops are reloaded from the database by the ids in the extras, replacing the
            // current pair.
            arrivalStop = databaseService.findStopArea(data.getStringExtra("REQUEST_OBJECT_RETURN_TRAVEL_ARRIVAL"));
            departureStop = databaseService.findStopArea(data.getStringExtra("REQUEST_OBJECT_RETURN_TRAVEL_DEPARTURE"));
            updateSearchFields();
            Toast.makeText(getContext(), R.string.search_return_travel, Toast.LENGTH_LONG).show();
        }
    }

    @OnClick(R.id.search_inverse)
    public void onClickInverse() {
        // Swap search values
        StopArea tempStop = departureStop;
        // The values swap first, so departure and arrival data follow the stop rather than the
        // screen position.
        CharSequence tempLastSearch = lastSearchFrom;
        departureStop = arrivalStop;
        lastSearchFrom = lastSearchTo;
        arrivalStop = tempStop;
        lastSearchTo = tempLastSearch;

        // Swap hint views
        int index1InLayout = fieldLayout.indexOfChild(searchStopText1);
        // Worked example with the fields at positions 0 and 2. Removing field 1 shifts field 2 to
        // position 1, and re-adding field 1 at 2 puts it last. Removing field 2 and adding it at 0
        // then leaves field 2 at 0 and field 1 at 2. The reverse case, starting from 2 and 0, also
        // ends with the two swapped, because both indices are read before any removal.
        int index2InLayout = fieldLayout.indexOfChild(searchStopText2);

        fieldLayout.removeView(searchStopText1);
        fieldLayout.addView(searchStopText1, index2InLayout);
        fieldLayout.removeView(searchStopText2);
        fieldLayout.addView(searchStopText2, index1InLayout);

        // Animate layout modification
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // TransitionManager exists only from KitKat, so older devices see the fields jump
            // without animation; the rotation below is held to the same level.
            TransitionManager.beginDelayedTransition(fieldLayout, new ChangeBounds());
        }

        // Animate inverse button
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Toggles between 0 and 180 degrees, so each tap turns the icon half a turn and the
            // next tap turns it back.
            inverseIcon.animate().rotation(inverseIcon.getRotation() > 0 ? 0 : 180).start();
        }

        // Swap hints text to correspond to the fields order
        if (index1InLayout < index2InLayout) {
            setSearchHints(R.string.search_stop_hint, R.string.search_start_hint);
        } else {
            setSearchHints(R.string.search_start_hint, R.string.search_stop_hint);
        }
    }

    @OnClick(R.id.search_button_search)
    public void onClickSearchAction() {
        // Check required fields
        if (departureStop == null || arrivalStop == null) {
            showShortToast(R.string.search_missingFields);
            return;
        }

        // Check that departure and stop are different
        if (departureStop.equals(arrivalStop)) {
            showShortToast(R.string.search_sameStartAndStop);
            return;
        }

        analyticsUtil.trackEvent("Recherche", "Itinéraire", departureStop.stopName+"/"+arrivalStop.stopName);
        analyticsUtil.trackEvent("Recherche", "Mode Depart/Arrivée", requestByArrivalOrDeparture.name());

        // History stores the local date, unlike the UTC date sent in the request. It also stores a
        // creation stamp formatted from the device clock by CTDateUtils.dateTimeFormat.
        LastSearch lastSearch = new LastSearch(departureStop, arrivalStop, CTDateUtils.utcToLocal(selectedDateInUTC), requestByArrivalOrDeparture, new DateTime(CTDateUtils.dateTimeFormat.format(Calendar.getInstance().getTime())));
        databaseService.saveLastSearch(lastSearch);

        Intent intent = new Intent(getActivity(), TravelsSummaryActivity.class);
        intent.putExtra("REQUEST_OBJECT_ITINERAY_REQUEST_PARAM", new ItineraryRequestParam(
            departureStop,
            arrivalStop,
            selectedDateInUTC,
            requestByArrivalOrDeparture
        ));
        // Started for a result, so a return travel chosen in the results activity comes back
        // through onActivityResult.
        startActivityForResult(intent, RETURN_TRAVEL_REQUEST_CODE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.search_fragment, container, false);
    }

    @Override
    public void onDateTimeCancel() {
        // Clears the pending picker so that the next tap on date or time can open one again.
        currentDateTimeSelectionType = DateTimePickerAction.none;
    }

    @Override
    public void onDateTimeSet(DateTime date) {
        // Merges the picked value into the current selection in local time, then converts the
        // result back to UTC. For example, if the selection reads 14:30 locally and the user picks
        // a new day, the date case builds '<picked day> 14:30:00' in local time and converts it.
        // The time case keeps the local day and takes only the picked hh:mm, with seconds set to
        // zero.
        switch (currentDateTimeSelectionType) {
            case date:
                selectedDateInUTC = new DateTime(date.format("YYYY-MM-DD ") + CTDateUtils.utcToLocal(selectedDateInUTC).format("hh:mm:00"));
                selectedDateInUTC = CTDateUtils.localToUtc(selectedDateInUTC);
                break;
            case time:
                selectedDateInUTC = new DateTime(CTDateUtils.utcToLocal(selectedDateInUTC).format("YYYY-MM-DD ") + date.format("hh:mm") + ":00");
                selectedDateInUTC = CTDateUtils.localToUtc(selectedDateInUTC);
                break;
            // With no pending action, the picker value replaces the whole selection.
            case none:
            default:
                selectedDateInUTC = date;
        }

        // Passing true shows a toast and resets the selection to now when the merged time is
        // before the current minute.
        updateDateFields(selectedDateInUTC, true);
        currentDateTimeSelectionType = DateTimePickerAction.none;
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onMyLocationChanged(MyLocationChangedEvent event) {
        // A null event or a null location is ignored.
        Location location = null;
        if (event != null) {
            location = event.getLocation();
        }

        if (location != null) {
            Timber.d("onMyLocationChanged %s", location.getLatitude(), location.getLongitude());
            // Only stops of type MY_POSITION change, and they change in place.
            updateStopAreaIfMyPosition(location, departureStop);
            updateStopAreaIfMyPosition(location, arrivalStop);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the register call in onResume, so bus events reach this fragment only while
        // it is resumed; the null check covers a fragment whose injection has not run.
        if (bus != null) {
            bus.unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        bus.register(this);
        // Re-applies the date every time the screen comes back. A null selection becomes now, and
        // a selection that has slipped into the past is moved to now without a toast.
        updateDateFields(DateTime.now(CTDateUtils.getUtcTimeZone()), false);
        updateSearchFields();
        updateLastSearch();
        updateScheduledTravels();
        // The search button is enabled only when both stops are set; onClickSearchAction still
        // repeats this check.
        searchButton.setEnabled(departureStop != null && arrivalStop != null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the @State fields through SearchFragment$$Icepick.
        Icepick.saveInstanceState(this, outState);
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onSelectedStop(SelectedStopEvent event) {
        // Events missing either a stop type or a stop are dropped.
        if (event.stopType != null && event.stopArea!=null) {
            Timber.d("onSelectedStop %s %s", event.stopArea.toString(), event.stopType.toString());
            setSelectedStopChoosenFromMap(event.stopType, event.stopArea, event.stopName, event.location);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        analyticsUtil.trackScreen("Search");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection runs here, so bus, analyticsUtil and databaseService cannot be used before
        // onViewCreated.
        Application.injector().inject(this);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the clicked view's current position, not which field it is. After a swap,
                // the top field still opens the departure search with the departure's typed text.
                if (fieldLayout.indexOfChild(v) == FIELD1_INDEX_IN_LAYOUT) {
                    openSearchStopAreaFragment(StopType.FROM, lastSearchFrom);
                } else {
                    openSearchStopAreaFragment(StopType.TO, lastSearchTo);
                }
            }
        };

        // Must be set before updateLastSearch and updateScheduledTravels, which both read flags
        // from it.
        mRemoteConfig = FirebaseRemoteConfig.getInstance();
        searchStopText1.setOnClickListener(listener);
        searchStopText2.setOnClickListener(listener);
        // Both lists are filled here and filled again in onResume.
        updateLastSearch();
        updateScheduledTravels();

        lastSearchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                analyticsUtil.trackEvent("Recherche", "Dernière recherche", "");
                // position indexes values, which updateLastSearch fills in the same order as the
                // rows.
                updateSearchFieldsWithLastSearch(position);
            }
        });

        scheduledTravelListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                analyticsUtil.trackEvent("Recherche", "Clic trajet planifié", "");
                // Positions below five match scheduledTravels indices, because only the leading
                // travels are shown.
                openScheduledTravelDetail(position);
            }
        });
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        // Restores the @State fields before the superclass call, replacing the defaults set in
        // onActivityCreated when a saved bundle exists; a null bundle leaves them unchanged.
        Icepick.restoreInstanceState(this, savedInstanceState);
        super.onViewStateRestored(savedInstanceState);
    }

    @OnClick(R.id.search_date)
    public void selectDate() {
        // Marking the action before showing the picker blocks a second picker and tells
        // onDateTimeSet to replace only the date part.
        if (currentDateTimeSelectionType == DateTimePickerAction.none) {
            currentDateTimeSelectionType = DateTimePickerAction.date;

            new DateTimePickerBuilder()
                .withDate(selectedDateInUTC)
                .setListener(this)
                .show(getActivity().getSupportFragmentManager(), DATE_TIME_PICKER_FRAGMENT_TAG);
        }
    }

    @OnClick(R.id.search_time)
    public void selectTime() {
        // Same guard as selectDate, but the picker opens in time mode and onDateTimeSet keeps the
        // selected day.
        if (currentDateTimeSelectionType == DateTimePickerAction.none) {
            currentDateTimeSelectionType = DateTimePickerAction.time;

            new DateTimePickerBuilder()
                .withTime(selectedDateInUTC)
                .setListener(this)
                .show(getActivity().getSupportFragmentManager(), DATE_TIME_PICKER_FRAGMENT_TAG);
        }
    }

    private void initSwitchDepartureArrival() {
        departureArrivalRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the departure button means arrival, including -1 when
                // the group is cleared.
                switch (checkedId) {
                    case R.id.search_radio_group_departureArrivalTime_by_departure:
                        requestByArrivalOrDeparture = RequestBy.DEPARTURE;
                        break;
                    default:
                        requestByArrivalOrDeparture = RequestBy.ARRIVAL;
                }
            }
        });
        // check may trigger the listener above; the assignment below sets DEPARTURE either way.
        departureArrivalRadioGroup.check(R.id.search_radio_group_departureArrivalTime_by_departure);
        requestByArrivalOrDeparture = RequestBy.DEPARTURE;
    }

    final void openScheduledTravelDetail(int position) {
        Intent intent = new Intent(getContext(), TravelsDetailForScheduledTravelActivity.class);

        //Get the selected travel in scheduledTravels using the position
        intent.putExtra("travel_payload", scheduledTravels.get(position).toJson());
        intent.putExtra("activity_open_by", "home");
        startActivityForResult(intent, RETURN_TRAVEL_REQUEST_CODE);
    }

    final void openSearchStopAreaFragment(StopType stopType, CharSequence lastSearch) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

        SearchStopAreaFragment fragment = new SearchStopAreaFragment();
        Bundle args = new Bundle();
        // The stop search receives the side as its numeric code, plus the text last typed for that
        // side.
        args.putInt(STOP_TYPE_BUNDLE_KEY, stopType.getCode());
        args.putCharSequence(STOP_LAST_SEARCH_BUNDLE_KEY, lastSearch);
        fragment.setArguments(args);

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        AnimationUtils.animateTransaction(fragmentTransaction);
        fragmentTransaction.replace(R.id.container, fragment, "search_page_search_stop");
        fragmentTransaction.addToBackStack(null);
        // commitAllowingStateLoss commits even after the activity has saved its state; in that
        // case this transaction can be lost when the activity is recreated.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void setSearchHints(int hint1, int hint2) {
        searchStopText1.setHint(hint1);
        searchStopText2.setHint(hint2);
    }

    private void setSelectedStopChoosenFromMap(StopType stopType, StopArea stopArea, CharSequence stopName, Location location){

        switch (stopType) {
            case FROM:
                departureStop = stopArea;
                lastSearchFrom = stopName;
                break;
            case TO:
                arrivalStop = stopArea;
                lastSearchTo = stopName;
                break;
            // GO sets the departure to a new my-position stop, using the given coordinates when
            // they are present, and sets the arrival to the chosen stop. The typed texts are left
            // as they were.
            case GO:
                departureStop = StopArea.buildMyPositionStopArea(getContext());
                if (location != null){
                    departureStop.lat = location.getLatitude();
                    departureStop.lng = location.getLongitude();
                }
                arrivalStop = stopArea;
                break;
            // Any other stop type changes nothing.
            default:
                break;
        }
    }

    private void setStopText(StopArea stopArea, TextView view) {
        if (stopArea != null) {
            view.setText(stopArea.stopName);
        } else {
            // A missing stop clears the field so that its hint shows.
            view.setText("");
        }
    }

    private void showShortToast(int resourceId) {
        Toast.makeText(getActivity(), getActivity().getString(resourceId), Toast.LENGTH_SHORT).show();
    }

    /**
     * currentDate is used only when nothing is selected; otherwise the selection is compared with
     * the current time truncated to the minute. With now at 10:15:40 UTC, a selection of 10:15:00
     * is kept, while 10:14:59 is replaced by 10:15:40 itself, not by the truncated value.
     */
    private void updateDateFields(DateTime currentDate, boolean showWarningIfNecessary) {
        if (selectedDateInUTC == null) {
            selectedDateInUTC = currentDate;
        } else {
            DateTime now = DateTime.now(CTDateUtils.getUtcTimeZone());
            if (selectedDateInUTC.lt(now.truncate(DateTime.Unit.MINUTE))) {
                selectedDateInUTC = now;
                if (showWarningIfNecessary) {
                    showShortToast(R.string.search_cannotSearchInThePast);
                }
            }
        }

        DateTime displayDateTime = CTDateUtils.utcToLocal(selectedDateInUTC);
        // The fields always show local time, with day and month names in French.
        dateTextView.setText(displayDateTime.format("WWWW DD MMMM", Locale.FRANCE));
        timeTextView.setText(displayDateTime.format("hh:mm", Locale.FRANCE));
    }

    private void updateLastSearch(){
        // When the flag is off, both views are hidden. When it is on and the list is empty, their
        // visibility is left as it was.
        if (mRemoteConfig.getBoolean("is_lastSearches_enabled")) {
            try {
                List<LastSearch> lastSearches = databaseService.findRecentSearches();
                if (!lastSearches.isEmpty()){
                    lastSearchTextView.setVisibility(View.VISIBLE);
                    lastSearchListView.setVisibility(View.VISIBLE);
                    // Copied into an array so that a row position can be mapped back to its
                    // LastSearch; i and j advance together.
                    values = new LastSearch[lastSearches.size()];
                    int i = 0;
                    for (int j = 0; j < lastSearches.size(); ++j) {
                        Timber.i("Departure name %s", lastSearches.get(j).departureStopId);
                        values[i] = lastSearches.get(j);
                        ++i;
                    }
                    updateScrollView();
                }
            } catch (SQLException e) {
                // A database error is only logged, and the previous list stays in place.
                Timber.e(e, "Unable to get data from table LastSearch ");
            }
        } else {
            lastSearchTextView.setVisibility(View.GONE);
            lastSearchListView.setVisibility(View.GONE);
        }

    }

    private void updateScheduledTravels(){
        if (mRemoteConfig.getBoolean("is_scheduledTravels_enabled")) {
            try {
                List<ScheduledAlerts> scheduledTravelsRequest = databaseService.findScheduledAlerts();
                // The list and its count are rebuilt from scratch on each call, so the repeated
                // calls from onViewCreated and onResume do not duplicate rows.
                scheduledTravels = new ArrayList<>();
                numberOfScheduledAlerts = 0;
                for (int i=0; i<scheduledTravelsRequest.size(); ++i){
                    String travelJson = scheduledTravelsRequest.get(i).travelJson;
                    // Alerts with empty JSON are skipped but kept in the database.
                    if (!travelJson.isEmpty()){
                        // A travel is kept only while its arrival is still ahead in UTC. Once it
                        // has passed, its alert row is deleted by hash, so opening the screen also
                        // removes expired alerts.
                        if (Travel.fromJson(travelJson).arrivalStation.dateTimeInUTC.isInTheFuture(CTDateUtils.getUtcTimeZone())){
                            scheduledTravels.add(Travel.fromJson(travelJson));
                            ++numberOfScheduledAlerts;
                        } else {
                            databaseService.deleteScheduledAlerts(scheduledTravelsRequest.get(i).travelHashcode);
                        }
                    }
                }
                updateScheduledTravelsListView();
            } catch (SQLException e) {
                Timber.e(e, "Error when updateScheduledTravels");
            }
        } else {
            scheduledTravelTextView.setVisibility(View.GONE);
            scheduledTravelListView.setVisibility(View.GONE);
        }
    }

    private void updateScheduledTravelsListView(){
        List<String> travelsFormattedStringList = new ArrayList<>();
        if (!scheduledTravels.isEmpty()) {
            // The title counts every kept travel, even though at most NUMBER_OF_DISPLAYED_TRAVELS
            // rows are listed.
            scheduledTravelTextView.setText(getContext().getResources().getQuantityString(R.plurals.scheduled_travel_title, numberOfScheduledAlerts, numberOfScheduledAlerts));
            scheduledTravelTextView.setVisibility(View.VISIBLE);
            scheduledTravelListView.setVisibility(View.VISIBLE);
            for (int i=0; i < scheduledTravels.size(); ++i) {
                // The loop still walks the whole list but adds rows only for the first five.
                if (i < NUMBER_OF_DISPLAYED_TRAVELS) {
                    String from = scheduledTravels.get(i).startStation.getNameWithoutCity();
                    String to   = scheduledTravels.get(i).arrivalStation.getNameWithoutCity();
                    String route = String.format("%s %s %s", from, String.valueOf(ARROW_CHAR), to);
                    String travelDate = CTDateUtils.utcToLocal(scheduledTravels.get(i).startStation.dateTimeInUTC).format("WWWW DD MMMM", Locale.FRANCE);
                    // Upper-cases the first character so that each row starts with a capital.
                    travelDate = travelDate.substring(0, 1).toUpperCase() + travelDate.substring(1);
                    String travelHour = scheduledTravels.get(i).startStation.time;
                    // Each row shows the local date and the departure time string, then the route
                    // on a second line.
                    String departureWithDateAndHour = String.format("%s à %s :\n%s", travelDate , travelHour, route);
                    travelsFormattedStringList.add(departureWithDateAndHour);
                }
            }
            scheduledTravelListView.setAdapter(new ArrayAdapter<>(getContext(), R.layout.search_fragment_listview_item, travelsFormattedStringList));
            // Runs after setAdapter, so the new rows are in place when the list height is set.
            ListUtils.setListViewHeightBasedOnChildren(scheduledTravelListView);
        } else {
            scheduledTravelTextView.setVisibility(View.GONE);
            scheduledTravelListView.setVisibility(View.GONE);
        }
    }

    private void updateScrollView() {
        List<String> travelsFormattedStringList = new ArrayList<>();
        // Each row looks up both stops again by id, so the names follow the current database
        // rather than what was saved.
        for(LastSearch lastSearch : values) {
            String departureName = databaseService.findStopArea(lastSearch.departureStopId).getName();
            String arrivalName = databaseService.findStopArea(lastSearch.arrivalStopId).getName();
            travelsFormattedStringList.add(String.format("%s %s %s", departureName, String.valueOf(ARROW_CHAR), arrivalName));
        }
        lastSearchListView.setAdapter(new ArrayAdapter<>(getContext(), R.layout.search_fragment_listview_item, travelsFormattedStringList));
        ListUtils.setListViewHeightBasedOnChildren(lastSearchListView);
    }

    private void updateSearchFields() {
        // Text is placed by position, so the departure always lands in the top field, whichever
        // view sits there.
        setStopText(departureStop, (TextView) fieldLayout.getChildAt(FIELD1_INDEX_IN_LAYOUT));
        setStopText(arrivalStop, (TextView) fieldLayout.getChildAt(FIELD2_INDEX_IN_LAYOUT));

        if (departureStop == null && arrivalStop == null) {
            // The swap icon shows once at least one stop is set.
            inverseIcon.setVisibility(View.GONE);
        } else {
            inverseIcon.setVisibility(View.VISIBLE);
        }
    }

    final void updateSearchFieldsWithLastSearch(int position) {
        // Applies only the stops of the chosen search; the date and the departure/arrival mode
        // stay as they are.
        departureStop = databaseService.findStopArea(values[position].departureStopId);
        arrivalStop = databaseService.findStopArea(values[position].arrivalStopId);
        setStopText(departureStop, (TextView) fieldLayout.getChildAt(FIELD1_INDEX_IN_LAYOUT));
        setStopText(arrivalStop, (TextView) fieldLayout.getChildAt(FIELD2_INDEX_IN_LAYOUT));

        if (departureStop == null && arrivalStop == null) {
            inverseIcon.setVisibility(View.GONE);
        } else {
            inverseIcon.setVisibility(View.VISIBLE);
        }

        // Enables the button without checking that both stops were found.
        searchButton.setEnabled(true);
    }

    private void updateStopAreaIfMyPosition(@NonNull Location location, @Nullable StopArea stopArea) {
        // Mutates the shared StopArea, so the same object held in departureStop or arrivalStop
        // picks up the new coordinates.
        if (stopArea != null && StopArea.Type.MY_POSITION.equals(stopArea.type)) {
            stopArea.lat = location.getLatitude();
            stopArea.lng = location.getLongitude();
        }
    }

}
