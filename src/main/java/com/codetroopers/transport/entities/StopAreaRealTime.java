/*
 * Real-time departure row for one line and direction at a stop, holding the next and following
 * passage strings.
 */
package com.codetroopers.transport.entities;

import android.support.annotation.Nullable;

public class StopAreaRealTime {
    public LineColors lineColors;
    public String lineId;
    public String lineDirectionName;
    public String next;
    @Nullable
    public String nextAfter;
    @Nullable
    public String routeId;
}
