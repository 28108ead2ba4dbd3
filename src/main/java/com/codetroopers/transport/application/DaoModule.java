/*
 * Supplies the database layer used by the generated factories: a DatabaseHelper obtained from
 * OrmLite's OpenHelperManager for a given context, a DatabaseService built from eleven lazily
 * resolved DAOs plus that helper and the context, and one method per entity that asks the helper
 * for its DAO. Every DAO method takes the helper as input, so a helper must exist before any DAO
 * is produced. Errors while building a DAO are logged and turned into null rather than thrown.
 */
package com.codetroopers.transport.application;

import android.content.Context;

import com.codetroopers.transport.database.DatabaseHelper;
import com.codetroopers.transport.database.DatabaseService;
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
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import dagger.Lazy;

import java.sql.SQLException;

import javax.inject.Singleton;

import timber.log.Timber;

/**
 * A module which provides fields to be injected.
 *
 */
public class DaoModule {

    @Singleton
    protected DatabaseHelper provideDatabaseHelper(Context applicationContext) {
        return OpenHelperManager.getHelper(applicationContext, DatabaseHelper.class);
    }

    /**
     * Each DAO arrives wrapped in Lazy, so building the DatabaseService does not touch the
     * helper's DAO getters; a DAO is fetched only when get() is first called on its wrapper. The
     * helper and context are plain parameters and are resolved before this method runs.
     */
    @Singleton
    protected DatabaseService provideDatabaseService(
            Lazy<Dao<StopArea, Integer>> stopAreasDao,
            Lazy<Dao<Version, Integer>> versionDao,
            Lazy<Dao<Line, Integer>> lineDao,
            Lazy<Dao<LineColors, Integer>> lineColorDaoLazy,
            Lazy<Dao<LineDirection, Integer>> lineDirectionsDaoLazy,
            Lazy<Dao<LineStopArea, Integer>> lineStopAreaDaoLazy,
            Lazy<Dao<FavoriteStopArea, Integer>> favoriteStopAreasDaoLazy,
            Lazy<Dao<ScheduledAlerts, Integer>> scheduledAlertsDaoLazy,
            Lazy<Dao<RealTimeStopArea, Integer>> realTimeStopAreaDao,
            Lazy<Dao<LineDisruptionMessage, Integer>> lineDisruptionsMessageDao,
            Lazy<Dao<LastSearch, Integer>> lastSearchDao,
            DatabaseHelper helper,
            Context context) {
        return new DatabaseService(stopAreasDao, versionDao, lineDao, lineColorDaoLazy, lineDirectionsDaoLazy, lineStopAreaDaoLazy,
                favoriteStopAreasDaoLazy, scheduledAlertsDaoLazy, realTimeStopAreaDao, lineDisruptionsMessageDao, lastSearchDao,
                helper, context);
    }

    /**
     * On SQLException this passes the exception to Timber.e with a message and returns null. The
     * matching factory turns that null into a NullPointerException, so a DAO that cannot be
     * created fails where it is first requested. Every DAO method below follows the same rule.
     */
    protected Dao<FavoriteStopArea, Integer> provideFavoriteStopAreaDao(DatabaseHelper helper) {
        // Feeds the seventh Lazy argument (favoriteStopAreasDaoLazy) of provideDatabaseService.
        try {
            return helper.getFavoriteStopAreaDao();
        } catch (SQLException e) {
            Timber.e(e, "Error creating DAO");
            return null;
        }
    }

    /**
     * Feeds the eleventh Lazy argument (lastSearchDao) of provideDatabaseService.
     */
    protected Dao<LastSearch, Integer> provideLastSearchDao(DatabaseHelper helper) {
        try {
            return helper.getLastSearchDao();
        } catch (SQLException e) {
            Timber.e(e, "Error creating DAO");
            return null;
        }
    }

    /**
     * Feeds the fourth Lazy argument (lineColorDaoLazy) of provideDatabaseService.
     */
    protected Dao<LineColors, Integer> provideLineColorDao(DatabaseHelper helper) {
        try {
            return helper.getLineColorsDao();
        } catch (SQLException e) {
            Timber.e(e, "Error creating DAO");
            return null;
        }

    }

    /**
     * Feeds the third Lazy argument (lineDao) of provideDatabaseService.
     */
    protected Dao<Line, Integer> provideLineDao(DatabaseHelper helper) {
        try {
            return helper.getLineDao();
        } catch (SQLException e) {
            Timber.e(e, "Error creating DAO");
            return null;
        }
    }

    /**
     * Feeds the fifth Lazy argument (lineDirectionsDaoLazy) of provideDatabaseService.
     */
    protected Dao<LineDirection, Integer> provideLineDirectionDao(DatabaseHelper helper) {
        try {
            return helper.getLineDirectionDao();
        } catch (SQLException e) {
            Timber.e(e, "Error creating DAO");
            return null;
        }
    }

    /**
     * Feeds the tenth Lazy argument (lineDisruptionsMessageDao) of provideDatabaseService.
     */
    protected Dao<LineDisruptionMessage, Integer> provideLineDisruptionMessageDao(DatabaseHelper helper) {
        try {
            return helper.getLineDisruptionMessageDao();
        } catch (SQLException e) {
            Timber.e(e, "Error creating DAO");
            return null;
        }
    }

    /**
     * Feeds the sixth Lazy argument (lineStopAreaDaoLazy) of provideDatabaseService.
     */
    protected Dao<LineStopArea, Integer> provideLineStopAreaDao(DatabaseHelper helper) {
        try {
            return helper.getLineStopAreaDao();
        } catch (SQLException e) {
            Timber.e(e, "Error creating DAO");
            return null;
        }
    }

    /**
     * Feeds the ninth Lazy argument (realTimeStopAreaDao) of provideDatabaseService.
     */
    protected Dao<RealTimeStopArea, Integer> provideRealTimeStopAreaDao(DatabaseHelper helper) {
        try {
            return helper.getRealTimeStopAreaDao();
        } catch (SQLException e) {
            Timber.e(e, "Error creating DAO");
            return null;
        }
    }

    /**
     * Feeds the eighth Lazy argument (scheduledAlertsDaoLazy) of provideDatabaseService.
     */
    protected Dao<ScheduledAlerts, Integer> provideScheduledAlertsDao(DatabaseHelper helper) {
        try {
            return helper.getScheduledAlertsDao();
        } catch (SQLException e) {
            Timber.e(e, "Error creating DAO");
            return null;
        }
    }

    /**
     * Feeds the first Lazy argument (stopAreasDao) of provideDatabaseService.
     */
    protected Dao<StopArea, Integer> provideStopAreaDao(DatabaseHelper helper) {
        try {
            return helper.getStopAreaDao();
        } catch (SQLException e) {
            Timber.e(e, "Error creating DAO");
            return null;
        }
    }

    /**
     * Feeds the second Lazy argument (versionDao) of provideDatabaseService.
     */
    protected Dao<Version, Integer> provideVersionDao(DatabaseHelper helper) {
        try {
            return helper.getVersionDao();
        } catch (SQLException e) {
            Timber.e(e, "Error creating DAO");
            return null;
        }
    }

}
