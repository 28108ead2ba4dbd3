/*
 * ORMLite entity that records a data version number for each kind of data, stop or line.
 */
package com.codetroopers.transport.entities;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * Used to store the current data version (number)
 */
@DatabaseTable(tableName = Version.TABLE_NAME)
public class Version implements Serializable {

    public static final String TABLE_NAME = "Version";

    /**
     * Filled in by the database on insert.
     */
    @DatabaseField(generatedId = true)
    public Integer id;

    /**
     * ENUM_INTEGER stores the enum's ordinal, so STOP is 0 and LINE is 1; reordering Type would
     * change what existing rows mean.
     */
    @DatabaseField(canBeNull = false, dataType = DataType.ENUM_INTEGER)
    public Type type;

    @DatabaseField(canBeNull = false)
    public Integer version;

    public Version() {

    }

    public Version(Type type, int version) {
        this.type = type;
        this.version = version;
    }

    @Override
    public String toString() {
        return "Version{" +
                "id=" + id +
                ", type='" + type + '\'' +
                ", version=" + version +
                '}';
    }

    public enum Type {STOP, LINE}
}
