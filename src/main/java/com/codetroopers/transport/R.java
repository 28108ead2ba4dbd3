package com.codetroopers.transport;

public final class R {
    /**
     * Copied from the generated com.codetroopers.transport.tours.R (res/values/attrs.xml; the app
     * attribute is pinned in res/values/public.xml): index 0 = android:text, 1 = emptyIcon.
     */
    public static final class styleable {
        public static final int[] EmptyView = {
            0x0101014f, 0x7f0101c9
        };
    }
}
