/*
 * Scheduled departure row for one line and direction, holding the next two passage times in UTC.
 */
package com.codetroopers.transport.entities;

import hirondelle.date4j.DateTime;

public class StopAreaSchedule {
    public LineColors lineColors;
    public String lineId;
    public String lineDirectionName;
    public DateTime nextScheduleInUTC;
    public DateTime nextScheduleAfterInUTC;
    public String routeId;
}
