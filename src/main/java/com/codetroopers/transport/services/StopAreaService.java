/*
 * Answers stop-area queries for lists and search. queryStopAreas assembles one raw SQL string with
 * positional parameters, optionally filtering by name and favorites, and orders by approximate
 * distance when a position is given or by normalized name otherwise, returning a live cursor from
 * the readable database. queryNearby is a preset of it, and findStopArea delegates to the database
 * service.
 */
package com.codetroopers.transport.services;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.codetroopers.transport.database.DatabaseHelper;
import com.codetroopers.transport.database.DatabaseService;
import com.codetroopers.transport.entities.StopArea;
import com.codetroopers.transport.util.Strings;
import com.google.common.collect.Lists;

import java.util.LinkedList;

public class StopAreaService {

    private final DatabaseService databaseService;
    private final DatabaseHelper databaseHelper;

    public StopAreaService(DatabaseService databaseService, DatabaseHelper databaseHelper) {
        this.databaseService = databaseService;
        this.databaseHelper = databaseHelper;
    }

    /**
     * Return a cursor of all stopAreas, ordered by distance to the given position
     *
     * @param myPosition
     */
    public final Cursor queryNearby(@Nullable Location myPosition) {
        // With a null position this falls back to plain alphabetical order, because
        // showFavoritesFirst is false.
        return queryStopAreas(null, false, false, myPosition);
    }

    /**
     * Return a cursor over all results stopAreas
     *
     * @param filteredText     Can be null
     * @param withFavoritesBox If true only favorite stopAreas are returned
     * @param myPosition       It will display nearby stops with this position. Can be null
     */
    public final Cursor queryStopAreas(@Nullable String[] filteredText, boolean withFavoritesBox, boolean showFavoritesFirst, @Nullable Location
            myPosition) {
        // Values must be added in the same order as the ? placeholders appear: the name filter
        // first, then the five ordering values.
        LinkedList<String> whereParams = Lists.newLinkedList();
        StringBuilder whereQuery = new StringBuilder();

        // favorite is 1 when the outer join found a favorite row and 0 otherwise; it drives the
        // favorites filter and ordering.
        whereQuery.append(" SELECT DISTINCT sa._id, sa.stopName, (fsa.stopId IS NOT NULL) as favorite, sa.lng, sa.lat, sa.stopNameNormalized, sa.city");
        whereQuery.append(" FROM StopArea sa LEFT OUTER JOIN FavoriteStopArea fsa ON sa._id = fsa.stopId ");
        whereQuery.append(" WHERE sa._id IS NOT NULL ");

        // Only the first element of the array is used; null, empty array or empty first string
        // means no name filter.
        if (filteredText != null && filteredText.length > 0 && !TextUtils.isEmpty(filteredText[0])) {
            whereQuery.append(" AND sa.stopNameNormalized like ?");
            // Accents are stripped to match the normalized column, and the % wrapping makes it a
            // substring match, so "gare" matches any stop whose normalized name contains it.
            whereParams.add("%" + Strings.removeAccents(filteredText[0]) + "%");
        }

        if (withFavoritesBox) {
            whereQuery.append(" AND fsa.stopId IS NOT NULL ");
        }

        if (myPosition != null) {
            //Ordering by position
            double lonDiff2longdiffm = Math.pow(Math.cos(Math.toRadians(myPosition.getLatitude())), 2);
            // Favorites still come first here, whatever showFavoritesFirst says; distance only
            // ranks within each group.
            whereQuery.append(" ORDER BY favorite DESC, ((? - sa.lat) * (? - sa.lat) +\n" +
                    "     (? - sa.lng) * (? - sa.lng) * ?)");
            whereParams.add(String.valueOf(myPosition.getLatitude()));
            whereParams.add(String.valueOf(myPosition.getLatitude()));
            whereParams.add(String.valueOf(myPosition.getLongitude()));
            whereParams.add(String.valueOf(myPosition.getLongitude()));
            whereParams.add(String.valueOf(lonDiff2longdiffm));
        } else {
            // Else we display the stop alphabetically; could do better
            if (showFavoritesFirst) {
                whereQuery.append(" ORDER BY favorite DESC, sa.stopNameNormalized");
            } else {
                whereQuery.append(" ORDER BY sa.stopNameNormalized");
            }
        }

        SQLiteDatabase readableDatabase = databaseHelper.getReadableDatabase();
        // The caller owns the returned cursor and must close it.
        return readableDatabase.rawQuery(whereQuery.toString(), whereParams.toArray(new String[]{}));
    }

    public final StopArea findStopArea(String id) {
        return databaseService.findStopArea(id);
    }
}
