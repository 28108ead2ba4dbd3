package com.codetroopers.transport.entities;

import com.google.common.base.Objects;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * Colours of a line, as "#RRGGBB" texts. Two instances are equal when their values are; the
 * database id is left out of equality and, being null until stored, out of the JSON.
 */
@DatabaseTable(tableName = LineColors.TABLE_NAME)
public class LineColors implements Serializable {

    public static final String TABLE_NAME = "LineColors";

    @DatabaseField(generatedId = true)
    public Integer id;

    @DatabaseField
    public String lineId;

    @DatabaseField
    public String lineCodeShort;

    @DatabaseField
    public String background;

    @DatabaseField
    public String text;

    public LineColors() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LineColors that = (LineColors) o;
        return Objects.equal(lineId, that.lineId) &&
                Objects.equal(lineCodeShort, that.lineCodeShort) &&
                Objects.equal(background, that.background) &&
                Objects.equal(text, that.text);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(lineId, lineCodeShort, background, text);
    }

    @Override
    public String toString() {
        return "LineColors{" +
                "lineId='" + lineId + '\'' +
                ", lineCodeShort='" + lineCodeShort + '\'' +
                ", background='" + background + '\'' +
                ", text='" + text + '\'' +
                '}';
    }
}
