/*
 * A ViewPager that can refuse a drag toward one side, asking its TravelDetailsAdapter whether
 * leaving the current item that way must be locked. Each touch event goes to a GestureDetector
 * first. The callbacks other than onScroll all return false here, and when the detector reports
 * the event handled, the pager returns false instead of doing its own paging.
 */
package com.codetroopers.transport.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.codetroopers.transport.ui.adapter.TravelDetailsAdapter;

public class TravelDetailLoadMoreViewPager extends ViewPager implements GestureDetector.OnGestureListener {

    private GestureDetector gestureDetector;

    public TravelDetailLoadMoreViewPager(Context context) {
        super(context);
        gestureDetector = new GestureDetector(getContext(), this);
    }

    public TravelDetailLoadMoreViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(getContext(), this);
    }

    @Override public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
        return gestureDetector.onTouchEvent(ev) ? false : super.onInterceptTouchEvent(ev);
    }

    @Override public void onLongPress(MotionEvent e) {

    }

    @Override public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        if (distanceX > 0) {
            // distanceX is the old x minus the new x, so a move from 300 to 280 gives 20 and asks
            // about the next page. Zero goes to the previous-page branch. The adapter must be a
            // TravelDetailsAdapter, or the cast throws ClassCastException.
            return ((TravelDetailsAdapter) getAdapter()).mustLockDisplayNextPage(getCurrentItem());
        } else {
            return ((TravelDetailsAdapter) getAdapter()).mustLockDisplayPreviousPage(getCurrentItem());
        }
    }

    @Override public void onShowPress(MotionEvent e) {

    }

    @Override public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override public boolean onTouchEvent(MotionEvent ev) {
        return gestureDetector.onTouchEvent(ev) ? false : super.onTouchEvent(ev);
    }
}
