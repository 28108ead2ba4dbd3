package com.codetroopers.transport.server;

import android.content.Context;

import com.codetroopers.transport.database.DatabaseService;
import com.codetroopers.transport.entities.Line;
import com.codetroopers.transport.entities.Version;
import com.codetroopers.transport.server.requestObjects.VersionResult;
import com.codetroopers.transport.util.CollectionUtils;
import com.codetroopers.transport.util.FeaturesUtils;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.List;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

/**
 * Updates the local stops, lines and disruptions from the remote API through the
 * {CTRestApiService}.
 */
public class UpdateApiService implements Serializable {

    private CTRestApiService restApiService;
    final DatabaseService databaseService;

    @Inject
    public UpdateApiService(CTRestApiService ctRestApiService, DatabaseService databaseService) {
        this.restApiService = ctRestApiService;
        this.databaseService = databaseService;
    }

    /**
     * Call Stops&Lines endpoint, updating data only if needed.
     * If an error occur while updating, inserting back the defaults datas.
     */
    public final void updateStopsAndLines() {
        // The inner method already stores any new data. This callback only restores the default
        // data when the request fails.
        this.updateStopsAndLinesIfNeeded(false, new Callback<VersionResult>() {
            @Override
            public void failure(RetrofitError error) {
                databaseService.insertDefaultData();
            }

            @Override
            public void success(VersionResult result, Response response) {
            }
        });
    }

    /**
     * Call Disruption endpoint, retrieving all active disruptions and storing them.
     */
    public final void updateDisruptions(Context context, final Callback<Void> callback) {
        // When disruptions are disabled, no request is made and the callback is never called.
        if (FeaturesUtils.isDisruptionsEnabled(context)) {
            restApiService.disruptions(new Callback<List<Line>>() {
                @Override
                public void success(List<Line> lines, Response response) {
                    // Existing disruptions are cleared first, so the stored set matches exactly
                    // the lines returned. On failure they are left untouched.
                    databaseService.deleteDisruptions();
                    for (int i = 0; i < lines.size(); i++) {
                        databaseService.updateLineDisruptions(lines.get(i));
                    }

                    // The callback is optional. Success reports null because there is no payload
                    // to pass on.
                    if (callback != null) {
                        callback.success(null, response);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    Timber.e("Error while updating lines disruptions");
                    if (callback != null) {
                        callback.failure(error);
                    }
                }
            });
        }
    }

    /**
     * Call Stops&Lines endpoint, updating data depending on the given boolean value.
     *
     * @param forceUpdate : if true, every line and stop is requested again
     * @param callback    : result callback (can be null)
     */
    public final void updateStopsAndLinesIfNeeded(boolean forceUpdate, final Callback<VersionResult> callback) {
        // Left at 0 when forceUpdate is true, so the server compares against 0 instead of the
        // stored versions.
        int lineVersionNumber = 0;
        int stopVersionNumber = 0;

        // If we do not wish to update everything, update only what is new :
        if (!forceUpdate) {
            // 1. get version number in db for lines and stops
            lineVersionNumber = databaseService.getVersionNumber(Version.Type.LINE);
            stopVersionNumber = databaseService.getVersionNumber(Version.Type.STOP);
        }

        Timber.d("Mise a jour line version : %d stop version : %d", lineVersionNumber, stopVersionNumber);
        restApiService.updateStopsAndLinesIfNeeded(lineVersionNumber, stopVersionNumber,
                new Callback<VersionResult>() {
                    @Override
                    public void success(VersionResult result, Response response) {
                        if (result != null) {
                            // 2. insert only if needed
                            if (CollectionUtils.isNotEmpty(result.lines)) {
                                Timber.d("Lines need an update : updating");
                                // An SQL failure is reported to the caller as a failure, and the
                                // stops are then left as they are.
                                try {
                                    databaseService.insertLines(result.actualLineVersion, result.lines);
                                } catch (SQLException e) {
                                    Timber.e(e, "");
                                    failure(RetrofitError.unexpectedError(response.getUrl(), e));
                                    return;
                                }
                            }

                            if (CollectionUtils.isNotEmpty(result.stops)) {
                                Timber.d("Stops need an update : updating");
                                try {
                                    databaseService.insertStopAreas(result.actualStopVersion, result.stops);
                                } catch (SQLException e) {
                                    Timber.e(e, "");
                                    failure(RetrofitError.unexpectedError(response.getUrl(), e));
                                    return;
                                }
                            }
                        }

                        // The caller gets the raw result even when it is null.
                        if (callback != null) {
                            callback.success(result, response);
                        }

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Timber.e("Error while updating stop and lines");
                        if (callback != null) {
                            callback.failure(error);
                        }
                    }
                });
    }
}
