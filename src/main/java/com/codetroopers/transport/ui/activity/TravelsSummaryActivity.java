/*
 * Shows the travels found for one itinerary request in a pull-to-refresh list, and lets the user
 * load earlier or later travels or open one in a detail screen. onCreate either redisplays a
 * restored result or reads the request from the start intent and runs FindTravelsAsyncTask; that
 * task's result becomes resultTravels and backs the adapter. Pulling from the start or the end
 * runs LoadMoreCommutesInDisplayCommutes, which inserts new travels at the head or tail of that
 * same list and sets a new adapter. The detail screen sends back either an updated list with a
 * scroll position, or a return-trip request that is passed to this activity's caller before it
 * finishes.
 */
package com.codetroopers.transport.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.codetroopers.transport.analytics.TransportAnalyticsUtil;
import com.codetroopers.transport.application.Application;
import com.codetroopers.transport.database.DatabaseService;
import com.codetroopers.transport.entities.CommuteMode;
import com.codetroopers.transport.entities.StopArea;
import com.codetroopers.transport.entities.Travel;
import com.codetroopers.transport.entities.TravelsResult;
import com.codetroopers.transport.server.CTRestApiService;
import com.codetroopers.transport.server.requestObjects.ItineraryRequestParam;
import com.codetroopers.transport.tasks.ExceptionAsyncTask;
import com.codetroopers.transport.tasks.LoadMoreCommutes;
import com.codetroopers.transport.tours.R;
import com.codetroopers.transport.ui.layout.AnimatedFrameLayout;
import com.codetroopers.transport.ui.layout.WalkTravelLayout;
import com.codetroopers.transport.ui.view.EmptyView;
import com.codetroopers.transport.ui.view.ErrorView;
import com.codetroopers.transport.util.CollectionUtils;
import com.codetroopers.transport.util.LineNumberUtil;
import com.codetroopers.transport.util.Strings;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import icepick.Icepick;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class TravelsSummaryActivity extends DefaultActivity {
    /**
     * Intent extra key under which the caller passes the serialized ItineraryRequestParam that
     * onCreate reads when no finished request was restored.
     */
    public static final String REQUEST_OBJECT_ITINERAY_REQUEST_PARAM = "REQUEST_OBJECT_ITINERAY_REQUEST_PARAM";

    /**
     * Request code for the detail screen; onActivityResult acts only on results that carry it.
     */
    public static final int TRAVELS_TABBED_REQUEST_CODE = 435;
    /**
     * Result code from the detail screen meaning the user asked for the return trip; its value
     * differs from RESULT_OK and RESULT_CANCELED, so the two branches of onActivityResult cannot
     * overlap.
     */
    public static final int RESULT_RETURN_TRAVEL = 777;

    @Inject
    DatabaseService databaseService;
    @Inject
    CTRestApiService ctRestApiService;
    @Inject
    TransportAnalyticsUtil analyticsUtil;

    @Bind(R.id.loading_animation_layout)
    FrameLayout loadingFrameLayout;

    @Bind(R.id.travels_summary_activity_list)
    PullToRefreshListView pullToRefreshTravelsSummaryListView;

    @Bind(R.id.travels_summary_activity_walk_travel)
    WalkTravelLayout walkTravelLayout;

    @Bind(R.id.travels_summary_activity_empty_view)
    EmptyView emptyView;

    @Bind(R.id.travels_summary_activity_error)
    ErrorView errorView;

    /**
     * Saved and restored by Icepick; otherwise it is read from the start intent in onCreate.
     */
    ItineraryRequestParam itineraryRequestParam;

    /**
     * Shared by the adapter, every load-more task and the detail screen's result; new pages are
     * inserted into this same list object. It stays null until the first search returns.
     */
    ArrayList<Travel> resultTravels;

    /**
     * Set to true once the first search has returned, so that after recreation onCreate shows
     * resultTravels again instead of searching.
     */
    Boolean requestEnded = false;

    /**
     * Set from each load-more result and from the detail screen's result, and read by the pull
     * listener to change the start header labels. It is not among the Icepick fields, so
     * recreation sets it back to false.
     */
    boolean maxPastTravelsReached = false;

    /**
     * Written on every scroll event and passed to the detail screen, which can send back a first
     * visible position to restore.
     */
    int firstVisibleItem;


    private AbsListView.OnScrollListener newOnScrollListener() {
        return new ScrollListener(this);
    }

    private PullToRefreshBase.OnPullEventListener<ListView> newPullEventListener() {
        return new PullEventListener(this);
    }

    private PullToRefreshBase.OnRefreshListener2<ListView> newPullToRefreshListener() {
        return new RefreshListener(this);
    }

    /**
     * Tracks an analytics event labelled with both station names joined as "start / arrival". It
     * then opens the detail screen with the whole travel list, the tapped index, the past-limit
     * flag and the current first visible row, and expects a result under
     * TRAVELS_TABBED_REQUEST_CODE.
     */
    final void openTravelDetailActivity(Travel travel, int travelPosition) {
        String labelTravelConsult = travel.startStation.getNameWithoutCity() + " / " + travel.arrivalStation.getNameWithoutCity();

        analyticsUtil.trackEvent("Itin\u00e9raire", "Consultation",
                labelTravelConsult);

        startActivityForResult(TravelsDetailActivity.getStartIntent(this, resultTravels, travelPosition, maxPastTravelsReached, firstVisibleItem), TRAVELS_TABBED_REQUEST_CODE);
    }

    /**
     * A null or empty list shows the empty view and hides the list. Otherwise a new adapter is set
     * over the given list object itself, so later changes to that list show after the next call.
     * The else branch only hides the empty view and does not set the list's visibility.
     */
    final void setAdapterToListView(List<Travel> travels) {
        if (travels == null || travels.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            pullToRefreshTravelsSummaryListView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            TravelsSummaryAdapter travelsSummaryAdapter = new TravelsSummaryAdapter(this, this, travels);
            pullToRefreshTravelsSummaryListView.setAdapter(travelsSummaryAdapter);

        }
    }

    protected String getAppBarSubtitle() {
        // Joins the departure and arrival names around the character at code point 0x279c.
        // onCreate calls this only after itineraryRequestParam has been restored or read from the
        // intent.
        return String.format("%s %s %s", itineraryRequestParam.departure.getName(), String.valueOf(Character.toChars( 0x279c )) , itineraryRequestParam.arrival.getName());
    }

    protected String getAppBarTitle() {
        return getResources().getString(R.string.result_title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK brings back the detail screen's travel list as JSON strings. The list is
        // replaced in place so the same ArrayList stays shared, and then the past-limit flag and
        // the scroll position are taken over. A missing flag defaults to false and a missing
        // position to row 0.
        if (requestCode == TRAVELS_TABBED_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            ArrayList<String> travelsAsJsonList = data.getStringArrayListExtra("REQUEST_OBJECT_TRAVELS_AS_JSON_LIST");
            resultTravels.clear();
            resultTravels.addAll(Travel.fromJson(travelsAsJsonList));

            setAdapterToListView(resultTravels);
            maxPastTravelsReached = data.getBooleanExtra("REQUEST_OBJECT_IS_MAX_PAST_REACHED", false);
            int firstItemPosition = data.getIntExtra("REQUEST_OBJECT_FIRST_ITEM_VISIBLE_POSITION", 0);
            pullToRefreshTravelsSummaryListView.getRefreshableView().setSelectionFromTop(firstItemPosition, 0);
        } else if (requestCode == TRAVELS_TABBED_REQUEST_CODE && resultCode == RESULT_RETURN_TRAVEL) {
            Intent intent = new Intent();
            intent.putExtra("REQUEST_OBJECT_RETURN_TRAVEL_DEPARTURE", data.getStringExtra("REQUEST_OBJECT_RETURN_TRAVEL_DEPARTURE"));
            intent.putExtra("REQUEST_OBJECT_RETURN_TRAVEL_ARRIVAL", data.getStringExtra("REQUEST_OBJECT_RETURN_TRAVEL_ARRIVAL"));
            setResult(Activity.RESULT_OK, intent);
            super.finish();
        }
        // Reached on every path, including after finish, so the superclass still sees each result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first because databaseService, ctRestApiService and analyticsUtil
        // are read later in this method and by the tasks it starts.
        Application.injector().inject(this);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

        // Restoring before the branch below means requestEnded, resultTravels and
        // itineraryRequestParam already hold their saved values when it chooses between showing
        // the saved travels and running a new search.
        if (savedInstanceState != null) {
            Timber.d("restoreInstanceState with Icepick...");
            Icepick.restoreInstanceState(this, savedInstanceState);
        }
        Timber.d("State = [requestEnded = %s ; resultTravels = %s, itineraryRequestParam = %s]", requestEnded, resultTravels, itineraryRequestParam);
        setContentView(R.layout.travels_summary_activity);

        // The search task reads loadingFrameLayout and errorView in its constructor, so it is
        // created only after the layout has been set.
        if (requestEnded) {
            setAdapterToListView(resultTravels);
        } else {
            itineraryRequestParam = (ItineraryRequestParam) getIntent().getSerializableExtra(REQUEST_OBJECT_ITINERAY_REQUEST_PARAM);

            new FindTravelsAsyncTask(this).execute(itineraryRequestParam);
        }

        setUpAppBar(getAppBarTitle(), getAppBarSubtitle());

        // All three listeners are static nested classes that hold this activity as a field and are
        // created anew on each onCreate.
        pullToRefreshTravelsSummaryListView.setOnRefreshListener(newPullToRefreshListener());
        pullToRefreshTravelsSummaryListView.setOnPullEventListener(newPullEventListener());
        pullToRefreshTravelsSummaryListView.setOnScrollListener(newOnScrollListener());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret;
        // Home closes the screen with the reverse slide animation; every other item goes to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                ret = true;
                break;
            default:
                ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Called after the superclass so that Icepick adds the three fields to the same Bundle.
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    /**
     * Runs the first itinerary search through ExceptionAsyncTask, which is given the loading
     * layout, the error view and the loading text. The single request passed to execute is read
     * back with getParams.
     */
    public static class FindTravelsAsyncTask extends ExceptionAsyncTask<ItineraryRequestParam, Void, TravelsResult> {
        final TravelsSummaryActivity activity;

        protected FindTravelsAsyncTask(TravelsSummaryActivity activity) {
            super(activity.getApplication(), activity.loadingFrameLayout, activity.errorView, R.string.loading_commute);
            this.activity = activity;
            Application.injector().inject(this);
        }

        @Override
        protected TravelsResult doInBackground() {
            // Only the first parameter is used, because the task is always started with one
            // request.
            ItineraryRequestParam itinerariesRequest = getParams()[0];

            return activity.ctRestApiService.getItineraries(itinerariesRequest);
        }

        @Override
        protected void onPostExecute(Exception exception, TravelsResult result) {
            // The adapter and resultTravels get the same list object, which later load-more pages
            // are inserted into. requestEnded is set last, so a recreated activity redisplays this
            // result instead of searching again.
            activity.setAdapterToListView(result.travels);
            activity.resultTravels = result.travels;
            activity.walkTravelLayout.setWalkTravel(result.walkTravel);
            activity.requestEnded = true;
        }

        @Override
        public void relaunch(android.app.Application application, FrameLayout loadingAnimationLayout, ErrorView errorView) {
            new FindTravelsAsyncTask(activity).execute(getParams());
        }
    }

    /**
     * Loads one more page of travels before the first listed travel or after the last one, and
     * inserts it into resultTravels. The insert position is fixed in the constructor: 0 for
     * earlier travels, or the list size at that moment for later ones, for example 8 when eight
     * travels are listed.
     */
    public static class LoadMoreCommutesInDisplayCommutes extends LoadMoreCommutes {
        final TravelsSummaryActivity activity;
        private final int positionToAddCommutesInList;
        private final int animation;

        public LoadMoreCommutesInDisplayCommutes(TravelsSummaryActivity activity, boolean beforeCommutes, int animation) {
            // No loading layout is passed, so progress shows only in the pull-to-refresh header,
            // which onPostExecute closes.
            super(activity.getApplication(), null, activity.errorView,
                    activity.itineraryRequestParam, beforeCommutes, activity.resultTravels, activity.maxPastTravelsReached);
            this.activity = activity;
            this.animation = animation;

            if (beforeCommutes) {
                positionToAddCommutesInList = 0;
            } else {
                positionToAddCommutesInList = activity.resultTravels.size();
            }

            Application.injector().inject(this);
        }

        @Override
        protected void onPostExecute(Exception exception, @Nullable TravelsResult travelsResult, boolean maxPastTravelsReached) {
            // The refreshing state ends on every outcome, including errors and empty pages, so the
            // list can be pulled again.
            activity.pullToRefreshTravelsSummaryListView.onRefreshComplete();

            activity.maxPastTravelsReached = maxPastTravelsReached;

            // Each new travel gets the slide animation chosen by the pull direction and is flagged
            // to animate; getView runs it once and then clears the flag.
            if (travelsResult != null && CollectionUtils.isNotEmpty(travelsResult.travels)) {
                for (Travel travel : travelsResult.travels) {
                    travel.setAnimation(animation);
                    travel.setNeedAnimation(true);
                }

                activity.walkTravelLayout.setWalkTravel(travelsResult.walkTravel);
                // With 8 travels listed and 3 new earlier ones, the insert at 0 moves the old
                // first travel to index 3, and the selection at 0 shows the new ones at the top.
                // When later travels are loaded, the selection at 8 scrolls to the first new one.
                activity.resultTravels.addAll(positionToAddCommutesInList, travelsResult.travels);
                activity.setAdapterToListView(activity.resultTravels);

                activity.pullToRefreshTravelsSummaryListView.getRefreshableView().setSelectionFromTop(positionToAddCommutesInList, 0);
            }
        }

        @Override
        protected ItineraryRequestParam prepareRequestParamForOtherCommutes(ItineraryRequestParam requestParam) {
            int positionOfCommuteToBaseNextRequest = 0;
            if (!beforeCommutes) {
                positionOfCommuteToBaseNextRequest = activity.resultTravels.size() - 1;
            }

            if (positionOfCommuteToBaseNextRequest >= 0) {
                Travel travel = activity.resultTravels.get(positionOfCommuteToBaseNextRequest);
                return beforeCommutes ?
                        prepareRequestParamBeforeThisTravel(requestParam, travel) :
                        prepareRequestParamAfterThisTravel(requestParam, travel);
            }
            return null;
        }

        @Override
        public void relaunch(android.app.Application application, FrameLayout content, ErrorView errorView) {
            // A retry loads the same page again, from the travels listed by then.
            new LoadMoreCommutesInDisplayCommutes(activity, beforeCommutes, animation).execute(getParams());
        }
    }

    /**
     * Acts only while the user pulls from the top and the past limit has been reached. It then
     * sets the pull, refreshing and release labels to the no-more-earlier-travels text.
     * getLoadingLayoutProxy(true, false) targets only the start header.
     */
    private static class PullEventListener implements PullToRefreshBase.OnPullEventListener<ListView> {
        final TravelsSummaryActivity activity;

        PullEventListener(TravelsSummaryActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPullEvent(PullToRefreshBase<ListView> pullToRefreshBase, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
            // If user tries to load more travels in past but there is no past travels available
            if (state == PullToRefreshBase.State.PULL_TO_REFRESH && direction == PullToRefreshBase.Mode.PULL_FROM_START) {
                if (activity.maxPastTravelsReached) {
                    ILoadingLayout startLabels = activity.pullToRefreshTravelsSummaryListView
                            .getLoadingLayoutProxy(true, false);
                    startLabels.setPullLabel(activity.getString(R.string.loading_commute_before_no_more));
                    startLabels.setRefreshingLabel(activity.getString(R.string.loading_commute_before_no_more));
                    startLabels.setReleaseLabel(activity.getString(R.string.loading_commute_before_no_more));
                }
            }
        }
    }

    /**
     * Pulling down loads earlier travels that slide in from the top; pulling up loads later ones
     * that slide in from the bottom. Each pull starts a new task that takes resultTravels and the
     * past-limit flag as they are at that moment.
     */
    private static class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
        final TravelsSummaryActivity activity;

        RefreshListener(TravelsSummaryActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            new TravelsSummaryActivity.LoadMoreCommutesInDisplayCommutes(activity, true, R.anim.abc_slide_in_top).execute();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            new TravelsSummaryActivity.LoadMoreCommutesInDisplayCommutes(activity, false, R.anim.abc_slide_in_bottom).execute();
        }
    }

    private static class ScrollListener implements AbsListView.OnScrollListener {
        final TravelsSummaryActivity activity;

        ScrollListener(TravelsSummaryActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Only the first visible index is kept; openTravelDetailActivity passes it to the
            // detail screen.
            activity.firstVisibleItem = firstVisibleItem;
        }
    }


    /**
     * Adapter over the list it is given, not a copy, so it shows the same travels the activity
     * holds. Each row binds click and tap listeners that call the activity's
     * openTravelDetailActivity.
     */
    public class TravelsSummaryAdapter extends BaseAdapter {
        final TravelsSummaryActivity activity;

        @NonNull
        private GestureDetector getGestureDetector(int position, Travel travel) {
            return new GestureDetector(mActivity, new GestureListener(this, travel, position));
        }

        private Activity mActivity;
        private final List<Travel> mTravels;

        public TravelsSummaryAdapter(TravelsSummaryActivity activity, Activity context, List<Travel> travels) {
            super();
            this.activity = activity;
            this.mActivity = context;
            this.mTravels = travels;
        }

        @Override
        public int getCount() {
            return mTravels.size();
        }

        @Override
        public Object getItem(int position) {
            return mTravels.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Item ids come from the travel's hashCode, so two travels that hash alike get the
            // same id.
            return mTravels.get(position).hashCode();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View rowView;
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                rowView = inflater.inflate(R.layout.travels_summary_activity_list_item, parent, false);
                // configure view holder
                TravelsSummaryActivity.ViewHolder viewHolder = new TravelsSummaryActivity.ViewHolder(activity, rowView);
                rowView.setTag(viewHolder);
            } else {
                rowView = convertView;
            }

            // fill data
            ViewHolder holder = (ViewHolder) rowView.getTag();
            final Travel travel = (Travel) getItem(position);
            // The row's root view must be an AnimatedFrameLayout. The slide-in runs only when the
            // travel is flagged and this row view has not animated before; both flags are then
            // set, so a travel animates at most once and a reused row that already animated does
            // not animate again.
            AnimatedFrameLayout animatedFrameLayout = (AnimatedFrameLayout) rowView;
            if (travel.needAnimation() && !animatedFrameLayout.animationDone) {
                Animation a = AnimationUtils.loadAnimation(mActivity, travel.getAnimation());
                a.setDuration(600);
                animatedFrameLayout.setAnimation(a);
                animatedFrameLayout.animationDone = true;
                travel.setNeedAnimation(false);
            }

            // Station names come from the local stop database when the stop id is found there;
            // otherwise the name sent with the travel is used.
            StopArea startStation = activity.databaseService.findStopArea(travel.startStation.stopAreaId);
            final String startStationName = startStation == null ? travel.startStation.name : startStation.stopName;
            StopArea arrivalStation = activity.databaseService.findStopArea(travel.arrivalStation.stopAreaId);
            final String arrivalStationName = arrivalStation == null ? travel.arrivalStation.name : arrivalStation.stopName;
            holder.departureStationTextView.setText(startStationName);
            holder.departureTimeTextView.setText(travel.startStation.time);
            holder.arrivalStationTextView.setText(arrivalStationName);
            holder.arrivalTimeTextView.setText(travel.arrivalStation.time);
            holder.durationTextView.setText(travel.duration);
            // The alert layout's visibility is set in both branches because the row may be reused
            // from a travel that had the other state.
            if (Strings.isBlank(travel.alert)) {
                holder.alertLinearLayout.setVisibility(View.GONE);
            } else {
                holder.alertLinearLayout.setVisibility(View.VISIBLE);
                holder.alertTextView.setText(travel.alert);
            }

            holder.correspondanceLayout.removeAllViewsInLayout();

            int default_adapter_padding = mActivity.getResources().getDimensionPixelOffset(R.dimen.default_adapter_padding);

            // Mode icons are 75 by 75 pixels with a left margin of the adapter padding; one params
            // object is shared by every icon in the row.
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(75, 75);
            imageParams.setMargins(default_adapter_padding, 0, 0, 0);
            // A commute with line colours gets a line-number badge inflated from its own layout;
            // one without gets its mode's icon.
            for (Travel.Commute commute : travel.commutes) {
                if(commute.lineColors != null) {
                    View lineLayout = mActivity.getLayoutInflater().inflate(R.layout.line_code_layout, null);
                    TextView lineCodeTextView = (TextView) ButterKnife.findById(lineLayout, R.id.line_code_text);
                    LineNumberUtil.bindLineNumber(
                            mActivity, lineCodeTextView,
                            commute.lineColors.lineCodeShort, commute.lineColors.text, commute.lineColors.background);
                    lineLayout.setPadding(default_adapter_padding, 0, 0, 0);
                    holder.correspondanceLayout.addView(lineLayout);
                } else {
                    ImageView imageView = new ImageView(mActivity);
                    imageView.setLayoutParams(imageParams);
                    imageView.setImageResource(commute.mode.resId);
                    holder.correspondanceLayout.addView(imageView);
                }
            }

            // A travel whose commutes added nothing to the strip still shows one walking icon.
            if (holder.correspondanceLayout.getChildCount() == 0) {
                ImageView imageView = new ImageView(mActivity);
                imageView.setLayoutParams(imageParams);
                imageView.setImageResource(CommuteMode.WALK.resId);
                holder.correspondanceLayout.addView(imageView);
            }

            // New listeners are created on each call, so they capture this row's current travel
            // and index rather than those of a previous travel shown in a reused row.
            ItemClickListener itemClickListener = new ItemClickListener(this, travel, position);
            holder.cardView.setOnClickListener(itemClickListener);
            GestureDetector gestureDetector = getGestureDetector(position, travel);
            holder.horizontalScrollView.setOnTouchListener(new TouchListener(this, gestureDetector));
            return rowView;
        }

        private class TouchListener implements View.OnTouchListener {
            final TravelsSummaryAdapter adapter;
            final GestureDetector detector;

            TouchListener(TravelsSummaryAdapter adapter, GestureDetector detector) {
                this.adapter = adapter;
                this.detector = detector;
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the event to the scroll view, so the strip still scrolls
                // while the detector watches for a tap.
                detector.onTouchEvent(event);
                return false;
            }
        }

        private class ItemClickListener implements View.OnClickListener {
            final TravelsSummaryAdapter adapter;
            final Travel travel;
            final int position;

            ItemClickListener(TravelsSummaryAdapter adapter, Travel travel, int position) {
                this.adapter = adapter;
                this.travel = travel;
                this.position = position;
            }

            @Override
            public void onClick(View view) {
                openTravelDetailActivity(travel, position);
            }
        }

        /**
         * Only a single tap does anything: it opens the detail screen for this travel. The other
         * callbacks do nothing and return false.
         */
        private class GestureListener implements GestureDetector.OnGestureListener {
            final TravelsSummaryAdapter adapter;
            final Travel travel;
            final int position;

            GestureListener(TravelsSummaryAdapter adapter, Travel travel, int position) {
                this.adapter = adapter;
                this.travel = travel;
                this.position = position;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                openTravelDetailActivity(travel, position);
                return true;
            }
        }
    }

    /**
     * Holds the views of one row; it is bound once per inflated row in the constructor and stored
     * as the row's tag.
     */
    static class ViewHolder {
        final TravelsSummaryActivity activity;
        @Bind(R.id.travels_summary_activity_list_item_start_station)
        TextView departureStationTextView;
        @Bind(R.id.travels_summary_activity_list_item_start_time)
        TextView departureTimeTextView;
        @Bind(R.id.travels_summary_activity_list_item_stop_station)
        TextView arrivalStationTextView;
        @Bind(R.id.travels_summary_activity_list_item_stop_time)
        TextView arrivalTimeTextView;
        @Bind(R.id.travels_summary_activity_list_item_duration)
        TextView durationTextView;
        @Bind(R.id.travels_summary_activity_list_item_alert)
        TextView alertTextView;
        @Bind(R.id.travels_summary_activity_list_item_alert_layout)
        LinearLayout alertLinearLayout;
        @Bind(R.id.travels_summary_activity_list_item_correspondanceLayout)
        LinearLayout correspondanceLayout;
        @Bind(R.id.travels_summary_activity_list_item_HorizontalScrollView)
        HorizontalScrollView horizontalScrollView;
        @Bind(R.id.travels_summary_activity_list_item_cardView)
        CardView cardView;

        ViewHolder(TravelsSummaryActivity activity, View view) {
            this.activity = activity;
            ButterKnife.bind(this, view);
        }
    }
}
