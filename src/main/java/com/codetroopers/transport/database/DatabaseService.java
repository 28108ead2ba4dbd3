/*
 * Stores and reads the transit data (lines, directions, stops, line colors, disruptions) and the
 * user's own data (favorites, scheduled alerts, recent searches, real-time stop picks) in the
 * app's SQLite database, mostly through ORMLite DAOs that Dagger injects lazily. The line and stop
 * tables are replaced wholesale, each under a version number kept in the Version table, either
 * from a server result or from a JSON dump embedded as a raw resource. insertDefaultData reads the
 * current versions, parses the dump, and runs insertLines and insertStopAreas only for the newer
 * parts. A few screens read through raw SQL, getting a Cursor from DatabaseHelper's readable
 * database or String rows from a DAO. Most methods log SQLException with Timber and return null,
 * 0, false or an empty list; insertLines, insertStopAreas, setFavorite, saveFavorite,
 * findScheduledAlerts and findRecentSearches let it reach the caller.
 */
package com.codetroopers.transport.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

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
import com.codetroopers.transport.server.requestObjects.VersionResult;
import com.codetroopers.transport.tours.R;
import com.codetroopers.transport.util.CTDateUtils;
import com.codetroopers.transport.util.CollectionUtils;
import com.codetroopers.transport.util.Strings;
import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import dagger.Lazy;

import hirondelle.date4j.DateTime;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import timber.log.Timber;

public class DatabaseService implements Serializable{

    /**
     * Each DAO sits behind a dagger Lazy, so it is built on the first get() and that instance is
     * reused afterwards; methods call get() at each use rather than keeping the DAO in a local.
     */
    final Lazy<Dao<StopArea, Integer>> stopAreaDao;
    final Lazy<Dao<Version, Integer>> versionDao;
    final Lazy<Dao<Line, Integer>> lineDao;
    private final Lazy<Dao<LineColors, Integer>> lineColorsDao;
    final Lazy<Dao<LineDirection, Integer>> lineDirectionDao;
    final Lazy<Dao<LineStopArea, Integer>> lineStopAreaDao;
    private final Lazy<Dao<FavoriteStopArea, Integer>> favoriteStopAreaDao;
    private final Lazy<Dao<ScheduledAlerts, Integer>> scheduledAlertsDao;
    private final Lazy<Dao<RealTimeStopArea, Integer>> realTimeStopAreaDao;
    private final Lazy<Dao<LineDisruptionMessage, Integer>> lineDisruptionMessageDao;
    private final Lazy<Dao<LastSearch, Integer>> lastSearchDao;
    /**
     * Gives the raw SQLiteDatabase used by queryStopsForRoute and queryLinesWithDisruptionCounts,
     * and the disruption DAO used by findDisruptionsForLine.
     */
    private final DatabaseHelper databaseHelper;
    /**
     * Only used to open the embedded dump resource in insertDefaultData.
     */
    private final Context context;

    @Inject
    public DatabaseService(
        Lazy<Dao<StopArea, Integer>> stopAreaDao,
        Lazy<Dao<Version, Integer>> versionDao,
        Lazy<Dao<Line, Integer>> lineDao,
        Lazy<Dao<LineColors, Integer>> lineColorsDao,
        Lazy<Dao<LineDirection, Integer>> lineDirectionDao,
        Lazy<Dao<LineStopArea, Integer>> lineStopAreaDao,
        Lazy<Dao<FavoriteStopArea, Integer>> favoriteStopAreaDao,
        Lazy<Dao<ScheduledAlerts, Integer>> scheduledAlertsDao,
        Lazy<Dao<RealTimeStopArea, Integer>> realTimeStopAreaDao,
        Lazy<Dao<LineDisruptionMessage, Integer>> lineDisruptionMessageDao,
        Lazy<Dao<LastSearch, Integer>> lastSearchDao,
        DatabaseHelper databaseHelper,
        Context context
                         ){
        this.stopAreaDao = stopAreaDao;
        this.versionDao = versionDao;
        this.lineDao = lineDao;
        this.lineColorsDao = lineColorsDao;
        this.lineDirectionDao = lineDirectionDao;
        this.lineStopAreaDao = lineStopAreaDao;
        this.favoriteStopAreaDao = favoriteStopAreaDao;
        this.scheduledAlertsDao = scheduledAlertsDao;
        this.realTimeStopAreaDao = realTimeStopAreaDao;
        this.lineDisruptionMessageDao = lineDisruptionMessageDao;
        this.lastSearchDao = lastSearchDao;
        this.databaseHelper = databaseHelper;
        this.context = context;
    }

    /**
     * Parses the raw resource current_lines_and_stops as JSON into a VersionResult with Gson; any
     * failure while opening or parsing is logged and gives null, and the reader is closed in
     * finally whether parsing worked or not.
     */
    private VersionResult readVersionResult(final Context context) {
        Gson gson = new GsonBuilder().create();
        BufferedReader bufferedReader = null;
        VersionResult versionResult = null;
        try {
            final InputStream inputStream = context.getResources().openRawResource(R.raw.current_lines_and_stops);
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            versionResult = gson.fromJson(bufferedReader, new TypeToken<VersionResult>() {
            }.getType());
        } catch (Exception e) {
            Timber.e(e, "");
        } finally {
            // The reader is null when openRawResource itself threw, so there is nothing to close.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    Timber.e(e, "");
                }
            }
        }
        return versionResult;
    }
	
	// STOP AREA
	/**
     * Save the favorite state of the stopArea
     * 
     * @return the number of rows changed
     * @throws SQLException 
     */
	public final int saveFavorite(StopArea stopArea) throws SQLException {
		// Writes only the FavoriteStopArea table; the favorite field of the StopArea row itself is
		// not stored here.
		return setFavorite(stopArea._id, stopArea.favorite);
	}

    /**
     * Return the StopArea entity with this id. null if not found
     */
    public final StopArea findStopArea(String stopAreaId) {
		// A null id returns at once without touching the database.
		if (stopAreaId == null) {
			return null;
		}
		
		StopArea stopArea = null;
        List<StopArea> stopAreas = null;
        try {
            stopAreas = stopAreaDao.get().queryForEq("_id", stopAreaId);
        } catch (SQLException e) {
            Timber.e(e, "Unable to query stop by stopId");
        }

		// Only a single match counts: zero rows, several rows or a failed query all give null.
		if (stopAreas != null && stopAreas.size() == 1) {
			stopArea = stopAreas.get(0);
		}
		
		if (stopArea != null) {
			try {
				// The favorite flag is derived each time from whether any FavoriteStopArea row
				// carries this stop id; if that query fails the flag keeps the value the DAO
				// loaded.
				final List<FavoriteStopArea> fav = favoriteStopAreaDao.get().queryForEq("stopId", stopArea._id);
				stopArea.favorite = fav.size() > 0;
			} catch (SQLException e) {
				Timber.e(e, "Unable to query favorites for stopAreaId %s", stopArea._id);
			}
		}
		return stopArea;		
	}

	// FAVORITES
    /**
     * Add stopAreaId to the table FavoriteStopArea, or remove it from there
     * 
     * @return the number of rows changed
     * @throws SQLException 
     */
	public final int setFavorite(String stopAreaId, boolean favorite) throws SQLException {
		// Adding always creates one new row without looking for an existing one, and returns the
		// count from create.
		if(favorite) {
            final FavoriteStopArea favoriteStopArea = new FavoriteStopArea();
            favoriteStopArea.stopId = stopAreaId;
			return favoriteStopAreaDao.get().create(favoriteStopArea);
		} else {
			// Removing deletes every row with this stop id, so the returned count can be 0 or more
			// than 1.
			final List<FavoriteStopArea> listToDelete = favoriteStopAreaDao.get().queryForEq("stopId", stopAreaId);
			return favoriteStopAreaDao.get().delete(listToDelete);
		}
	}
	
	// VERSION
    /**
     * @param versionType LINE or STOP
     * @return the version for this type, 0 if not found
     */
    public final int getVersionNumber(Version.Type versionType) {
        final Version version = findVersion(versionType);
        // A missing row, or a failed query inside findVersion, reads as version 0, which is lower
        // than any positive dump or server version and so makes them win.
        return version == null ? 0 : version.version;
    }

    /**
     * Return the Version for this type (LINE or STOP)
     *
     * @param versionType LINE or STOP
     * @return null if not found
     */
    public final Version findVersion(Version.Type versionType) {
        List<Version> versions = null;

        try {
            // The enum value is the query argument; if several rows share the type, the first one
            // returned is used.
            versions = versionDao.get().queryForEq("type", versionType);
        } catch (SQLException e) {
            Timber.e(e, "Unable to get Version value for type : %s", versionType);
        }

        // A null list (query failed) and an empty list both give null.
        return CollectionUtils.isNotEmpty(versions) ? versions.get(0) : null;
    }

    /**
     * Called at the end of DatabaseHelper.onUpgrade, whose steps may have emptied the line and
     * stop tables: every stored version goes back to 0, so the next update (server or embedded
     * dump) refills them. Only the DAOs are used, as they run on the upgrade's own connection.
     */
    public final void onDatabaseUpgraded() {
        try {
            // The update has no where clause, so every Version row, LINE and STOP alike, is set to
            // 0.
            final UpdateBuilder<Version, Integer> updateBuilder = versionDao.get().updateBuilder();
            updateBuilder.updateColumnValue("version", 0);
            updateBuilder.update();
        } catch (SQLException e) {
            Timber.e(e, "Unable to reset the versions after the database upgrade");
        }
    }
	
	// LINE
	/**
	 * Replace the content of the line tables with these lines and update the LINE version
	 * 
	 * @throws SQLException 
	 */
	public final void insertLines(final int versionNumber, final List<Line> lines) throws SQLException {
        Timber.d("Inserting Lines");

		// A null list does nothing and leaves the version alone; an empty list still clears the
		// tables and sets the new version.
		if (lines != null) {
			// The old rows go, the new rows come and the version is updated together. An
			// SQLException rolls them all back, keeping the old rows, and reaches the caller.
			TransactionManager.callInTransaction(lineDao.get().getConnectionSource(),
			new Callable<Boolean>() {
				public Boolean call() throws SQLException {
					// Lines, line colors and directions are cleared; LineStopArea rows are not
					// touched here, they belong to insertStopAreas.
					lineDao.get().deleteBuilder().delete();
					lineColorsDao.get().deleteBuilder().delete();
					lineDirectionDao.get().deleteBuilder().delete();
					// Each line is written before its own directions, which come from the line's
					// lineDirections field.
					for(Line line : lines) {
						lineDao.get().create(line);
						if(CollectionUtils.isNotEmpty(line.lineDirections)) {
							for (LineDirection lineDirection : line.lineDirections) {
                                lineDirectionDao.get().create(lineDirection);
							}
						}
					}
					// The LINE version row must already exist, because findVersion returns null
					// when it is missing and its field is set right away.
					final Version version = findVersion(Version.Type.LINE);
					version.version = versionNumber;
					versionDao.get().update(version);
					return true;
				}
			});

            Timber.d("Lines inserted");
		}		
	}
	
	/**
	 * Return the lines serving this stopArea, without Disruptions (lineDisruptions).
	 */
	public final List<Line> findLinesByStopArea(final String stopAreaId) {
        // Starts empty so a failed query still returns an empty list.
        List<Line> lines = Lists.newArrayList();
		try {

            final QueryBuilder<LineStopArea, Integer> lineStopAreaQueryBuilder =  lineStopAreaDao.get().queryBuilder();

            final List<String> lineIds = Lists.newArrayList();
            // First query: every LineStopArea link for this stop, from which the line ids are
            // collected; a line listed on several routes of the stop adds its id more than once.
            final List<LineStopArea> lineStopAreas = lineStopAreaQueryBuilder.where()
                    .eq("stopId", stopAreaId)
                    .query();

            for (LineStopArea lineStopArea : lineStopAreas) {
                lineIds.add(lineStopArea.lineId);
            }

            final QueryBuilder<Line, Integer> queryBuilder =  lineDao.get().queryBuilder();
            // Second query: the lines whose _id is in the collected list; repeated ids in an IN
            // clause still match each line once.
            lines = queryBuilder
                    .where()
                    .in("_id", lineIds)
                    .query();
		} catch (SQLException e) {
            Timber.e(e, "An error occured during line query");
		}
        return lines;

	}
	
	// SCHEDULEDALERTS
	public final void insertScheduledAlert(int travelHashcode, String travel, DateTime departureDateTimeInUserTimeZone, DateTime arrivalDateTimeInUserTimeZone) {
        // A failed insert is only logged, so the caller cannot tell whether the alert was stored.
        ScheduledAlerts scheduledAlerts = new ScheduledAlerts(travelHashcode, travel, departureDateTimeInUserTimeZone, arrivalDateTimeInUserTimeZone);
        try {
            scheduledAlertsDao.get().create(scheduledAlerts);
        } catch (SQLException e) {
            Timber.e(e, "Unable to save ScheduledAlerts");
        }
    }

    /**
     * Returns alerts ordered by departure, earliest first, leaving out any row where the travel
     * JSON, the departure or the arrival is null.
     */
    public final List<ScheduledAlerts> findScheduledAlerts() throws SQLException {
        final QueryBuilder<ScheduledAlerts, Integer> queryBuilder = scheduledAlertsDao.get().queryBuilder();
        final Where<ScheduledAlerts, Integer> where = queryBuilder.orderBy("departureDateTimeInUserTimeZone", true)
                .where();
        where.isNotNull("travelJson")
                .and()
                .isNotNull("departureDateTimeInUserTimeZone")
                .and()
                .isNotNull("arrivalDateTimeInUserTimeZone");
        return queryBuilder.query();
    }

    /**
     * Looks for any alert stored under this travel hash code; a failed query reads as false.
     */
    public final boolean hasScheduledAlert(int travelHashcode) {
        List<ScheduledAlerts> scheduledAlertsList = null;
        try {
            scheduledAlertsList = scheduledAlertsDao.get().queryForEq("travelHashcode", travelHashcode);
        } catch (SQLException e) {
            Timber.e(e, "Unable to get scheduled alerts");
        }
        return CollectionUtils.isNotEmpty(scheduledAlertsList);
    }

    /**
     * Delete the scheduled alerts of a travel.
     */
    public final void deleteScheduledAlerts(int travelHashcode){
        try {
            // Removes every alert of that travel hash code; errors are logged only.
            final DeleteBuilder<ScheduledAlerts, Integer> deleteBuilder = scheduledAlertsDao.get().deleteBuilder();
            deleteBuilder.where().eq("travelHashcode", travelHashcode);
            deleteBuilder.delete();
        } catch (SQLException e) {
            Timber.e(e, "Unable to delete ScheduledAlerts");
        }
    }

    /**
     * Delete the alerts whose arrival date is already past
     */
    public final void cleanScheduledAlerts() {
        try {
            final DeleteBuilder<ScheduledAlerts, Integer> deleteBuilder = scheduledAlertsDao.get().deleteBuilder();
            // The current local time is formatted with CTDateUtils.dateTimeFormat, wrapped in a
            // date4j DateTime and turned back to text, which is the value the arrival column is
            // compared against.
            String dateToDelete = new DateTime(CTDateUtils.dateTimeFormat.format(Calendar.getInstance().getTime())).toString();
            deleteBuilder.where().lt("arrivalDateTimeInUserTimeZone", dateToDelete);
            // The number of deleted rows is logged only, not returned.
            final int nb = deleteBuilder.delete();
            Timber.i("Cleaning the ScheduledAlerts table");
            Timber.i("Number of row changed in ScheduledAlerts table : %s", nb);
        } catch (SQLException e) {
            Timber.e(e, "Unable to clean the ScheduledAlerts table");
        }
    }
	
	// STOP_AREA
	/**
	 * Replace the content of the StopArea and LineStopArea tables with these stops
	 * and update the STOP version
	 *
	 * @throws SQLException 
	 */
	public final void insertStopAreas(final int versionNumber, final List<StopArea> stopAreas) throws SQLException {
        Timber.d("Inserting stopAreas");
		
		// As in insertLines, null is a no-op and an empty list still clears both tables and sets
		// the version.
		if (stopAreas != null) {
			// The old rows go, the stops, their line links and the STOP version come together, or
			// roll back together on SQLException.
			TransactionManager.callInTransaction(stopAreaDao.get().getConnectionSource(),
			new Callable<Boolean>() {
				public Boolean call() throws SQLException {
                    stopAreaDao.get().deleteBuilder().delete();
                    lineStopAreaDao.get().deleteBuilder().delete();
                    for(StopArea stopArea : stopAreas) {
                        // An accent-free copy of the stop name is stored with each stop before it
                        // is inserted.
                        stopArea.stopNameNormalized = Strings.removeAccents(stopArea.stopName);
                        stopAreaDao.get().create(stopArea);
                        if(CollectionUtils.isNotEmpty(stopArea.stopAreaOnLines)){
                            for (LineStopArea lineStopArea : stopArea.stopAreaOnLines) {
                                // The stop row is created before its own line links, taken from
                                // the stop's stopAreaOnLines field.
                                lineStopAreaDao.get().create(lineStopArea);
                            }
                        }
                    }
                    // The STOP version row must already exist, because findVersion returns null
                    // when it is missing.
                    final Version version = findVersion(Version.Type.STOP);
                    version.version = versionNumber;
                    versionDao.get().update(version);
                    return true;
				}
			});

            Timber.d("StopAreas inserted");
		}
	}
		
	/**
	 * Query all stops ids and names for a given route id
	 */
	public final Cursor queryStopsForRoute(final String[] routeId) {
		// The Cursor comes straight from SQLite, so the caller must close it; rows come in route
		// order by stopIndex.
		SQLiteDatabase db = databaseHelper.getReadableDatabase();
		final String sql = "SELECT sa._id, sa.stopName "
				+ " FROM StopArea sa, LineStopArea lsa "
				+ " WHERE sa._id = lsa.stopId"
				+ " AND lsa.routeId = ?"
				+ " ORDER BY  lsa.stopIndex";
        // routeId holds the bind value for the single placeholder; its first element is read for
        // this log, so an empty array throws here.
        Timber.d("Querying stops for route : " + routeId[0]);
		return db.rawQuery(sql, routeId);
	}
	
	// DEFAULT DATA
	/*
	 * Insert the embedded dump of lines and stops when it is newer than the database content.
	 */	
	/**
	 * Insert default data
	 * 
	 * @return VersionResult(ResultVersion)
	 */
	public final VersionResult insertDefaultData() {
        Timber.i("Try to insert default data...");

		// Missing version rows count as 0, so a fresh database accepts any dump with positive
		// versions.
		final int lineVersion = getVersionNumber(Version.Type.LINE);
		final int stopVersion = getVersionNumber(Version.Type.STOP);
        Timber.i("Current db version are    Lines : %s, Stops : %s", lineVersion, stopVersion);

		// A null result (resource missing or bad JSON) skips both inserts and is returned as is.
		final VersionResult versionResult = readVersionResult(context);
		
		if (versionResult != null) {
            Timber.i("Embedded dump version are Lines : %s, Stops : %s", versionResult.actualLineVersion, versionResult.actualStopVersion);
			// Example: database LINE version 3 with dump version 5 runs insertLines(5, lines);
			// dump version 3 or an empty dump line list skips it.
			if (CollectionUtils.isNotEmpty(versionResult.lines) && versionResult.actualLineVersion > lineVersion) {
				try {
					// A failure here is logged and rolled back by the transaction, and the stop
					// check below still runs on its own.
					this.insertLines(versionResult.actualLineVersion, versionResult.lines);
				} catch (SQLException e) {
                    Timber.e(e, "Error while inserting default data lines ");
				}
			} else {
                Timber.i("Not need to update Stops");
			}
			
			// The stop part is compared on its own, so lines and stops can be refreshed
			// separately, e.g. when only the dump's stop version is newer.
			if (CollectionUtils.isNotEmpty(versionResult.stops) && versionResult.actualStopVersion > stopVersion) {
				try {
					this.insertStopAreas(versionResult.actualStopVersion, versionResult.stops);
				} catch (SQLException e) {
                    Timber.e(e, "Error while inserting default data stops");
				}
			} else {
                Timber.i("Not need to update Lines");
			}
		}

		return versionResult;
	}
	
	// LAST SEARCH
	public final void saveLastSearch(LastSearch lastSearch) {
		try {
            // Both stop ids must be non-null, since equals is called on them and only SQLException
            // is caught; a search from or to the user's position is never saved.
            if (!lastSearch.arrivalStopId.equals(StopArea.MY_POSITION_ID)// don't save a position
                && !lastSearch.departureStopId.equals(StopArea.MY_POSITION_ID)// don't save a position
                ) {
				QueryBuilder<LastSearch, Integer> queryBuilder = lastSearchDao.get().queryBuilder();
                final Where<LastSearch, Integer> where = queryBuilder.where();
                where.eq("departureStopId", lastSearch.departureStopId)
                .and()
                .eq("arrivalStopId", lastSearch.arrivalStopId);
                // Any existing row with the same departure and arrival pair makes this a repeat
                // search.
                List<LastSearch> list = queryBuilder.query() ;
				if(list.isEmpty()){
					// insert only new row if there is no already existing row matching  departureStopId and arrivalStopId
					lastSearchDao.get().create(lastSearch);
                    Timber.i("Last search inserted (from %s to %s).", lastSearch.departureStopId, lastSearch.arrivalStopId);
                }else{
					// dont insert Last search. but update searchRequestDate and departureDate
					UpdateBuilder<LastSearch, Integer> updateBuilder = lastSearchDao.get().updateBuilder();
                    updateBuilder.where()
                            .eq("departureStopId", lastSearch.departureStopId)
                            .and()
                            .eq("arrivalStopId", lastSearch.arrivalStopId);
                    updateBuilder.updateColumnValue("searchRequestDate", lastSearch.searchRequestDate);
                    updateBuilder.updateColumnValue("departureDate", lastSearch.departureDate);
					// Every row matching the pair gets the new searchRequestDate and
					// departureDate, which moves it up in findRecentSearches.
					updateBuilder.update();
                    Timber.i("Last search (from %s to %s) not inserted in LastSearch table because duplicate (search already in the table) but searchRequestDate have been updated to %s", lastSearch.departureStopId, lastSearch.arrivalStopId, lastSearch.searchRequestDate);
				}
			}else{
                Timber.i("Last search (from %s to %s) not inserted in LastSearch table because a stopId = %s (My_Position).", lastSearch.departureStopId, lastSearch.arrivalStopId, StopArea.MY_POSITION_ID);
            }
		} catch (SQLException e) {
            Timber.e(e, "Unable to insert data inside table LastSearch ");
		}
	}

    /**
     * @return The last LastSearches max 5
     * @throws SQLException
     */
    public final List<LastSearch> findRecentSearches() throws SQLException {
        // Newest first by searchRequestDate, at most 5 rows.
        final QueryBuilder<LastSearch, Integer> queryBuilder = lastSearchDao.get().queryBuilder();

        queryBuilder.orderBy("searchRequestDate", false);
        queryBuilder.limit(5L);

        return queryBuilder.query();
    }
	
	// REAL TIME
	public final void updateLineDisruptions(Line line) {
		// Adds one row per current disruption of the line; rows already stored for it stay, and
		// deleteDisruptions is what empties the table.
		int i = 0;
		final String lineId = line._id;
		try {
			for (i = 0; i < line.current.size(); i++) {
                LineDisruptionMessage disruption = line.current.get(i);
                disruption.lineId = lineId;
                // The date4j begin and end values are read as UTC instants to fill the Date
                // columns.
                disruption.beginDate = new Date(disruption.begin.getMilliseconds(CTDateUtils.getUtcTimeZone()));
                disruption.endDate = new Date(disruption.end.getMilliseconds(CTDateUtils.getUtcTimeZone()));
				// An error stops the loop, so rows inserted before it remain stored.
				lineDisruptionMessageDao.get().create(disruption);
			}
		} catch (SQLException e) {
            Timber.e(e, "Unable to update disruptions for line " + lineId);
		}
	}
	
	public final void updateRealTimeStopAreaIndex(String realTimeStopAreaId, String index) {
		try {
            // Sets orderIndex of the row with this id; the new index is stored as given.
            final UpdateBuilder<RealTimeStopArea, Integer> updateBuilder = realTimeStopAreaDao.get().updateBuilder();
            updateBuilder.where()
                    .eq("id", realTimeStopAreaId);
            updateBuilder.updateColumnValue("orderIndex", index);
            updateBuilder.update();
        } catch (SQLException e) {
            Timber.e(e, "Unable to update index RealTimeStopArea for id=" + realTimeStopAreaId);
        }
	}

    public final boolean addRealTimeStopArea(RealTimeStopArea realTimeStopArea) {
        boolean isAdded = false;
        try {
            // create fills the id of the object, which then becomes its orderIndex, so a new entry
            // first sorts by its own id among the others.
            realTimeStopAreaDao.get().create(realTimeStopArea);
            realTimeStopArea.orderIndex = realTimeStopArea.id;
            // If create succeeds but this update fails, the row stays stored while the method
            // returns false.
            realTimeStopAreaDao.get().update(realTimeStopArea);
            isAdded = true;
        } catch (SQLiteConstraintException e) {
            Timber.e(e, "Not adding duplication of stopArea for realTime");
        } catch (SQLException e){
            Timber.e(e, "Unable to add stopArea for realTime" );
        }
        return isAdded;
    }

    /**
     *
     * @param realTimeStopAreaId can be null
     * @return the number of real time stop area which has been deleted
     */
    public final int deleteRealTimeStopArea(String realTimeStopAreaId) {
        int nb = 0;
        try {
            final DeleteBuilder<RealTimeStopArea, Integer> deleteBuilder = realTimeStopAreaDao.get().deleteBuilder();
            deleteBuilder.where().eq("id", realTimeStopAreaId);
            // Returns the number of deleted rows, or 0 when the delete failed.
            nb = deleteBuilder.delete();
        } catch (SQLException e){
            Timber.e(e, "Unable to delete RealTimeStopArea");
        }
        return nb;
    }

    public final List<String[]> queryRealTimeStopAreas() {
        final StringBuilder sql = new StringBuilder();
        // Inner joins over five tables: a real-time entry whose stop, line, line color or
        // direction row is missing is left out of the result.
        sql.append(" SELECT realtime.id, realtime.orderIndex, stop._id, stop.stopName, line.lineName, line.lineCodeShort, lc.background, lc.text, direction.routeId, direction.routeName ")
            .append(" FROM RealTimeStopArea realtime, StopArea stop, Line line, LineColors lc, LineDirection direction ")
            .append(" WHERE realtime.stopId = stop._id")
            .append(" AND realtime.lineId = line._id")
            .append(" AND realtime.lineId = lc.lineId")
            .append(" AND realtime.routeId = direction.routeId")
            .append(" ORDER BY realtime.orderIndex");

        List<String[]> results;
        try{
            final GenericRawResults<String[]> realTimeStopAreaList = realTimeStopAreaDao.get().queryRaw(sql.toString());
            // Each row is a String array whose slots follow the select order, read through
            // RealTimeColumns.
            results = realTimeStopAreaList.getResults();
        } catch (SQLException e){
            Timber.e(e, "Unable to read RealTimeStopArea");
            // A failed query gives an empty list rather than null.
            results = Lists.newArrayList();
        }
        return results;
	}
	
	public final Cursor queryLinesWithDisruptionCounts() {
		StringBuilder query = new StringBuilder();
		// COUNT of ld.message counts only non-null messages, so with the left outer join a line
		// with no disruption gets 0 instead of disappearing.
		query.append(" SELECT line._id, line.lineName, line.lineCodeShort, lc.background, lc.text, COUNT(ld.message) ");
		query.append(" FROM   Line line, LineColors lc");
		query.append(" LEFT OUTER JOIN LineDisruptionMessage ld ON line._id = ld.lineId");
		// The inner match on LineColors leaves out lines that have no color row.
		query.append(" WHERE line._id = lc.lineId");
		query.append(" GROUP BY line._id, line.lineName, line.lineCodeShort");
		query.append(" ORDER BY line.orderIndex");
		
		SQLiteDatabase sqLiteDatabase = databaseHelper.getReadableDatabase();
		// The caller owns the returned Cursor and must close it; the count is its sixth column.
		return sqLiteDatabase.rawQuery(query.toString(), null);
	}
	
	// DELETE
	public final void deleteDisruptions() {
		try {
			// Empties the whole disruption table, for every line.
			lineDisruptionMessageDao.get().deleteBuilder().delete();
		} catch (SQLException e) {
            Timber.e(e, "Unable to delete disruptions ");
		}
	}

    /**
     * Get all directions (route) for a line from the database
     */
    public final List<LineDirection> findLineDirections(String lineId) {
        List<LineDirection> lineDirections = Lists.newArrayList();
        try{
            // An error leaves the empty list, so callers get no directions rather than null.
            lineDirections  = lineDirectionDao.get().queryForEq("lineId", lineId);
        } catch (SQLException e) {
            Timber.e(e, "");
        }
        return lineDirections;
    }

    /**
     * Get alls disruptions for line from database
     */
    public final List<LineDisruptionMessage> findDisruptionsForLine(String lineId) {
        List<LineDisruptionMessage> disruptions;
        try {
            // Uses DatabaseHelper's disruption DAO rather than the injected one; results come
            // ordered by end date, soonest first.
            final QueryBuilder<LineDisruptionMessage, Integer> queryBuilder = databaseHelper.getLineDisruptionMessageDao().queryBuilder();

            queryBuilder.where().eq("lineId", lineId);
            queryBuilder.orderBy("endDate", true);

            disruptions = queryBuilder.query();
        } catch (SQLException e){
            Timber.e(e, "Unable to read disruptions for line " + lineId);
            // A failed query gives an empty list rather than null.
            disruptions = Lists.newArrayList();
        }
        return disruptions;
    }

	/**
	 * Column indexes of the rows returned by queryRealTimeStopAreas
	 */
	public enum RealTimeColumns {
		/**
		 * Each index is a slot in the String arrays from queryRealTimeStopAreas and must follow
		 * the column order of its select; changing one means changing the other.
		 */
		REAL_TIME_ID(0),
		REAL_TIME_ORDER_INDEX(1),
		STOP_ID(2),
		STOP_NAME_NAME(3),
		LINE_NAME(4),
		LINE_CODE_SHORT(5),
		LINE_COLOR_BACKGROUND(6),
		LINE_COLOR_TEXT(7),
		DIRECTION_ID(8),
		DIRECTION_NAME(9);
		
		public int index;
		
		RealTimeColumns(int index) {
			this.index = index;
		}
	}
}
