package com.codetroopers.transport.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A stop area served by a route of a line; stopIndex orders the stops of the route.
 */
@DatabaseTable(tableName = LineStopArea.TABLE_NAME)
public class LineStopArea implements Serializable {

    public static final String TABLE_NAME = "LineStopArea";

    @DatabaseField(generatedId = true)
    public Integer id;

    @DatabaseField
    public String stopId;

    @DatabaseField
    public String lineId;

    @DatabaseField
    public String routeId;

    @DatabaseField
    public int stopIndex;

    public LineStopArea() {
    }
}
