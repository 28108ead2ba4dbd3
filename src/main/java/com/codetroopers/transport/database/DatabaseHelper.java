/*
 * Opens the SQLite database through OrmLite and hands out one cached DAO per entity class. On
 * first run, onCreate builds the full current schema and seeds two Version rows at zero. On an
 * existing database, onUpgrade applies every migration block above the stored version in ascending
 * order, then notifies the database service. Both paths create RealTimeStopArea through
 * createRealTimeStopAreaTable, so that table gets the same unique index either way.
 */
package com.codetroopers.transport.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.codetroopers.transport.application.Application;
import com.codetroopers.transport.entities.FavoriteStopArea;
import com.codetroopers.transport.entities.LastSearch;
import com.codetroopers.transport.entities.Line;
import com.codetroopers.transport.entities.LineColors;
import com.codetroopers.transport.entities.LineDirection;
import com.codetroopers.transport.entities.LineDisruptionMessage;
import com.codetroopers.transport.entities.LineStopArea;
import com.codetroopers.transport.entities.RealTimeStopArea;
import com.codetroopers.transport.entities.ScheduledAlerts;
import com.codetroopers.transport.entities.StopArea;
import com.codetroopers.transport.entities.Version;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import timber.log.Timber;

/**
 * Database helper class used to manage the creation and upgrading of your database. This class also
 * provides the DAOs used by the other classes.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "transport.db";

    /**
     * any time you make changes to your database objects, you may have to increase the database version
     */
    private static final int DATABASE_VERSION = 10;
    // cache of the DAOs, one per entity class
    private final Map<Class<?>, Dao<Class<?>, Integer>> daosByClass = new HashMap<>();
    private Map<Class<?>, DatabaseTableConfig<?>> tableConfigs = new HashMap<>();

    public DatabaseHelper(final Context context) {
        // The null argument is the cursor factory, so SQLite's default cursors are used.
        // DATABASE_VERSION decides whether onCreate, onUpgrade or neither runs when the file is
        // opened.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Builds the DAO with OrmLite's getDao on the first request for a class and reuses the stored
     * instance afterwards, so two calls to getVersionDao cause one getDao call. The map stores
     * DAOs under an erased type, so both the store and the read use unchecked casts that rely on
     * each key mapping to the DAO built for that same class.
     */
    private <T> Dao<T, Integer> getCachedDao(Class<T> klass) throws SQLException {
        if (!daosByClass.containsKey(klass)) {
            daosByClass.put(klass, (Dao<Class<?>, Integer>) getDao(klass));
        }
        return (Dao<T, Integer>) daosByClass.get(klass);
    }

    /**
     * This is called when the database is first created. Usually you should call createTable statements here to create
     * the tables that will store your data.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        Timber.i("Creating database " + DATABASE_NAME);
        try {
            // Creates every entity table in its current form directly, so a fresh install skips
            // the onUpgrade steps.
            TableUtils.createTable(connectionSource, StopArea.class);
            TableUtils.createTable(connectionSource, Line.class);
            TableUtils.createTable(connectionSource, Version.class);
            TableUtils.createTable(connectionSource, FavoriteStopArea.class);
            TableUtils.createTable(connectionSource, LineStopArea.class);
            TableUtils.createTable(connectionSource, ScheduledAlerts.class);
            TableUtils.createTable(connectionSource, LineColors.class);
            TableUtils.createTable(connectionSource, LineDirection.class);
            // Goes through the shared helper rather than TableUtils alone so the unique index is
            // created here just as in the version 7 upgrade.
            createRealTimeStopAreaTable(sqLiteDatabase, connectionSource);
            TableUtils.createTable(connectionSource, LineDisruptionMessage.class);
            TableUtils.createTable(connectionSource, LastSearch.class);

        } catch (SQLException e) {
            Timber.e(e, "Can't create database " + DATABASE_NAME);
            // Rethrowing aborts creation instead of continuing with a partial schema.
            throw new RuntimeException(e);
        }
        // insert the initial line and stop versions
        try {
            // Both seed rows are inserted in one transaction, so either both exist or neither
            // does. A failure here is only logged, which leaves the database without Version rows.
            TransactionManager.callInTransaction(getCachedDao(Version.class).getConnectionSource(),
                    new Callable<Boolean>() {
                        @Override
                        public Boolean call() throws SQLException {
                            Version lineVersion = new Version(Version.Type.LINE, 0);
                            getVersionDao().create(lineVersion);
                            Version stopVersion = new Version(Version.Type.STOP, 0);
                            getVersionDao().create(stopVersion);

                            return true;
                        }
                    });
        } catch (SQLException e) {
            Timber.e(e, "Error while creation initial Versions");
        }
    }

    /**
     * This is called when your application is upgraded and it has a higher version number. This allows you to adjust
     * the various data to match the new version number.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // The blocks run top to bottom and each fires when the stored version is below its target.
        // Upgrading from 2 therefore applies blocks 3 through 10 in order, while upgrading from 8
        // applies only 9 and 10. newVersion is not consulted.
        if (oldVersion < 3) {
            Timber.d("UPDATING DATABASE TO VERSION 3");
            try {
                TableUtils.createTableIfNotExists(connectionSource, LineColors.class);
                sqLiteDatabase.execSQL("ALTER TABLE Line ADD COLUMN lineShortCode varchar;");
                sqLiteDatabase.execSQL("ALTER TABLE Line ADD COLUMN lineCode varchar;");
                sqLiteDatabase.execSQL("ALTER TABLE Line ADD COLUMN lineColors_id bigint;");
            } catch (SQLException e) {
                // This catch covers only java.sql.SQLException from TableUtils and logs without
                // rethrowing, so unlike later steps the upgrade continues past it.
                Timber.e(e, "An error occured while updating database to version 3");
            }
        }

        if (oldVersion < 4) {
            Timber.d("UPDATING DATABASE TO VERSION 4");
            try {
                TableUtils.createTableIfNotExists(connectionSource, LineDirection.class);

                // Drops these tables and recreates them empty, discarding their rows. The true
                // flag makes dropTable ignore errors such as a missing table.
                TableUtils.dropTable(connectionSource, Line.class, true);
                TableUtils.dropTable(connectionSource, LineColors.class, true);
                TableUtils.dropTable(connectionSource, LineStopArea.class, true);

                TableUtils.createTableIfNotExists(connectionSource, Line.class);
                TableUtils.createTableIfNotExists(connectionSource, LineColors.class);
                TableUtils.createTableIfNotExists(connectionSource, LineStopArea.class);

            } catch (SQLException e) {
                Timber.e(e, "An error occured while updating database to version 4");
                throw new RuntimeException(e);
            }
        }

        // Rebuilds all line and stop tables empty in the same way, now including LineDirection and
        // StopArea.
        if (oldVersion < 5) {
            Timber.d("UPDATING DATABASE TO VERSION 5");
            try {
                TableUtils.dropTable(connectionSource, Line.class, true);
                TableUtils.dropTable(connectionSource, LineColors.class, true);
                TableUtils.dropTable(connectionSource, LineDirection.class, true);
                TableUtils.dropTable(connectionSource, LineStopArea.class, true);
                TableUtils.dropTable(connectionSource, StopArea.class, true);

                TableUtils.createTableIfNotExists(connectionSource, Line.class);
                TableUtils.createTableIfNotExists(connectionSource, LineColors.class);
                TableUtils.createTableIfNotExists(connectionSource, LineDirection.class);
                TableUtils.createTableIfNotExists(connectionSource, LineStopArea.class);
                TableUtils.createTableIfNotExists(connectionSource, StopArea.class);

                // FavoriteStopArea keeps its data: the old table is renamed aside, the new schema
                // is created under the original name, stopAreaCode values are copied into stopId,
                // and the temporary table is dropped. The rename must come first, or
                // createTableIfNotExists would find the old table and skip creating the new one.
                sqLiteDatabase.execSQL("ALTER TABLE FavoriteStopArea RENAME TO FavoriteStopArea_tmp;");
                TableUtils.createTableIfNotExists(connectionSource, FavoriteStopArea.class);
                sqLiteDatabase.execSQL("INSERT INTO FavoriteStopArea(stopId) SELECT stopAreaCode FROM FavoriteStopArea_tmp;");
                sqLiteDatabase.execSQL("DROP TABLE FavoriteStopArea_tmp;");

            } catch (SQLException e) {
                Timber.e(e, "An error occured while updating database to version 5");
                throw new RuntimeException(e);
            }
        }

        if (oldVersion < 6) {
            // We potentially have duplicates rows inside FavoriteStopArea.
            // We need to clean it up.
            Timber.d("UPDATING DATABASE TO VERSION 6 -- Fix issue about favorite");
            try {
                sqLiteDatabase.execSQL("ALTER TABLE FavoriteStopArea RENAME TO FavoriteStopArea_tmp;");
                TableUtils.createTableIfNotExists(connectionSource, FavoriteStopArea.class);
                // SELECT distinct keeps one row per stopId, so a stopId stored three times in the
                // old table appears once in the new one. No other old columns are copied.
                sqLiteDatabase.execSQL("INSERT INTO FavoriteStopArea(stopId) SELECT distinct stopId FROM FavoriteStopArea_tmp;");
                sqLiteDatabase.execSQL("DROP TABLE FavoriteStopArea_tmp;");
            } catch (SQLException e) {
                Timber.e(e, "An error occured while updating database to version 6");
                throw new RuntimeException(e);
            }
        }
        if (oldVersion < 7) {
            Timber.d("UPDATING DATABASE TO VERSION 7 -- add table");
            try {
                // Databases older than version 7 get the real-time table and its unique index
                // through the same helper that onCreate uses.
                createRealTimeStopAreaTable(sqLiteDatabase, connectionSource);
            } catch (SQLException e) {
                Timber.e(e, "An error occured while updating database to version 7");
                throw new RuntimeException(e);
            }
        }
        if (oldVersion < 8) {
            Timber.d("UPDATING DATABASE TO VERSION 8 -- add Disruptions table");
            try {
                TableUtils.createTableIfNotExists(connectionSource, LineDisruptionMessage.class);
            } catch (SQLException e) {
                Timber.e(e, "An error occured while updating database to version 8");
                throw new RuntimeException(e);
            }
        }
        if (oldVersion < 9) {
            Timber.d("UPDATING DATABASE TO VERSION 9 -- add LastSearch table");
            try {
                TableUtils.createTableIfNotExists(connectionSource, LastSearch.class);
            } catch (SQLException e) {
                Timber.e(e, "An error occured while updating database to version 9");
                throw new RuntimeException(e);
            }
        }

        if (oldVersion < 10) {
            Timber.d("UPDATING DATABASE TO VERSION 10 -- add column travelJson inside table ScheduledAlerts");
            try {
                // Uses the same rename, create, copy and drop sequence. Only travelHashcode is
                // carried over, so each copied alert gets its column default or null for every
                // other column, including travelJson.
                sqLiteDatabase.execSQL("ALTER TABLE ScheduledAlerts RENAME TO ScheduledAlerts_tmp;");
                TableUtils.createTableIfNotExists(connectionSource, ScheduledAlerts.class);
                sqLiteDatabase.execSQL("INSERT INTO ScheduledAlerts(travelHashcode) SELECT travelHashcode FROM ScheduledAlerts_tmp;");
                sqLiteDatabase.execSQL("DROP TABLE ScheduledAlerts_tmp;");
            } catch (SQLException e) {
                Timber.e(e, "An error occured while updating database to version 10");
                throw new RuntimeException(e);
            }
        }

        // Runs only after every applicable step has completed, and only on upgrade; onCreate does
        // not make this call.
        Application.injector().getDatabaseService().onDatabaseUpgraded();
    }


    /**
     * Each public getter returns the cached DAO for one entity class via getCachedDao. It can
     * throw SQLException when OrmLite builds that DAO on first use.
     */
    public final Dao<StopArea, Integer> getStopAreaDao() throws SQLException {
        return getCachedDao(StopArea.class);
    }

    public final Dao<Version, Integer> getVersionDao() throws SQLException {
        return getCachedDao(Version.class);
    }

    public final Dao<Line, Integer> getLineDao() throws SQLException {
        return getCachedDao(Line.class);
    }

    public final Dao<LineColors, Integer> getLineColorsDao() throws SQLException {
        return getCachedDao(LineColors.class);
    }

    public final Dao<FavoriteStopArea, Integer> getFavoriteStopAreaDao() throws SQLException {
        return getCachedDao(FavoriteStopArea.class);
    }

    public final Dao<LineStopArea, Integer> getLineStopAreaDao() throws SQLException {
        return getCachedDao(LineStopArea.class);
    }

    public final Dao<ScheduledAlerts, Integer> getScheduledAlertsDao() throws SQLException {
        return getCachedDao(ScheduledAlerts.class);
    }

    public final Dao<LineDirection, Integer> getLineDirectionDao() throws SQLException {
        return getCachedDao(LineDirection.class);
    }

    public final Dao<RealTimeStopArea, Integer> getRealTimeStopAreaDao() throws SQLException {
        return getCachedDao(RealTimeStopArea.class);
    }

    public final Dao<LineDisruptionMessage, Integer> getLineDisruptionMessageDao() throws SQLException {
        return getCachedDao(LineDisruptionMessage.class);
    }

    public final Dao<LastSearch, Integer> getLastSearchDao() throws SQLException {
        return getCachedDao(LastSearch.class);
    }

    /**
     * Static so onCreate and the version 7 upgrade share one definition. Both statements use IF
     * NOT EXISTS, so calling this when the table and index already exist changes nothing.
     */
    private static void createRealTimeStopAreaTable(SQLiteDatabase pSqLiteDatabase, ConnectionSource pConnectionSource) throws SQLException {
        TableUtils.createTableIfNotExists(pConnectionSource, RealTimeStopArea.class);
        pSqLiteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS rtsa on RealTimeStopArea (stopId, lineId, routeId)");

    }
}
