package com.codetroopers.transport.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.codetroopers.transport.analytics.TransportAnalyticsUtil;
import com.codetroopers.transport.application.Application;

import javax.inject.Inject;

/**
 * Row of navigation buttons (from, to, real time) that a stop card may hold. The buttons are its
 * children in the layout.
 */
public class NavigateButtons extends LinearLayout {

    @Inject
    TransportAnalyticsUtil analyticsUtil;

    public NavigateButtons(Context context) {
        super(context);
        init();
    }

    public NavigateButtons(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NavigateButtons(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The layout editor preview has no injector.
        if (!isInEditMode()) {
            Application.injector().inject(this);
        }
    }
}
