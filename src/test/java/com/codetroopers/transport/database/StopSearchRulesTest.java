/*
 * Runs under Robolectric on the stops that TestUi.storedStops() stores, and closes the database
 * after each test. query builds a StopAreaCursor from a term and four options and loads it on the
 * calling thread; ids turns a cursor into its _id values. Favourites set early in the search test
 * shape its later queries. The upgrade test runs onUpgrade on a separate in-memory database.
 */
package com.codetroopers.transport.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;

import com.codetroopers.transport.TestUi;
import com.codetroopers.transport.database.cursor.StopAreaCursor;
import com.codetroopers.transport.entities.StopArea;
import com.codetroopers.transport.entities.Version;
import com.codetroopers.transport.tours.R;
import com.j256.ormlite.android.AndroidConnectionSource;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The rules of the stop search (StopAreaCursor over StopAreaService), of the database upgrade and of a stop's equality that
 * the stop jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class StopSearchRulesTest {

    @After
    public void closeDatabase() {
        TestUi.closeDatabase();
    }

    @Test
    public void theSearchIgnoresAccentsAndCaseAndOrdersFavouritesFirstThenByNameOrDistance() throws Exception {
        DatabaseService database = TestUi.storedStops();
        // A null term, as below, sets no filter; each of these terms finds exactly one stop
        // despite differing case or accents.
        assertEquals(Arrays.asList("S04"), ids(query("hotel", false, false, false, null)));
        assertEquals(Arrays.asList("S09"), ids(query("ÉTANG", false, false, false, null)));
        // Names sort without their accents: Écoparc among the E.
        assertEquals(Arrays.asList("S15", "S12", "S16", "S14", "S05"), ids(query(null, false, false, false, null)).subList(0, 5));

        // S18 is set twice on purpose: the favourites-only query still returns it once.
        database.setFavorite("S18", true);
        database.setFavorite("S18", true);
        database.setFavorite("S09", true);
        // With no position the two favourites come by name, S09 before S18.
        assertEquals(Arrays.asList("S09", "S18"), ids(query(null, true, false, false, null)));
        assertEquals("S15", ids(query(null, false, false, false, null)).get(0));
        List<String> favouritesFirst = ids(query(null, false, true, false, null));
        // favouritesFirst orders but does not filter: 18 rows, with the two favourites ahead of
        // S15.
        assertEquals(18, favouritesFirst.size());
        assertEquals(Arrays.asList("S09", "S18", "S15"), favouritesFirst.subList(0, 3));

        // Favourites first, each group nearest first.
        Location nearUniversity = new Location("gps");
        nearUniversity.setLatitude(47.3735);
        nearUniversity.setLongitude(0.6866);
        // Near this point S18 now leads S09, so distance replaces name order inside the favourites
        // group; S07 and S06 then lead the others.
        assertEquals(Arrays.asList("S18", "S09", "S07", "S06"), ids(query(null, false, true, false, nearUniversity)).subList(0, 4));

        // myPositionRow adds one row to the 18, making 19, and puts it first with _id -1 and the
        // translated my_position text as stopName.
        Cursor withMyPosition = query(null, false, true, true, null);
        assertEquals(19, withMyPosition.getCount());
        withMyPosition.moveToFirst();
        assertEquals("-1", withMyPosition.getString(withMyPosition.getColumnIndex("_id")));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.my_position),
                withMyPosition.getString(withMyPosition.getColumnIndex("stopName")));
    }

    @Test
    public void theUpgradeKeepsTheFavouritesOnceEachAndResetsTheDataVersions() throws Exception {
        DatabaseService database = TestUi.storedStops();
        // A database of version 4, where a favourite was stored under stopAreaCode and could be doubled.
        SQLiteDatabase old = SQLiteDatabase.create(null);
        old.execSQL("CREATE TABLE FavoriteStopArea (id INTEGER PRIMARY KEY AUTOINCREMENT, stopAreaCode VARCHAR)");
        // S05 is stored twice so the result shows the duplicate merged.
        old.execSQL("INSERT INTO FavoriteStopArea (stopAreaCode) VALUES ('S05'), ('S05'), ('S12')");
        old.execSQL("CREATE TABLE ScheduledAlerts (id INTEGER PRIMARY KEY AUTOINCREMENT, travelHashcode INTEGER)");
        try {
            // Runs the upgrade directly from version 4 to 10 on the in-memory database.
            new DatabaseHelper(RuntimeEnvironment.getApplication()).onUpgrade(old, new AndroidConnectionSource(old), 4, 10);

            List<String> favourites = new ArrayList<>();
            // The upgrade moves favourites to a stopId column.
            Cursor cursor = old.rawQuery("SELECT stopId FROM FavoriteStopArea ORDER BY stopId", null);
            while (cursor.moveToNext()) {
                favourites.add(cursor.getString(0));
            }
            cursor.close();
            assertEquals(Arrays.asList("S05", "S12"), favourites);
            // The emptied stop and line tables get refilled by the next update.
            assertEquals(0, database.getVersionNumber(Version.Type.STOP));
            assertEquals(0, database.getVersionNumber(Version.Type.LINE));
        } finally {
            // Runs even when an assertion fails, so the stop and line data come back; the last
            // check proves the stop version is set again.
            old.close();
            database.insertDefaultData();
        }
        assertTrue(database.getVersionNumber(Version.Type.STOP) > 0);
    }

    @Test
    public void aStopKeepsItsHashAndEqualityOnceItsPositionIsRead() {
        StopArea stop = TestUi.storedStops().findStopArea("S05");
        // The set files the stop under the hash it has before getPosition is called.
        Set<StopArea> clustered = new HashSet<>(Arrays.asList(stop));
        StopArea copy = StopArea.fromJson(stop.toJson());
        // The map's clustering reads the position of the stops that it holds.
        stop.getPosition();
        // remove finds the stop only if reading the position left its hash unchanged.
        assertTrue(clustered.remove(stop));
        assertEquals(copy, stop);
    }

    /**
     * The term, null included, becomes the single selection argument.
     */
    private static Cursor query(String term, boolean favouritesOnly, boolean favouritesFirst, boolean myPositionRow, Location position) {
        StopAreaCursor loader = new StopAreaCursor(RuntimeEnvironment.getApplication(), favouritesOnly, favouritesFirst, myPositionRow, position);
        loader.setSelectionArgs(new String[]{term});
        return loader.loadInBackground();
    }

    private static List<String> ids(Cursor cursor) {
        List<String> ids = new ArrayList<>();
        while (cursor.moveToNext()) {
            ids.add(cursor.getString(cursor.getColumnIndex("_id")));
        }
        cursor.close();
        return ids;
    }
}
