package com.codetroopers.transport.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A row layout that remembers whether its entry animation already ran, so that binding a recycled
 * row again does not replay it.
 */
public class AnimatedFrameLayout extends FrameLayout {

    public boolean animationDone = false;

    public AnimatedFrameLayout(Context context) {
        super(context);
    }

    public AnimatedFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
