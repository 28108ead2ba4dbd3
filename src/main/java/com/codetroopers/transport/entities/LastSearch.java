package com.codetroopers.transport.entities;

import com.codetroopers.transport.server.requestObjects.RequestBy;
import com.codetroopers.transport.util.CTDateUtils;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import hirondelle.date4j.DateTime;

/**
 * An itinerary search made by the user, kept to be offered again. Dates are local and stored as
 * text in CTDateUtils.DATE_TIME_PATTERN, so they sort as they read.
 */
@DatabaseTable(tableName = LastSearch.TABLE_NAME)
public class LastSearch {

    public static final String TABLE_NAME = "LastSearch";

    @DatabaseField(generatedId = true)
    public Integer id;

    @DatabaseField
    public String departureStopId;

    @DatabaseField
    public String arrivalStopId;

    @DatabaseField
    public String departureDate;

    @DatabaseField
    public RequestBy requestBy;

    @DatabaseField
    public String searchRequestDate;

    public LastSearch() {
    }

    public LastSearch(StopArea departure, StopArea arrival, DateTime departureDate, RequestBy requestBy, DateTime searchRequestDate) {
        this.departureStopId = departure._id;
        this.arrivalStopId = arrival._id;
        this.departureDate = departureDate.format(CTDateUtils.DATE_TIME_PATTERN);
        this.requestBy = requestBy;
        this.searchRequestDate = searchRequestDate.format(CTDateUtils.DATE_TIME_PATTERN);
    }
}
