/*
 * Models a transit stop as an ORMLite row of the StopArea table that also serves as a map cluster
 * item and a JSON payload. Stored stops come from a Cursor through buildStopArea. The other two
 * factories build synthetic entries for the user's position and for a geocoded address, which are
 * told apart by type and by the reserved ids. The Gson round trip through toJson and fromJson
 * keeps every non-transient field, including type, line links and favorite, and drops the cached
 * LatLng.
 */
package com.codetroopers.transport.entities;

import android.content.Context;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.codetroopers.transport.tours.R;
import com.google.android.gms.maps.model.LatLng;
import com.google.common.base.Objects;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.maps.android.clustering.ClusterItem;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.List;

/**
 * A stop area.
 */
@DatabaseTable(tableName = StopArea.TABLE_NAME)
public class StopArea implements StopAreaQueryObject, ClusterItem, Serializable {

    public static final String TABLE_NAME = "StopArea";
    /**
     * Reserved ids mark the synthetic entries built by the factories below, and buildStopArea also
     * checks a cursor's _id against MY_POSITION_ID.
     */
    public static final String MY_POSITION_ID = "-1";
    public static final String ADDRESS_ID = "-2";

    @DatabaseField(canBeNull = false)
    public String _id;
    @DatabaseField(canBeNull = false, index = true)
    public String stopName;
    @DatabaseField(canBeNull = false)
    public String stopNameNormalized;
    @DatabaseField(canBeNull = false)
    public String city;
    @DatabaseField(canBeNull = false)
    public Double lat;
    @DatabaseField(canBeNull = false)
    public Double lng;
    /**
     * type, stopAreaOnLines and favorite carry no DatabaseField annotation, so ORMLite does not
     * map them to this table; favorite is filled from a cursor column in buildStopArea.
     */
    public Type type;
    public List<LineStopArea> stopAreaOnLines;
    public boolean favorite = false;
    /**
     * Transient, so neither Java serialization nor Gson writes it; it is filled on the first
     * getPosition call.
     */
    private transient LatLng latLng;

    public StopArea() {
    }

    public StopArea(String stopName) {
        this.stopName = stopName;
    }

    @NonNull
    public static StopArea buildAddressStopArea(String address, double lat, double lng) {
        StopArea stopArea = new StopArea(address);
        stopArea._id = ADDRESS_ID;
        stopArea.type = Type.ADDRESS;
        stopArea.lat = lat;
        stopArea.lng = lng;
        return stopArea;
    }

    @NonNull
    public static StopArea buildMyPositionStopArea(Context context) {
        StopArea stopArea = new StopArea(context.getResources().getString(R.string.my_position));
        stopArea._id = MY_POSITION_ID;
        stopArea.type = Type.MY_POSITION;
        return stopArea;
    }

    public static StopArea buildStopArea(Cursor cursor, Context context) {
        StopArea stopArea = new StopArea();
        // A row whose _id equals MY_POSITION_ID replaces the empty instance with a fresh
        // my-position entry and ignores the row's other columns. Otherwise favorite is true only
        // for the integer 1, so both 0 and 2 read as false.
        if (MY_POSITION_ID.equals(cursor.getString(cursor.getColumnIndex("_id")))) {
            stopArea = StopArea.buildMyPositionStopArea(context);
        } else {
            stopArea.type = Type.STOP_AREA;
            stopArea._id = cursor.getString(cursor.getColumnIndex("_id"));
            stopArea.stopName = cursor.getString(cursor.getColumnIndex("stopName"));
            stopArea.stopNameNormalized = cursor.getString(cursor.getColumnIndex("stopNameNormalized"));
            stopArea.city = cursor.getString(cursor.getColumnIndex("city"));
            stopArea.lat = cursor.getDouble(cursor.getColumnIndex("lat"));
            stopArea.lng = cursor.getDouble(cursor.getColumnIndex("lng"));
            stopArea.favorite = cursor.getInt(cursor.getColumnIndex("favorite")) == 1;
        }

        return stopArea;
    }

    public static StopArea fromJson(String json) {
        return getGsonFormatter().fromJson(json, StopArea.class);
    }

    private static Gson getGsonFormatter() {
        return new GsonBuilder()
                .create();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StopArea stopArea = (StopArea) o;
        return Objects.equal(favorite, stopArea.favorite) &&
                Objects.equal(_id, stopArea._id) &&
                Objects.equal(stopName, stopArea.stopName) &&
                Objects.equal(stopNameNormalized, stopArea.stopNameNormalized) &&
                Objects.equal(city, stopArea.city) &&
                Objects.equal(lat, stopArea.lat) &&
                Objects.equal(lng, stopArea.lng) &&
                Objects.equal(type, stopArea.type) &&
                Objects.equal(stopAreaOnLines, stopArea.stopAreaOnLines);
    }

    @Nullable
    @Override
    public String getId() {
        return _id;
    }

    @Nullable
    @Override
    public Double getLatitude() {
        return lat;
    }

    @Nullable
    @Override
    public Double getLongitude() {
        return lng;
    }

    @Override
    public String getName() {
        return stopName;
    }

    /**
     * Built once from lat and lng and then cached, so later changes to either field do not show in
     * the returned position.
     */
    @Override
    public LatLng getPosition() {
        if (latLng == null) {
            latLng = new LatLng(lat, lng);
        }
        return latLng;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(_id, stopName, stopNameNormalized, city, lat, lng, type, stopAreaOnLines, favorite);
    }

    public String toJson() {
        return getGsonFormatter().toJson(this);
    }

    @Override
    public String toString() {
        return stopName;
    }

    /**
     * favorite takes part in equals and hashCode, so flipping it changes the instance's hash; the
     * method returns this so calls can be chained.
     */
    public StopArea toggleFavorite() {
        this.favorite = !this.favorite;
        return this;
    }

    public enum Type {STOP_AREA, MY_POSITION, ADDRESS}
}
