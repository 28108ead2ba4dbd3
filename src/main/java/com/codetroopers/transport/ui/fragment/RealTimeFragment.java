/*
 * Screen listing the user's saved real-time stops, with pull-to-refresh, drag to reorder, swipe to
 * remove and a button that opens the add-stop screen. After injection in onViewCreated,
 * setupRecyclerView loads the rows from the database into one list that it shares with the
 * adapter, and the adapter adds each bound holder to mList. A refresh starts one
 * StopRealTimeAsyncTask per registered holder. Each task counts down mCountDownRefreshingStops,
 * and the task that brings it to zero turns off the spinner. When the add-stop screen returns, the
 * list is reloaded in place, so the adapter keeps the same object.
 */
package com.codetroopers.transport.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.codetroopers.transport.analytics.TransportAnalyticsUtil;
import com.codetroopers.transport.application.Application;
import com.codetroopers.transport.database.DatabaseService;
import com.codetroopers.transport.server.CTRestApiService;
import com.codetroopers.transport.tours.R;
import com.codetroopers.transport.ui.activity.RealTimeAddStopActivity;
import com.codetroopers.transport.ui.gesture.OnStartDragListener;
import com.codetroopers.transport.ui.gesture.SimpleItemTouchHelperCallback;
import com.codetroopers.transport.ui.view.EmptyView;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import javax.inject.Inject;

public class RealTimeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnStartDragListener {
    /**
     * Request code that onActivityResult matches to recognise the add-stop result.
     */
    public static final int START_ACTIVITY_ADD_REAL_TIME_STOP = 14;
    List<String[]> mRealTimeStopAreas;
    /**
     * Recreated for each refresh. Its count falling to 0 is the signal to hide the refresh
     * spinner.
     */
    CountDownLatch mCountDownRefreshingStops;
    /**
     * Created in setupRecyclerView, and onStartDrag relies on it being set.
     */
    private ItemTouchHelper mItemTouchHelper;

    /**
     * Filled by the adapter, each holder once. refreshRealTimes starts one task per entry.
     */
    List<RealTimeCompleteViewHolder> mList;


    @Inject
    CTRestApiService ctRestApiService;

    @Inject
    TransportAnalyticsUtil analyticsUtil;

    @Inject
    DatabaseService databaseService;

    @Bind(R.id.real_time_fragment_recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.real_time_fragment_swipe_container)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.real_time_fragment_empty_view)
    EmptyView emptyViewLayout;
    @Bind(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @Bind(R.id.real_time_fragment_fab)
    FloatingActionButton floatingActionButton;

    public RealTimeFragment() {
    }

    @Override
    protected int getItemTitle() {
        return R.string.title_real_time;
    }

    private void refreshRealTimes() {
        // Sized to the adapter's row count. With 4 rows, for example, the spinner stays on until
        // four tasks have finished.
        mCountDownRefreshingStops = new CountDownLatch(recyclerView.getAdapter().getItemCount());
        swipeRefreshLayout.setRefreshing(true);

        for (RealTimeCompleteViewHolder holder : mList) {
            new StopRealTimeAsyncTask(this, holder).execute();
        }
    }

    private void setupRecyclerView(final RecyclerView recyclerView) {
        // The Handler runs the check on the main thread half a second later and shows the spinner
        // only if fetches started by the first binds are still pending. The latch it reads is
        // created further down, before this runnable can run.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mCountDownRefreshingStops.getCount() > 0) {
                    swipeRefreshLayout.setRefreshing(true);
                }
            }
        }, 500);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list loaded here becomes the adapter's own list.
        mRealTimeStopAreas = databaseService.queryRealTimeStopAreas();

        RealTimeCompleteRecyclerViewAdapter realTimeCompleteRecyclerViewAdapter = new RealTimeCompleteRecyclerViewAdapter(this, mRealTimeStopAreas);
        recyclerView.setAdapter(realTimeCompleteRecyclerViewAdapter);
        recyclerView.setHasFixedSize(true);

        // Binding happens in a later layout pass, not inside setAdapter, so mList exists before
        // the adapter first adds to it.
        mList = Lists.newArrayList();
        mCountDownRefreshingStops = new CountDownLatch(recyclerView.getAdapter().getItemCount());

        ItemTouchHelper.Callback callback =
                new SimpleItemTouchHelperCallback(realTimeCompleteRecyclerViewAdapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == START_ACTIVITY_ADD_REAL_TIME_STOP && resultCode == Activity.RESULT_OK) {
            // A missing extra counts as added, because the default is true.
            final boolean isRealTimeStopAdded = data.getBooleanExtra("RESULT_INTENT_IS_STOP_ADDED", true);
            if (isRealTimeStopAdded) {
                mRealTimeStopAreas.clear();
                // The list is refilled in place rather than replaced, because the adapter holds
                // this same list object.
                mRealTimeStopAreas.addAll(databaseService.queryRealTimeStopAreas());
                // Notifies a single insert at the last position, for example position 5 when the
                // reload returns six rows, and treats the other rows as unchanged.
                recyclerView.getAdapter().notifyItemInserted(recyclerView.getAdapter().getItemCount() - 1);
                updateEmptyViewVisibility();
                analyticsUtil.trackEvent("Temps reel", "Ajout d'un nouveau stop", "");
            } else {
                Snackbar.make(coordinatorLayout, R.string.real_time_add_not_added, Snackbar.LENGTH_LONG).show();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.real_time_fragment_fab)
    public void onClickFab() {

        Intent intent = RealTimeAddStopActivity.getStartIntent(getContext());
        analyticsUtil.trackEvent("Temps reel", "Appui sur le fab d'ajout", "");

        // The shared-element transition needs Lollipop. It pairs the fab with the name
        // addRealTimeStop, which the add-stop screen has to give to its matching view. Below
        // Lollipop, the fragment's own startActivityForResult is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            ActivityOptionsCompat activityOptions =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), floatingActionButton, "addRealTimeStop");

            getActivity().startActivityForResult(intent, START_ACTIVITY_ADD_REAL_TIME_STOP, activityOptions.toBundle());
        } else {
            startActivityForResult(intent, START_ACTIVITY_ADD_REAL_TIME_STOP);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.real_time_fragment, container, false);
    }

    @Override
    public void onRefresh() {
        refreshRealTimes();
    }

    @Override
    public void onStart() {
        super.onStart();
        analyticsUtil.trackScreen("Real time");
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        mItemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must come before setupRecyclerView, which reads databaseService.
        Application.injector().inject(this);

        swipeRefreshLayout.setOnRefreshListener(RealTimeFragment.this);

        setupRecyclerView(recyclerView);
        // Runs after setup because it reads mRealTimeStopAreas, which setupRecyclerView loads.
        updateEmptyViewVisibility();
    }

    final void updateEmptyViewVisibility() {
        // Called after an add, after each swipe's snackbar closes and after a menu delete. A list
        // size of 0 shows the empty view.
        if (mRealTimeStopAreas.size() == 0) {
            emptyViewLayout.setVisibility(View.VISIBLE);
        } else {
            emptyViewLayout.setVisibility(View.GONE);
        }
    }
}
