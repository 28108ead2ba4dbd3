/*
 * Shows a list of travels, received as JSON strings, one travel per page in a pager, opening on
 * the selected travel, with menu arrows that move to the next or previous page. getStartIntent
 * packs the list, the start index, the past-limit flag and the caller's list scroll position into
 * extras, which onCreate reads back before building the adapter that serves the pages. On a normal
 * finish the adapter's before and after lists are merged into one JSON list and returned with an
 * adjusted scroll position. The adapter's bus registration follows onResume and onPause.
 */
package com.codetroopers.transport.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import butterknife.Bind;

import com.codetroopers.transport.analytics.TransportAnalyticsUtil;
import com.codetroopers.transport.application.Application;
import com.codetroopers.transport.entities.Travel;
import com.codetroopers.transport.tours.R;
import com.codetroopers.transport.ui.adapter.TravelDetailsAdapter;
import com.codetroopers.transport.ui.view.TravelDetailLoadMoreViewPager;
import com.google.common.collect.Lists;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * This activity display all travels of the requested direction
 * and specific travel as current page
 */
public class TravelsDetailActivity extends DefaultActivity {

    /**
     * Extra, This request's object travels data is mandatory
     */
    public final static String REQUEST_OBJECT_TRAVELS_AS_JSON_LIST = "REQUEST_OBJECT_TRAVELS_AS_JSON_LIST";
    /**
     * Result extras for the arrival and departure of a requested return travel;
     * onFinishReturnTravel fills them here, and TravelsDetailForScheduledTravelActivity reuses the
     * same keys with station ids.
     */
    public final static String REQUEST_OBJECT_RETURN_TRAVEL_ARRIVAL = "REQUEST_OBJECT_RETURN_TRAVEL_ARRIVAL";
    public final static String REQUEST_OBJECT_RETURN_TRAVEL_DEPARTURE = "REQUEST_OBJECT_RETURN_TRAVEL_DEPARTURE";
    /**
     * Extra, This request's object first item that should be shown on view
     */
    public final static String REQUEST_OBJECT_FIRST_ITEM_VISIBLE_POSITION = "REQUEST_OBJECT_FIRST_ITEM_VISIBLE_POSITION";
    /**
     * Extra, This request's object max limit reached
     */
    public final static String REQUEST_OBJECT_IS_MAX_PAST_REACHED = "REQUEST_OBJECT_IS_MAX_PAST_REACHED";
    /**
     * Extra, This request's object index to show
     */
    final static String REQUEST_OBJECT_INDEX_TO_SHOW = "REQUEST_OBJECT_INDEX_TO_SHOW";
    /**
     * Filled by the view binder, which fails if the layout has no R.id.pager view.
     */
    @Bind(R.id.pager)
    TravelDetailLoadMoreViewPager mPager;
    TravelDetailsAdapter mAdapter;
    /**
     * Arrow items looked up in onCreateOptionsMenu; they stay null until the menu has been built.
     */
    MenuItem nextTravelItem, prevTravelItem;
    /**
     * Index of the first visible row in the calling list, read from the start intent and sent
     * back, possibly shifted, in finish.
     */
    private int firstVisibleItemPosition;
    @Inject
    TransportAnalyticsUtil analyticsUtil;

    /**
     * Display next page
     */
    private void displayNext() {
        // The adapter decides from the current page index whether moving on is allowed; when it is
        // locked, no event is tracked and the page stays where it is.
        if (!mAdapter.mustLockDisplayNextPage(mPager.getCurrentItem())) {
            analyticsUtil.trackEvent("Itinéraire", "Demande itinéraire suivant", "");
            mPager.setCurrentItem(mPager.getCurrentItem() + 1);
        }
    }

    /**
     * Display Previous page
     */
    private void displayPrevious() {
        // Mirror of displayNext: the adapter's lock check on the current page comes first, so a
        // locked move neither tracks an event nor changes the page.
        if (!mAdapter.mustLockDisplayPreviousPage(mPager.getCurrentItem())) {
            analyticsUtil.trackEvent("Itinéraire", "Demande itinéraire précédent", "");
            mPager.setCurrentItem(mPager.getCurrentItem() - 1);
        }
    }

    /**
     * Default start intent of this activity
     *
     * @param context          context used to build the intent
     * @param travels          travels to use
     * @param selectedPosition offset from index zero where the page should be shown
     * @return default intent with all required data in it
     */
    public static Intent getStartIntent(Context context, List<Travel> travels, int selectedPosition
    , boolean isMaxPastReached, int firstVisibleItemPosition) {
        // The list is converted to JSON strings so it fits a string array list extra; the index
        // goes under the package-private REQUEST_OBJECT_INDEX_TO_SHOW key.
        Intent intent = new Intent(context, TravelsDetailActivity.class);
        intent.putStringArrayListExtra(REQUEST_OBJECT_TRAVELS_AS_JSON_LIST, Travel.toJson(travels));
        intent.putExtra(REQUEST_OBJECT_INDEX_TO_SHOW, selectedPosition);
        intent.putExtra(REQUEST_OBJECT_IS_MAX_PAST_REACHED, isMaxPastReached);
        intent.putExtra(REQUEST_OBJECT_FIRST_ITEM_VISIBLE_POSITION, firstVisibleItemPosition);
        return intent;
    }

    @Override
    public void finish() {
        ArrayList<String> json;
        // With more than one before entry, the first is dropped and the rest are put in reverse
        // order ahead of the after list; with zero or one, only the after list is returned and the
        // position is unchanged. Example: 4 before and 5 after give 3 + 5 = 8 strings, and a first
        // visible position of 2 becomes 5.
        if (mAdapter.beforeTravelListAsJson.size() > 1) {
            mAdapter.beforeTravelListAsJson.remove(0);
            // add pager item offset to compensate the reversed list
            firstVisibleItemPosition += mAdapter.beforeTravelListAsJson.size();
            json = Lists.newArrayList();
            json.addAll(Lists.reverse(mAdapter.beforeTravelListAsJson));
            json.addAll(mAdapter.afterTravelListAsJson);
        } else {
            json = Lists.newArrayList();
            json.addAll(mAdapter.afterTravelListAsJson);
        }
        Intent resultIntent = new Intent();
        resultIntent.putStringArrayListExtra(REQUEST_OBJECT_TRAVELS_AS_JSON_LIST, json);
        // The adapter's current flag is returned, not the value read from the start intent.
        resultIntent.putExtra(REQUEST_OBJECT_IS_MAX_PAST_REACHED, mAdapter.maxPastTravelsReached);
        resultIntent.putExtra(REQUEST_OBJECT_FIRST_ITEM_VISIBLE_POSITION, firstVisibleItemPosition);
        // The result must be set before super.finish() for the caller to receive it.
        setResult(RESULT_OK, resultIntent);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen before analyticsUtil is used by the navigation methods.
        Application.injector().inject(this);
        // Push animation
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

        ArrayList<String> mTravels = getIntent().getStringArrayListExtra(REQUEST_OBJECT_TRAVELS_AS_JSON_LIST);
        // Missing extras fall back to index 0, flag false and position 0.
        int mSelectedTravelIndex = getIntent().getIntExtra(REQUEST_OBJECT_INDEX_TO_SHOW, 0);
        boolean isMaxReached = getIntent().getBooleanExtra(REQUEST_OBJECT_IS_MAX_PAST_REACHED, false);
        firstVisibleItemPosition = getIntent().getIntExtra(REQUEST_OBJECT_FIRST_ITEM_VISIBLE_POSITION, 0);
        setContentView(R.layout.travel_detail_activity);

        // The adapter builds its pages from the whole JSON list and the past-limit flag; finish
        // later reads its before and after lists and flag.
        mAdapter = new TravelDetailsAdapter(getSupportFragmentManager(), mTravels, isMaxReached);
        mPager.setAdapter(mAdapter);

        // Page numbers are the list index plus 50, so a selected index of 3 opens page 53.
        mPager.setCurrentItem(mSelectedTravelIndex + 50);

        setUpAppBar("", null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.display_travel_menu, menu);
        nextTravelItem = menu.findItem(R.id.display_travel_next_travel);
        // Both arrows use FontAwesome drawables sized for the action bar and tinted with
        // primary_inverted.
        nextTravelItem.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_chevron_right)
                .actionBarSize().colorRes(R.color.primary_inverted));
        prevTravelItem = menu.findItem(R.id.display_travel_prev_travel);
        prevTravelItem.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_chevron_left)
                .actionBarSize().colorRes(R.color.primary_inverted));

        nextTravelItem.setVisible(true);
        prevTravelItem.setVisible(true);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onFinishAnimation() {
        // Pop animation
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    protected boolean shouldFinishThisActivity() {
        return true;
    }

    /**
     * Ends the screen with TravelsSummaryActivity.RESULT_RETURN_TRAVEL instead of RESULT_OK. It
     * calls super.finish() directly, so the overridden finish and its merged list result are
     * skipped, and it then plays the pop animation itself.
     */
    public void onFinishReturnTravel(String arrival, String departure) {
        Intent intent = new Intent();
        intent.putExtra(REQUEST_OBJECT_RETURN_TRAVEL_ARRIVAL, arrival);
        intent.putExtra(REQUEST_OBJECT_RETURN_TRAVEL_DEPARTURE, departure);
        setResult(TravelsSummaryActivity.RESULT_RETURN_TRAVEL, intent);
        super.finish();
        onFinishAnimation();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The arrow items are consumed here and return true; every other item is passed to
        // DefaultActivity.
        switch (item.getItemId()) {
            case R.id.display_travel_prev_travel:
                displayPrevious();
                break;
            case R.id.display_travel_next_travel:
                displayNext();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering here and registering in onResume keeps the adapter registered only while
        // the activity is between onResume and onPause.
        mAdapter.unregisterBus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAdapter.registerBus();
    }

}
