/*
 * A ViewPager whose touch paging can be turned off through setSwipeEnable; swipeEnable starts
 * true.
 */
package com.codetroopers.transport.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPagerWithSwipeLockable extends ViewPager {

    private boolean swipeEnable = true;

    public ViewPagerWithSwipeLockable(Context context) {
        super(context);
    }

    public ViewPagerWithSwipeLockable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isSwipeEnable() {
        return swipeEnable;
    }

    /**
     * When swiping is disabled, both this and onTouchEvent return false, so the pager neither
     * claims nor consumes touches and child views still get them; page changes made in code are
     * untouched by these overrides.
     */
    @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (swipeEnable) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    @Override public boolean onTouchEvent(MotionEvent ev) {

        if (swipeEnable) {
            return super.onTouchEvent(ev);
        } else {
            //do not allow touch event to go further
            return false;
        }
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
    }
}
