/*
 * Shows one travel, picked by index from a list of JSON-encoded travels, as a steps tab and a map
 * tab backed by two child fragments. Menu actions set or cancel an alert, share the travel or
 * search the return trip. onCreate reads the arguments; onViewCreated decodes the travel at the
 * index or, when the index is past the list, starts loading more travels or shows a no-more
 * message. While resumed, the fragment listens on the bus, and each travel list it receives
 * triggers displayTravel again.
 */
package com.codetroopers.transport.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.codetroopers.transport.analytics.TransportAnalyticsUtil;
import com.codetroopers.transport.application.Application;
import com.codetroopers.transport.core.CTBus;
import com.codetroopers.transport.database.DatabaseService;
import com.codetroopers.transport.entities.Travel;
import com.codetroopers.transport.entities.TravelsResult;
import com.codetroopers.transport.server.requestObjects.ItineraryRequestParam;
import com.codetroopers.transport.services.AlertingService;
import com.codetroopers.transport.services.MenuService;
import com.codetroopers.transport.tasks.LoadMoreCommutes;
import com.codetroopers.transport.tours.R;
import com.codetroopers.transport.ui.activity.TravelsDetailActivity;
import com.codetroopers.transport.ui.adapter.LoadMoreInPagerBusDataObject;
import com.codetroopers.transport.ui.adapter.LoadMoreInPagerBusDataObject.LoadMore;
import com.codetroopers.transport.ui.view.ErrorView;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import javax.inject.Inject;

public class TravelDetailFragment extends BaseFragment {

    /**
     * Argument keys read in onCreate: PARAM_TRAVELS_JSON holds an ArrayList of JSON strings, one
     * per travel, PARAM_TRAVEL_TO_DISPLAY_INDEX the position to show, and PARAM_LOAD_MORE an int
     * handed to LoadMore.from.
     */
    public static final String PARAM_LOAD_MORE = "PARAM_LOAD_MORE";
    public static final String PARAM_TRAVELS_JSON = "PARAM_TRAVELS_JSON";
    public static final String PARAM_TRAVEL_TO_DISPLAY_INDEX = "PARAM_TRAVEL_TO_DISPLAY_INDEX";
    public static final String PARAM_IS_MAX_PAST_REACHED = "PARAM_IS_MAX_PAST_REACHED";

    @Inject
    AlertingService alertingService;
    @Inject
    CTBus bus;
    @Inject
    DatabaseService databaseService;
    @Inject
    TransportAnalyticsUtil analyticsUtil;
    @Inject
    MenuService menuService;

    @Bind(R.id.loading_animation_layout)
    FrameLayout loadingFrameLayout;
    @Bind(R.id.loading_animation_layout_text)
    TextView loadingFrameLayoutTextView;
    @Bind(R.id.loading_animation_layout_image)
    ImageView loadingFrameLayoutImageView;
    @Bind(R.id.display_travel_activity_error)
    ErrorView errorView;

    /**
     * Travel container where fragments are put
     */
    @Bind(R.id.display_travel_activity_container)
    LinearLayout mContainer;

    /**
     * Tabs that handle {@link #mMapFragment} and {@link #mTravelFragment} visibility
     */
    @Bind(R.id.display_travel_activity_tabs)
    TabLayout mTabs;

    /**
     * Steps for the {@link #currentTravel} that are displayed in {@link #mTravelFragment}
     */
    Fragment mTravelFragment;

    /**
     * Map for the {@link #currentTravel} that are displayed in {@link #mMapFragment}
     */
    Fragment mMapFragment;

    /**
     * Item to set an alert for the {@link #currentTravel}
     */
    MenuItem mMenuItemSetAlert;
    MenuItem mMenuItemShareTravel;
    MenuItem mMenuItemReturnTravel;

    /**
     * Item to remove an alert for the {@link #currentTravel}
     */
    MenuItem mMenuItemCancelAlert;

    /**
     * Current travel selected by user
     */
    private Travel currentTravel;
    /**
     * Replaced whenever onTravelsListUpdate receives a new list; the load task also reads it to
     * pick the travel its query starts from.
     */
    ArrayList<String> travelsAsJson;
    Integer currentTravelIndex;
    /**
     * Shared with the load task, which writes its outcome into it and posts it on the bus before
     * and after the query.
     */
    LoadMoreInPagerBusDataObject queryDataObject;
    /**
     * Limits tab and child-fragment creation to the first setupTabs call, since displayTravel runs
     * again on every resume and every list update.
     */
    private boolean mTabsInit;

    /**
     * The cast requires the hosting activity to be a TravelsDetailActivity, which receives the
     * current travel's start and arrival station ids.
     */
    private void initReturnTravel() {
        analyticsUtil.trackReturnTripSearch(currentTravel.startStation.toString(), currentTravel.arrivalStation.toString());
        ((TravelsDetailActivity) this.getActivity()).onFinishReturnTravel(currentTravel.startStation.getId(), currentTravel.arrivalStation.getId());
    }

    private void setTitle(Travel travel) {
        ActionBar supportActionBar = ((TravelsDetailActivity) this.getActivity()).getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(travel.startStation.getNameWithoutCity());
            // Character.toChars turns the code point into a char array, and String.valueOf makes
            // it a one-character string placed before the arrival station name.
            supportActionBar.setSubtitle(String.valueOf(Character.toChars(0x279C)) + " " + travel.arrivalStation.getNameWithoutCity());
        }
    }

    private void setupTabs() {
        mContainer.setVisibility(View.VISIBLE);

        if (!mTabsInit) {
            mTabsInit = true;
            mTravelFragment = TravelDetailStepsFragment.newInstance(currentTravel);
            mMapFragment = TravelDetailMapFragment.newInstance(currentTravel);

            // This selection happens before the listener is set, so it fires no callback; the
            // updateChildFragment call after the adds sets the first visibility instead.
            mTabs.addTab(mTabs.newTab().setText(R.string.display_travel_activity_tab_travel), true);
            mTabs.addTab(mTabs.newTab().setText(R.string.display_travel_activity_tab_map), false);

            mTabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (tab.getPosition() == 0) {
                        updateChildFragment(mTravelFragment, mMapFragment);
                    } else {
                        analyticsUtil.trackEvent("Itinéraire", "Afficher la map", "");
                        updateChildFragment(mMapFragment, mTravelFragment);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    // nothing
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    // nothing
                }
            });

            // Both children go into the same container and stay attached; switching tabs only
            // shows one and hides the other, so neither is recreated. Commits are queued in order,
            // so the show/hide transaction runs after both adds.
            getChildFragmentManager().beginTransaction()
                    .add(R.id.display_travel_activity_fragment, mMapFragment, "map")
                    .commit();
            getChildFragmentManager().beginTransaction()
                    .add(R.id.display_travel_activity_fragment, mTravelFragment, "travel")
                    .commit();

            updateChildFragment(mTravelFragment, mMapFragment);

        }
    }

    /**
     * One transaction does both the show and the hide, so after it runs only one child is visible.
     */
    final void updateChildFragment(Fragment show, Fragment hide) {
        getChildFragmentManager().beginTransaction()
                .show(show)
                .hide(hide)
                .commit();
    }

    @Override
    protected int getItemTitle() {
        return R.string.app_name;
    }

    void displayTravel() {
        // currentTravel is decoded only while still null and then kept, so a later list update
        // only matters if the index was past the end before. An out-of-range index is swallowed
        // and leaves the loading layout as it is.
        if (currentTravel == null) {
            try {
                currentTravel = Travel.fromJson(travelsAsJson.get(currentTravelIndex));
            } catch (IndexOutOfBoundsException e) {
            }
        }

        if (currentTravel != null) {
            // Hiding the loading layout also removes any no-more message that onViewCreated may
            // have shown.
            loadingFrameLayout.setVisibility(View.GONE);

            setTitle(currentTravel);
            // onCreateOptionsMenu makes the same call, so the alert items are refreshed whichever
            // of menu creation and travel decoding happens last.
            menuService.updateMenuItems(mMenuItemSetAlert, mMenuItemCancelAlert, currentTravel);
            setupTabs();

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any injected service is used; onResume relies on bus, and displayTravel
        // relies on menuService.
        Application.injector().inject(this);
        Bundle arguments = getArguments();
        travelsAsJson = arguments.getStringArrayList(PARAM_TRAVELS_JSON);
        // Bundle.getInt returns 0 when the key is absent, so a missing index shows the first
        // travel; a missing PARAM_LOAD_MORE likewise reaches LoadMore.from as 0.
        currentTravelIndex = arguments.getInt(PARAM_TRAVEL_TO_DISPLAY_INDEX);
        boolean isMaxPastReached = arguments.getBoolean(PARAM_IS_MAX_PAST_REACHED, false);
        LoadMore loadMore = LoadMore.from(arguments.getInt(PARAM_LOAD_MORE));

        // Set up state in case new query is to be done
        queryDataObject = new LoadMoreInPagerBusDataObject(loadMore, currentTravelIndex, isMaxPastReached);

        // Without this, the options menu callbacks are not called for this fragment.
        setHasOptionsMenu(true);

    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.display_travel_menu, menu);

        mMenuItemSetAlert = menu.findItem(R.id.display_travel_menu_action_alert);
        mMenuItemSetAlert.setIcon(new IconDrawable(getActivity(), FontAwesomeIcons.fa_bell_o)
                .actionBarSize().colorRes(R.color.primary_inverted));

        mMenuItemCancelAlert = menu.findItem(R.id.display_travel_menu_action_alert_cancel);
        mMenuItemCancelAlert.setIcon(new IconDrawable(getActivity(), FontAwesomeIcons.fa_bell)
                .actionBarSize().colorRes(R.color.primary_inverted));

        mMenuItemShareTravel = menu.findItem(R.id.display_travel_menu_share_travel);
        mMenuItemShareTravel.setVisible(true);

        mMenuItemReturnTravel = menu.findItem(R.id.display_travel_menu_return_travel);
        mMenuItemReturnTravel.setVisible(true);

        // currentTravel can still be null here if the menu is built before displayTravel has
        // decoded it.
        menuService.updateMenuItems(mMenuItemSetAlert, mMenuItemCancelAlert, currentTravel);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.travel_detail_fragment, container, false);
        registerForContextMenu(view);
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true to mark the click as consumed.
        switch (item.getItemId()) {

            case R.id.display_travel_menu_action_alert:
                menuService.addAlert(mMenuItemSetAlert, mMenuItemCancelAlert, currentTravel);
                return true;

            case R.id.display_travel_menu_action_alert_cancel:
                menuService.removeAlert(mMenuItemSetAlert, mMenuItemCancelAlert, currentTravel);
                return true;

            case R.id.display_travel_menu_share_travel:
                menuService.shareTravel(currentTravel, getContext());
                return true;
            case R.id.display_travel_menu_return_travel:
                initReturnTravel();
                return true;

            default:
                // Otherwise, do nothing and use the superclass.
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the register in onResume, so bus events reach this fragment only between
        // resume and pause.
        bus.unregister(this);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        bus.register(this);
        displayTravel();
    }

    /**
     * Otto matches subscribers on the event's class, so any ArrayList posted on the bus while the
     * fragment is resumed arrives here.
     */
    @Subscribe
    @SuppressWarnings("unusued")
    public void onTravelsListUpdate(ArrayList<String> travelsAsJson) {
        this.travelsAsJson = travelsAsJson;
        displayTravel();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            // Example: with three travels and index 3, get throws IndexOutOfBoundsException. If
            // loadMore is not NONE and the past limit is not reached, a load task starts;
            // otherwise the loading layout is shown.
            currentTravel = Travel.fromJson(travelsAsJson.get(currentTravelIndex));
        } catch (IndexOutOfBoundsException e) {
            if (queryDataObject.loadMore != LoadMore.NONE && !queryDataObject.maxPastTravelsReached) {
                // load some extra commutes here!
                new LoadMoreCommutesTravelsInViewPagerItem(queryDataObject, travelsAsJson).execute();
            } else {
                // Display cannot load more travel, so display something :)
                loadingFrameLayout.setVisibility(View.VISIBLE);
                // When the past limit is reached, the text becomes the no-more message and the
                // image is hidden; with only loadMore NONE, the layout keeps its default text and
                // image.
                if (queryDataObject.maxPastTravelsReached) {
                    loadingFrameLayoutTextView.setText(R.string.loading_commute_before_no_more);
                    loadingFrameLayoutImageView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * A task run in the travel display activity to load travel before and after
     * earliest/latest travel
     */
    public class LoadMoreCommutesTravelsInViewPagerItem extends LoadMoreCommutes {

        /**
         * beforeCommutes is true only for LoadMore.BEFORE, and the whole current list is decoded
         * with Travel.fromJson. The past-limit flag is read from the fragment's queryDataObject
         * rather than from dataObject; both are the same object when this fragment creates the
         * task.
         */
        protected LoadMoreCommutesTravelsInViewPagerItem(LoadMoreInPagerBusDataObject dataObject, ArrayList travelsAsJson) {
            super(TravelDetailFragment.this.getActivity().getApplication(), TravelDetailFragment.this.loadingFrameLayout, TravelDetailFragment.this.errorView, null, dataObject.loadMore == LoadMore.BEFORE, Travel.fromJson(travelsAsJson), TravelDetailFragment.this.queryDataObject.maxPastTravelsReached);
            Application.injector().inject(this);

        }

        @Override
        protected void onPostExecute(Exception e, @Nullable TravelsResult queryResult, boolean maxPastTravelsReached) {
            // Results are written into the shared object before posting, so subscribers read
            // queryEnded, queryResult and the updated past-limit flag from the posted object
            // itself.
            TravelDetailFragment.this.queryDataObject.queryEnded = true;
            TravelDetailFragment.this.queryDataObject.queryResult = queryResult;
            TravelDetailFragment.this.queryDataObject.maxPastTravelsReached = maxPastTravelsReached;

            TravelDetailFragment.this.bus.post(TravelDetailFragment.this.queryDataObject);
        }

        @Override
        protected void onPreExecute() {
            // Posted once before the query starts, before onPostExecute has set queryEnded and
            // queryResult, so listeners see the load begin.
            TravelDetailFragment.this.bus.post(TravelDetailFragment.this.queryDataObject);
            super.onPreExecute();
        }

        @Override
        protected ItineraryRequestParam prepareRequestParamForOtherCommutes(ItineraryRequestParam itineraryRequestParam) {
            // Picks the travel just before the missing slot: with index 3 it decodes the element
            // at 2, and the new query goes before or after that travel depending on
            // beforeCommutes.
            Travel selectedTravel = Travel.fromJson(TravelDetailFragment.this.travelsAsJson.get(TravelDetailFragment.this.currentTravelIndex - 1));
            return beforeCommutes ?
                    prepareRequestParamBeforeThisTravel(itineraryRequestParam, selectedTravel) :
                    prepareRequestParamAfterThisTravel(itineraryRequestParam, selectedTravel);
        }

        /**
         * The new task is built from the fragment's queryDataObject and travelsAsJson, and
         * getParams supplies the arguments to execute.
         */
        @Override
        public void relaunch(android.app.Application application, FrameLayout content, ErrorView errorView) {
            // A retry asks for the same page again.
            new LoadMoreCommutesTravelsInViewPagerItem(queryDataObject, travelsAsJson).execute(getParams());
        }

    }
}
