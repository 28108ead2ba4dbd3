package com.codetroopers.transport.entities;

import com.codetroopers.transport.util.CTDateUtils;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import hirondelle.date4j.DateTime;

/**
 * An alert set on a travel. Dates are in the user's time zone and stored as text in
 * CTDateUtils.DATE_TIME_PATTERN, so they sort and compare as they read.
 */
@DatabaseTable(tableName = ScheduledAlerts.TABLE_NAME)
public class ScheduledAlerts {

    public static final String TABLE_NAME = "ScheduledAlerts";

    @DatabaseField(generatedId = true)
    public Integer id;

    @DatabaseField
    public int travelHashcode;

    @DatabaseField
    public String travelJson;

    @DatabaseField
    public String departureDateTimeInUserTimeZone;

    @DatabaseField
    public String arrivalDateTimeInUserTimeZone;

    public ScheduledAlerts() {
    }

    public ScheduledAlerts(int travelHashcode, String travelJson, DateTime departureDateTimeInUserTimeZone, DateTime arrivalDateTimeInUserTimeZone) {
        this.travelHashcode = travelHashcode;
        this.travelJson = travelJson;
        this.departureDateTimeInUserTimeZone = departureDateTimeInUserTimeZone.format(CTDateUtils.DATE_TIME_PATTERN);
        this.arrivalDateTimeInUserTimeZone = arrivalDateTimeInUserTimeZone.format(CTDateUtils.DATE_TIME_PATTERN);
    }
}
