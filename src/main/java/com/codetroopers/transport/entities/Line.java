package com.codetroopers.transport.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.List;

/**
 * A line of the network. _id is the line's own id; the colours are stored in their own table and
 * created and read back with the line. lineDirections and current come from the JSON only.
 */
@DatabaseTable(tableName = Line.TABLE_NAME)
public class Line implements Serializable {

    public static final String TABLE_NAME = "Line";

    @DatabaseField(canBeNull = false)
    public String _id;

    @DatabaseField
    public String lineName;

    @DatabaseField
    public String lineCodeShort;

    @DatabaseField
    public int orderIndex;

    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    public LineColors lineColors;

    public List<LineDirection> lineDirections;

    /**
     * Current disruptions of the line.
     */
    public List<LineDisruptionMessage> current;

    public Line() {
    }
}
