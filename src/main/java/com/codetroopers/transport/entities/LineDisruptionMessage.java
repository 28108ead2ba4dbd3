package com.codetroopers.transport.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import hirondelle.date4j.DateTime;

import java.io.Serializable;
import java.util.Date;

/**
 * A disruption message of a line. begin and end come from the JSON in UTC; beginDate and endDate
 * are the stored instants built from them.
 */
@DatabaseTable(tableName = LineDisruptionMessage.TABLE_NAME)
public class LineDisruptionMessage implements Serializable {

    public static final String TABLE_NAME = "LineDisruptionMessage";

    @DatabaseField(generatedId = true)
    public Integer id;

    @DatabaseField
    public String lineId;

    @DatabaseField
    public String message;

    @DatabaseField
    public Date beginDate;

    @DatabaseField
    public Date endDate;

    public DateTime begin;

    public DateTime end;

    public LineDisruptionMessage() {
    }
}
