package com.codetroopers.transport.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Marks a stop area as favorite: one row per stop id.
 */
@DatabaseTable(tableName = FavoriteStopArea.TABLE_NAME)
public class FavoriteStopArea {

    public static final String TABLE_NAME = "FavoriteStopArea";

    @DatabaseField(generatedId = true)
    public Integer id;

    @DatabaseField
    public String stopId;

    public FavoriteStopArea() {
    }
}
