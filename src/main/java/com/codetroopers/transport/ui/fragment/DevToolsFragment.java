/*
 * Builds a developer screen that shows stored data version numbers, the app's version name and
 * code, row counts for several database tables, and whether the real-time and disruptions features
 * are on. It also lets the user force a resync of lines and stops or of disruptions, check server
 * status, and toggle the dev server preference. onViewCreated first injects the services, then
 * fills every view from them, so the bound fields and injected services must both be ready before
 * the add methods run. Each sync click disables its button and shows "..." placeholders. The
 * network callback then restores the button and, on success, rewrites the values.
 */
package com.codetroopers.transport.ui.fragment;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v7.widget.SwitchCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.codetroopers.transport.analytics.TransportAnalyticsUtil;
import com.codetroopers.transport.application.Application;
import com.codetroopers.transport.database.DatabaseHelper;
import com.codetroopers.transport.database.DatabaseService;
import com.codetroopers.transport.entities.Version;
import com.codetroopers.transport.server.RestService;
import com.codetroopers.transport.server.UpdateApiService;
import com.codetroopers.transport.server.requestObjects.VersionResult;
import com.codetroopers.transport.tours.R;
import com.codetroopers.transport.util.FeaturesUtils;
import com.codetroopers.transport.util.IntentUtils;
import com.codetroopers.transport.util.Network;
import com.codetroopers.transport.util.SettingsUtils;
import com.codetroopers.transport.util.UIUtils;

import java.sql.SQLException;

import javax.inject.Inject;
import javax.inject.Provider;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import timber.log.Timber;

/**
 * Injected dependencies are filled in onViewCreated, not in the constructor. Until then, every
 * field below annotated with Inject is null.
 */
public class DevToolsFragment extends BaseFragment {

    /**
     * Held as Providers and resolved with get() at click time, instead of holding a service
     * instance for the fragment's lifetime.
     */
    @Inject
    Provider<UpdateApiService> updateApiServiceProvider;
    @Inject
    Provider<RestService> restServiceProvider;

    @Inject
    SharedPreferences preferences;

    @Inject
    Network network;

    @Inject
    SettingsUtils settingsUtils;

    @Inject
    DatabaseService databaseService;

    @Inject
    DatabaseHelper databaseHelper;

    @Inject
    TransportAnalyticsUtil transportAnalyticsUtil;

    @Bind(R.id.dev_tools_check_server_status_button)
    Button buttonCheckServerStatus;
    @Bind(R.id.dev_tools_force_sync_data_button)
    Button buttonForceSyncNetwork;
    @Bind(R.id.dev_tools_force_sync_disruptions_data_button)
    Button buttonForceSyncDisruptions;
    @Bind(R.id.dev_tools_server_status_textview)
    TextView textViewServerStatus;
    @Bind(R.id.dev_tools_fragment_version_api_line)
    TextView textViewVersionApiLine;
    @Bind(R.id.dev_tools_fragment_version_api_stop)
    TextView textViewVersionApiStop;
    @Bind(R.id.dev_tools_fragment_version_code)
    TextView textViewVersionCode;
    @Bind(R.id.dev_tools_fragment_version_name)
    TextView textViewVersionName;


    @Bind(R.id.dev_tools_database_line_count)
    TextView textViewDatabaseLineCount;
    @Bind(R.id.dev_tools_database_line_colors_count)
    TextView textViewDatabaseLineColorsCount;
    @Bind(R.id.dev_tools_database_line_directions_count)
    TextView textViewDatabaseLineDirectionsCount;
    @Bind(R.id.dev_tools_database_stop_area_count)
    TextView textViewDatabaseStopAreaCount;
    @Bind(R.id.dev_tools_database_line_stop_area_count)
    TextView textViewDatabaseLineStopAreaCount;
    @Bind(R.id.dev_tools_database_favorite_count)
    TextView textViewDatabaseFavoriteCount;
    @Bind(R.id.dev_tools_database_realtime_count)
    TextView textViewDatabaseRealtimeCount;
    @Bind(R.id.dev_tools_database_disruptions_count)
    TextView textViewDatabaseDisruptionsCount;

    @Bind(R.id.dev_tools_fragment_switch_use_dev_server)
    SwitchCompat useDevServeurSwitch;

    @Bind(R.id.dev_tools_fragment_feature_real_time_status)
    TextView dev_tools_feature_realTime_status;
    @Bind(R.id.dev_tools_fragment_feature_disruption_status)
    TextView dev_tools_feature_disruption_status;

    /**
     * String resource the base class receives as this screen's title.
     */
    @Override
    protected int getItemTitle() {
        return R.string.title_dev_tools;
    }

    /**
     * Inflated with attachToRoot false because the returned view is attached to the container by
     * the fragment framework itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        return inflater.inflate(R.layout.fragment_dev_tools, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs after onViewCreated in the fragment lifecycle, so transportAnalyticsUtil has
        // already been injected by the time this is reached.
        transportAnalyticsUtil.trackScreen("Dev Tool");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before the add calls below, which read databaseService, databaseHelper,
        // settingsUtils and preferences. Moving it later would make them fail on null fields.
        Application.injector().inject(this);

        addDataVersion(false);

        addAppVersionNumbers();

        addDatabaseCount(false);

        addUseDevServerSwitch();

        // Only ever makes the button visible. When the feature is off, its visibility stays
        // whatever the layout declares.
        if (FeaturesUtils.isDisruptionsEnabled(getContext())) {
            buttonForceSyncDisruptions.setVisibility(View.VISIBLE);
        }

        addFeaturesStatus();
    }

    private void addAppVersionNumbers() {
        textViewVersionName.setText(addBold(UIUtils.getVersionName(getActivity())));
        textViewVersionCode.setText(addBold(UIUtils.getVersionCode(getActivity())));
    }

    /**
     * Converts the number by string concatenation, so a count of 42 is shown as a bold "42".
     */
    private Spanned addBold(long value) {
        return addBold("" + value);
    }

    private Spanned addBold(String text) {
        SpannableString spannable = new SpannableString(text);
        // The span covers the whole text from 0 to its length with no flags. An empty string gets
        // a zero-length span and shows nothing.
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), 0);

        return spannable;
    }

    /**
     * Disables the button so a second sync cannot start until a callback runs, and shows "..." for
     * versions and counts. The update is requested with true. On success, both views are reread
     * from the database. On failure, only the button is re-enabled, so the placeholders remain.
     */
    @OnClick(R.id.dev_tools_force_sync_data_button)
    public void clickOnForceSyncNetworkData() {

        buttonForceSyncNetwork.setEnabled(false);

        addDataVersion(true);

        addDatabaseCount(true);

        updateApiServiceProvider.get().updateStopsAndLinesIfNeeded(true, new Callback<VersionResult>() {
            @Override
            public void success(VersionResult versionResult, Response response) {
                buttonForceSyncNetwork.setEnabled(true);

                addDataVersion(false);
                addDatabaseCount(false);

            }

            @Override
            public void failure(RetrofitError error) {
                buttonForceSyncNetwork.setEnabled(true);
            }
        });
    }

    /**
     * Only the row counts are set to placeholders and refreshed here; the line and stop version
     * numbers are left as they were. On failure the counts keep showing "...".
     */
    @OnClick(R.id.dev_tools_force_sync_disruptions_data_button)
    public void clickOnForceSyncDisruptionData() {
        buttonForceSyncDisruptions.setEnabled(false);

        addDatabaseCount(true);

        updateApiServiceProvider.get().updateDisruptions(getContext(), new Callback<Void>() {
            @Override
            public void success(Void aVoid, Response response) {

                addDatabaseCount(false);
                buttonForceSyncDisruptions.setEnabled(true);
            }

            @Override
            public void failure(RetrofitError error) {
                buttonForceSyncDisruptions.setEnabled(true);
            }
        });

    }

    /**
     * With refreshing true, both version views show a bold "..." without touching the database.
     * With false, the stored line and stop version numbers are read and shown.
     */
    final void addDataVersion(boolean refreshing) {
        if (refreshing) {
            textViewVersionApiLine.setText(addBold("..."));
            textViewVersionApiStop.setText(addBold("..."));
        } else {
            textViewVersionApiLine.setText(addBold(databaseService.getVersionNumber(Version.Type.LINE)));
            textViewVersionApiStop.setText(addBold(databaseService.getVersionNumber(Version.Type.STOP)));
        }
    }

    /**
     * With loading true, every count view shows "...". With false, each DAO's countOf is queried
     * in turn. A SQLException is logged and stops the sequence, so views updated before the
     * failure show new counts while the rest keep their previous text.
     */
    final void addDatabaseCount(boolean loading) {
        try {
            if (loading) {
                textViewDatabaseLineCount.setText(addBold("..."));
                textViewDatabaseLineColorsCount.setText(addBold("..."));
                textViewDatabaseStopAreaCount.setText(addBold("..."));
                textViewDatabaseLineDirectionsCount.setText(addBold("..."));
                textViewDatabaseLineStopAreaCount.setText(addBold("..."));
                textViewDatabaseFavoriteCount.setText(addBold("..."));
                textViewDatabaseRealtimeCount.setText(addBold("..."));
                textViewDatabaseDisruptionsCount.setText(addBold("..."));
            } else {
                textViewDatabaseLineCount.setText(addBold(databaseHelper.getLineDao().countOf()));
                textViewDatabaseLineColorsCount.setText(addBold(databaseHelper.getLineColorsDao().countOf()));
                textViewDatabaseStopAreaCount.setText(addBold(databaseHelper.getStopAreaDao().countOf()));
                textViewDatabaseLineDirectionsCount.setText(addBold(databaseHelper.getLineDirectionDao().countOf()));
                textViewDatabaseLineStopAreaCount.setText(addBold(databaseHelper.getLineStopAreaDao().countOf()));
                textViewDatabaseFavoriteCount.setText(addBold(databaseHelper.getFavoriteStopAreaDao().countOf()));
                textViewDatabaseRealtimeCount.setText(addBold(databaseHelper.getRealTimeStopAreaDao().countOf()));
                textViewDatabaseDisruptionsCount.setText(addBold(databaseHelper.getLineDisruptionMessageDao().countOf()));
            }
        } catch (SQLException e) {
            Timber.e(e, "");
        }
    }

    /**
     * Clears earlier output and disables the button until logStatus re-enables it. The dev server
     * setting only chooses which API URL string is printed as the label. getServerStatus itself
     * receives only the callback.
     */
    @OnClick(R.id.dev_tools_check_server_status_button)
    public void clickOnCheckServerStatus() {
        buttonCheckServerStatus.setEnabled(false);
        textViewServerStatus.setText("");
        if (!settingsUtils.isUsingDevServer()) {
            pingEndpoint(network.selectApiUrl(false));
        } else {

            pingEndpoint(network.selectApiUrl(true));
        }
    }

    /**
     * Appends one "label: status" line per call, so results accumulate until the next check clears
     * the view. Both ping callbacks end here, so the button is re-enabled after success and after
     * failure.
     */
    final void logStatus(String endPoint, String status) {
        textViewServerStatus.append(endPoint + ": " + status + "\n");
        buttonCheckServerStatus.setEnabled(true);
    }

    private void pingEndpoint(final String endPoint) {
        restServiceProvider.get().getServerStatus(new Callback<String>() {
            @Override
            public void success(String s, Response response) {
                logStatus(endPoint, s);
            }

            @Override
            public void failure(RetrofitError error) {
                // Prefers the cause's toString, which includes the exception class, and falls back
                // to the error's own message when there is no cause.
                String msg;
                if (error.getCause() != null) {
                    msg = error.getCause().toString();
                } else {
                    msg = error.getMessage();
                }
                logStatus(endPoint, msg);
                // Logs the cause, which may be null in the branch where the message was used.
                Timber.e(error.getCause(), "");
            }
        });
    }

    /**
     * The listener is attached before setChecked. If the stored setting differs from the switch's
     * initial state, setChecked fires the listener, which writes the same value back to the
     * preference.
     */
    private void addUseDevServerSwitch() {
        useDevServeurSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // apply stores the new value asynchronously, so a read right after the toggle may
                // still see the previous value until the write completes.
                preferences.edit().putBoolean("preference_use_dev_server", isChecked).apply();
            }
        });
        useDevServeurSwitch.setChecked(settingsUtils.isUsingDevServer());
    }

    @OnClick(R.id.dev_tools_application_icon)
    public void onClickWww(View v) {
        // Opens a fixed web address through IntentUtils, using the hosting activity as the
        // context.
        IntentUtils.openUrl(getActivity(), "https://play.google.com/store/apps/details?id=com.codetroopers.transport.tours");
    }

    /**
     * Each status view shows the enabled or disabled string depending on the feature check for the
     * current context.
     */
    private void addFeaturesStatus() {
        dev_tools_feature_realTime_status.
                setText(getStatusResId(FeaturesUtils.isRealTimeEnabled(getContext())));
        dev_tools_feature_disruption_status.
                setText(getStatusResId(FeaturesUtils.isDisruptionsEnabled(getContext())));
    }

    /**
     * Maps true to the enabled string resource and false to the disabled one, for use with
     * setText(int).
     */
    @StringRes
    private int getStatusResId(boolean isEnable) {
        return isEnable ? R.string.dev_tools_fragment_feature_status_enabled :
                R.string.dev_tools_fragment_feature_status_disabled;
    }
}
