/*
 * Shows one stop in a sliding-up panel: its name, a favorite icon, and either a schedule list or
 * an action button. newInstance stores the stop area and type in the arguments. onCreateView
 * injects dependencies and reads them back. onViewCreated then attaches the panel, builds the list
 * and adapter and sets up the favorite icon. A null type selects schedule mode, where onResume
 * starts a delayed schedule load. Any other type shows a button that posts a stop-selection event,
 * then a return-to-search event, on the bus. setSlidingUpPanel and updateHeight must be called
 * before the view is created to take effect.
 */
package com.codetroopers.transport.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.codetroopers.transport.analytics.TransportAnalyticsUtil;
import com.codetroopers.transport.application.Application;
import com.codetroopers.transport.core.CTBus;
import com.codetroopers.transport.entities.StopArea;
import com.codetroopers.transport.events.ReturnToSearchEvent;
import com.codetroopers.transport.events.SelectedStopEvent;
import com.codetroopers.transport.tasks.StopScheduleAsyncTask;
import com.codetroopers.transport.tours.R;
import com.codetroopers.transport.ui.adapter.StopDetailRecyclerViewAdapter;
import com.codetroopers.transport.ui.view.FavoriteHandler;
import com.codetroopers.transport.ui.viewHolder.StopDetailsActivityListCardItem;
import com.codetroopers.transport.util.StopType;
import com.google.common.collect.Lists;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class MapStopDetailsFragment extends BaseFragment {

    /**
     * Argument keys shared by newInstance and onCreateView.
     */
    public static final String DETAIL_STOP_AREA = "DETAIL_STOP_AREA";
    public static final String DETAIL_STOP_TYPE = "DETAIL_STOP_TYPE";

    @Bind(R.id.map_stops_fragment_detail_recycler_view) RecyclerView mRecyclerView;
    private StopDetailRecyclerViewAdapter recyclerViewAdapter;
    /**
     * The same list object goes to the adapter and to each schedule task, so a task fills the list
     * the adapter shows.
     */
    private List<StopDetailsActivityListCardItem> recyclerViewDataset;

    @Bind(R.id.map_stops_fragment_detail_header_layout) LinearLayout titleLayout;
    @Bind(R.id.map_stops_fragment_detail_stopName) TextView infoStopName;
    @Bind(R.id.map_stops_fragment_detail_favorite) ImageView imageFavorite;
    @Bind(R.id.map_stops_fragment_detail_action_button) Button actionButton;

    @Inject TransportAnalyticsUtil analyticsUtil;
    @Inject
    CTBus bus;

    /**
     * A Handler made with no looper argument runs posts on the thread that constructed the
     * fragment.
     */
    private final Handler scheduleHandler = new Handler();
    /**
     * Set in onViewCreated just before initSlidingPanel reads it.
     */
    private boolean isViewCreated = false;
    private boolean updateHeight = false;
    private SlidingUpPanelLayout slidingUpPanel;

    private StopType stopType;
    private StopArea stopArea;

    @Override
    protected int getItemTitle() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection comes first because analyticsUtil is used in onViewCreated and bus in the
        // click handler.
        Application.injector().inject(this);
        Bundle args = getArguments();

        if (args != null) {
            stopArea = (StopArea) args.getSerializable(DETAIL_STOP_AREA);
            stopType = (StopType) args.getSerializable(DETAIL_STOP_TYPE);
        } else {
            Timber.d("Trying to open a TestimonyFragment without specifying the ID to load");
        }
        return inflater.inflate(R.layout.map_stopdetails_fragment, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only schedule mode loads data. The load is posted 500 ms later on the resuming thread
        // and repeats on every resume, so each resume starts another task; a pause drops a load
        // that has not started yet.
        if (stopType == null) {
            scheduleHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setupSchedule();
                }
            }, 500);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        scheduleHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The flag must be set before initSlidingPanel, whose guard checks it.
        isViewCreated = true;
        initSlidingPanel();

        // The layout manager is set before initRecyclerView attaches the adapter.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        initRecyclerView();
        mRecyclerView.getAdapter().notifyDataSetChanged();
        // The handler is not stored; any link to imageFavorite is made by its constructor.
        new FavoriteHandler(getActivity(), imageFavorite, stopArea);
    }

    private void initRecyclerView() {
        analyticsUtil.trackStopDetailView();
        // stopArea comes from the arguments and must be non-null here.
        infoStopName.setText(stopArea.stopName);
        recyclerViewDataset = Lists.newArrayList();
        // Schedule mode seeds two cards, LINE_CODE at index 0 and EMPTY at index 1, and hides the
        // button. For REAL_TIME, TO and FROM, the button text is set and the list is hidden; any
        // other value keeps the layout's text.
        if (stopType == null) {
            recyclerViewDataset.add(0, new StopDetailsActivityListCardItem(StopDetailsActivityListCardItem.CardType.LINE_CODE));
            recyclerViewDataset.add(1, new StopDetailsActivityListCardItem(StopDetailsActivityListCardItem.CardType.EMPTY));
            actionButton.setVisibility(View.GONE);
        } else {
            switch (stopType) {
                case REAL_TIME:
                    actionButton.setText(R.string.real_time_add_stop_select);
                    break;
                case TO:
                    actionButton.setText(R.string.navigateTo);
                    break;
                case FROM:
                    actionButton.setText(R.string.navigateFrom);
                    break;
            }
            mRecyclerView.setVisibility(View.GONE);
        }
        // The adapter is built in both modes, so onViewCreated can notify it even when the list is
        // hidden.
        recyclerViewAdapter = new StopDetailRecyclerViewAdapter(recyclerViewDataset, stopArea, getActivity());
        mRecyclerView.setAdapter(recyclerViewAdapter);
    }

    /**
     * The panel is only stored here; it is attached in initSlidingPanel during onViewCreated, so a
     * later call does not attach it.
     */
    public void setSlidingUpPanel(SlidingUpPanelLayout slidingUpPanel) {
        this.slidingUpPanel = slidingUpPanel;

    }

    final void setupSchedule() {
        // Each call starts a new task on the shared dataset and adapter built by initRecyclerView.
        StopScheduleAsyncTask task = new StopScheduleAsyncTask(recyclerViewDataset, recyclerViewAdapter);
        task.execute(stopArea);
    }

    private void initSlidingPanel() {
        // With no panel set, the drag and scroll views are left unattached.
        if (isViewCreated && slidingUpPanel != null) {
            slidingUpPanel.setDragView(titleLayout);
            slidingUpPanel.setScrollableView(mRecyclerView);
        }

        if (updateHeight) {
            final View view = getView();
            if (view != null) {
                // The view has its height once it is laid out.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        slidingUpPanel.setPanelHeight(view.getHeight());
                    }
                });
            }
        }
    }

    @OnClick(R.id.map_stops_fragment_detail_action_button)
    public void actionButtonClicked() {
        // The button is hidden in schedule mode, so these events carry the non-null type given to
        // newInstance. The selection is posted before the return to search.
        bus.post(new SelectedStopEvent(stopType, stopArea));
        bus.post(new ReturnToSearchEvent());
    }

    public static MapStopDetailsFragment newInstance(StopArea stopArea, StopType stopType) {
        // A null stopType here selects schedule mode in the new fragment.
        MapStopDetailsFragment trFrag = new MapStopDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(DETAIL_STOP_AREA, stopArea);
        bundle.putSerializable(DETAIL_STOP_TYPE, stopType);
        trFrag.setArguments(bundle);

        return trFrag;
    }

    public void updateHeight(boolean b) {
        // Read only in initSlidingPanel, so it must be set before the view is created.
        this.updateHeight = b;
    }
}
