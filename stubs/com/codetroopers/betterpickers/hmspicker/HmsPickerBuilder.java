// Stand-in for the betterpickers HmsPickerBuilder, written from its caller: sets up and shows an HmsPickerDialogFragment.
package com.codetroopers.betterpickers.hmspicker;

import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class HmsPickerBuilder {

    private static final String FRAGMENT_TAG = "hms_dialog";

    private final List<HmsPickerDialogFragment.HmsPickerDialogHandler> handlers = new ArrayList<>();
    private FragmentManager manager;
    private int styleResId;

    public HmsPickerBuilder setFragmentManager(FragmentManager manager) {
        this.manager = manager;
        return this;
    }

    public HmsPickerBuilder addHmsPickerDialogHandler(HmsPickerDialogFragment.HmsPickerDialogHandler handler) {
        handlers.add(handler);
        return this;
    }

    public HmsPickerBuilder setStyleResId(int styleResId) {
        this.styleResId = styleResId;
        return this;
    }

    /**
     * No check for a missing fragment manager here, unlike betterpickers, whose show() logs an
     * error and returns when none is set.
     */
    public void show() {
        HmsPickerDialogFragment fragment = new HmsPickerDialogFragment().setThemeCustom(styleResId);
        for (HmsPickerDialogFragment.HmsPickerDialogHandler handler : handlers) {
            fragment.addHmsPickerDialogHandler(handler);
        }
        fragment.show(manager, FRAGMENT_TAG);
    }
}
