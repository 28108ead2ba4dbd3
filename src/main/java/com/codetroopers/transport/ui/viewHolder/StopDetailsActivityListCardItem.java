/*
 * Pairs a card type with an optional raw list of data for one card of the stop details list. The
 * one-argument constructor gives a new empty list, while the two-argument one accepts null.
 */
package com.codetroopers.transport.ui.viewHolder;

import android.support.annotation.Nullable;

import com.google.common.collect.Lists;

import java.util.List;

public class StopDetailsActivityListCardItem {
    @Nullable
    public List data;
    public CardType type;

    public StopDetailsActivityListCardItem(CardType type) {
        this(Lists.newArrayList(), type);
    }

    public StopDetailsActivityListCardItem(@Nullable List data, CardType type) {
        this.data = data;
        this.type = type;
    }

    public enum CardType {
        EMPTY(-1),
        LINE_CODE(1),
        SCHEDULE(2),
        REAL_TIME(3);

        public int value;

        CardType(int value) {
            this.value = value;
        }

        /**
         * Linear search over the constants by their value: -1 gives EMPTY, while an unknown value
         * such as 0 throws a RuntimeException.
         */
        public static CardType getByValue(int value) {
            final CardType[] enumValues = CardType.values();
            for (CardType enumValue : enumValues) {
                if (enumValue.value == value) {
                    return enumValue;
                }
            }
            throw new RuntimeException("CardType not found");
        }

    }

}
