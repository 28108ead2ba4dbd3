/*
 * Stored row for one direction of a line, pairing routeId and its display name with the owning
 * lineId. The generated id is the table key, distinct from routeId.
 */
package com.codetroopers.transport.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A direction (route) of a line.
 */
@DatabaseTable(tableName = LineDirection.TABLE_NAME)
public class LineDirection implements Serializable {

    public static final String TABLE_NAME = "LineDirection";

    @DatabaseField(generatedId = true)
    public Integer id;

    @DatabaseField
    public String lineId;

    @DatabaseField
    public String routeId;

    @DatabaseField
    public String routeName;

    public LineDirection() {
    }
}
