package com.codetroopers.transport.util;

import android.support.annotation.StringRes;

import com.codetroopers.transport.tours.R;

/**
 * What a chosen stop is for. The code travels in bundles as an int; 0, the value of a missing
 * int, is FROM.
 */
public enum StopType {
    FROM(0, R.string.depart_title, R.string.depart_hint),
    TO(1, R.string.arrivee_title, R.string.arrivee_hint),
    GO(2, R.string.navigate_title, R.string.navigate_hint),
    REAL_TIME(3, R.string.title_real_time_add, R.string.real_time_add_search_stop_hint);

    private final int code;
    private final int titleRes;
    private final int hintRes;

    StopType(int code, @StringRes int titleRes, @StringRes int hintRes) {
        this.code = code;
        this.titleRes = titleRes;
        this.hintRes = hintRes;
    }

    /**
     * @return the type with this code, FROM when none has it
     */
    public static StopType fromCode(int code) {
        for (StopType stopType : values()) {
            if (stopType.code == code) {
                return stopType;
            }
        }
        return FROM;
    }

    public int getCode() {
        return code;
    }

    @StringRes
    public int getTitleRes() {
        return titleRes;
    }

    @StringRes
    public int getHintRes() {
        return hintRes;
    }
}
