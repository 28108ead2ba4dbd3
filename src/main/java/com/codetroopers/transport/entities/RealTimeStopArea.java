package com.codetroopers.transport.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A stop, line and direction saved on the real-time board. The unique index on (stopId, lineId,
 * routeId) is created by DatabaseHelper.
 */
@DatabaseTable(tableName = RealTimeStopArea.TABLE_NAME)
public class RealTimeStopArea {

    public static final String TABLE_NAME = "RealTimeStopArea";

    @DatabaseField(generatedId = true)
    public Integer id;

    @DatabaseField
    public Integer orderIndex;

    @DatabaseField
    public String stopId;

    @DatabaseField
    public String lineId;

    @DatabaseField
    public String routeId;

    public RealTimeStopArea() {
    }
}
