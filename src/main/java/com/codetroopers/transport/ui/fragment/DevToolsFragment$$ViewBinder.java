/*
 * Connects the dev tools fragment to its inflated layout. bind looks up each view by id, casts it
 * to the type of the matching fragment field, and assigns it. For the three buttons and the
 * application icon, it also attaches click listeners that forward to the fragment's handler
 * methods. unbind clears the same fields afterwards. Both methods call the base binder first, so
 * the base fragment's own bindings are set up and cleared alongside these. bind must run before
 * the fragment touches any of these fields, and after unbind those fields are null again.
 */
package com.codetroopers.transport.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.codetroopers.transport.tours.R;

/**
 * Generic over T, so the same binder also serves any subclass of DevToolsFragment, and the field
 * assignments type-check against that subclass.
 */
public class DevToolsFragment$$ViewBinder<T extends DevToolsFragment> extends BaseFragment$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Lets the base binder bind the fields declared on BaseFragment before this class binds
        // the dev tools views.
        super.bind(finder, target, source);

        // Reused holder for views that need both a field assignment and a click listener, or only
        // a listener, so each can be looked up once.
        View view;
        // A required lookup fails with an exception if the id is absent from the source. The
        // quoted description names the field and method that need the view, so the error message
        // points at them.
        view = finder.findRequiredView(source, R.id.dev_tools_check_server_status_button, "field 'buttonCheckServerStatus' and method 'clickOnCheckServerStatus'");
        // castView casts the found view to the declared field type (Button here). A layout using a
        // different widget class for this id fails at bind time, and the message names the field.
        target.buttonCheckServerStatus = finder.castView(view, R.id.dev_tools_check_server_status_button, "field 'buttonCheckServerStatus'");
        // The debouncing listener ignores a repeat click that arrives while an earlier one is
        // still being dispatched, so a fast double tap does not start two server checks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                // The clicked view is not passed on, because the handler takes no arguments.
                target.clickOnCheckServerStatus();
            }
        });
        // Same pattern as above for the network data sync button: look up, cast to the field, then
        // forward clicks to clickOnForceSyncNetworkData.
        view = finder.findRequiredView(source, R.id.dev_tools_force_sync_data_button, "field 'buttonForceSyncNetwork' and method 'clickOnForceSyncNetworkData'");
        target.buttonForceSyncNetwork = finder.castView(view, R.id.dev_tools_force_sync_data_button, "field 'buttonForceSyncNetwork'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.clickOnForceSyncNetworkData();
            }
        });
        // The disruptions sync button is bound even when the fragment keeps it out of sight, so
        // the id must exist in the layout regardless of the feature flag.
        view = finder.findRequiredView(source, R.id.dev_tools_force_sync_disruptions_data_button, "field 'buttonForceSyncDisruptions' and method 'clickOnForceSyncDisruptionData'");
        target.buttonForceSyncDisruptions = finder.castView(view, R.id.dev_tools_force_sync_disruptions_data_button, "field 'buttonForceSyncDisruptions'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.clickOnForceSyncDisruptionData();
            }
        });
        // Display-only views get no listener, so the lookup and cast are nested into a single
        // expression without using the shared holder.
        target.textViewServerStatus = finder.castView(finder.findRequiredView(source, R.id.dev_tools_server_status_textview, "field 'textViewServerStatus'"), R.id.dev_tools_server_status_textview, "field 'textViewServerStatus'");
        target.textViewVersionApiLine = finder.castView(finder.findRequiredView(source, R.id.dev_tools_fragment_version_api_line, "field 'textViewVersionApiLine'"), R.id.dev_tools_fragment_version_api_line, "field 'textViewVersionApiLine'");
        target.textViewVersionApiStop = finder.castView(finder.findRequiredView(source, R.id.dev_tools_fragment_version_api_stop, "field 'textViewVersionApiStop'"), R.id.dev_tools_fragment_version_api_stop, "field 'textViewVersionApiStop'");
        target.textViewVersionCode = finder.castView(finder.findRequiredView(source, R.id.dev_tools_fragment_version_code, "field 'textViewVersionCode'"), R.id.dev_tools_fragment_version_code, "field 'textViewVersionCode'");
        target.textViewVersionName = finder.castView(finder.findRequiredView(source, R.id.dev_tools_fragment_version_name, "field 'textViewVersionName'"), R.id.dev_tools_fragment_version_name, "field 'textViewVersionName'");
        target.textViewDatabaseLineCount = finder.castView(finder.findRequiredView(source, R.id.dev_tools_database_line_count, "field 'textViewDatabaseLineCount'"), R.id.dev_tools_database_line_count, "field 'textViewDatabaseLineCount'");
        target.textViewDatabaseLineColorsCount = finder.castView(finder.findRequiredView(source, R.id.dev_tools_database_line_colors_count, "field 'textViewDatabaseLineColorsCount'"), R.id.dev_tools_database_line_colors_count, "field 'textViewDatabaseLineColorsCount'");
        target.textViewDatabaseLineDirectionsCount = finder.castView(finder.findRequiredView(source, R.id.dev_tools_database_line_directions_count, "field 'textViewDatabaseLineDirectionsCount'"), R.id.dev_tools_database_line_directions_count, "field 'textViewDatabaseLineDirectionsCount'");
        target.textViewDatabaseStopAreaCount = finder.castView(finder.findRequiredView(source, R.id.dev_tools_database_stop_area_count, "field 'textViewDatabaseStopAreaCount'"), R.id.dev_tools_database_stop_area_count, "field 'textViewDatabaseStopAreaCount'");
        target.textViewDatabaseLineStopAreaCount = finder.castView(finder.findRequiredView(source, R.id.dev_tools_database_line_stop_area_count, "field 'textViewDatabaseLineStopAreaCount'"), R.id.dev_tools_database_line_stop_area_count, "field 'textViewDatabaseLineStopAreaCount'");
        target.textViewDatabaseFavoriteCount = finder.castView(finder.findRequiredView(source, R.id.dev_tools_database_favorite_count, "field 'textViewDatabaseFavoriteCount'"), R.id.dev_tools_database_favorite_count, "field 'textViewDatabaseFavoriteCount'");
        target.textViewDatabaseRealtimeCount = finder.castView(finder.findRequiredView(source, R.id.dev_tools_database_realtime_count, "field 'textViewDatabaseRealtimeCount'"), R.id.dev_tools_database_realtime_count, "field 'textViewDatabaseRealtimeCount'");
        target.textViewDatabaseDisruptionsCount = finder.castView(finder.findRequiredView(source, R.id.dev_tools_database_disruptions_count, "field 'textViewDatabaseDisruptionsCount'"), R.id.dev_tools_database_disruptions_count, "field 'textViewDatabaseDisruptionsCount'");
        // The cast target comes from the field's declared type, so this view must be a
        // SwitchCompat in the layout.
        target.useDevServeurSwitch = finder.castView(finder.findRequiredView(source, R.id.dev_tools_fragment_switch_use_dev_server, "field 'useDevServeurSwitch'"), R.id.dev_tools_fragment_switch_use_dev_server, "field 'useDevServeurSwitch'");
        target.dev_tools_feature_realTime_status = finder.castView(finder.findRequiredView(source, R.id.dev_tools_fragment_feature_real_time_status, "field 'dev_tools_feature_realTime_status'"), R.id.dev_tools_fragment_feature_real_time_status, "field 'dev_tools_feature_realTime_status'");
        target.dev_tools_feature_disruption_status = finder.castView(finder.findRequiredView(source, R.id.dev_tools_fragment_feature_disruption_status, "field 'dev_tools_feature_disruption_status'"), R.id.dev_tools_fragment_feature_disruption_status, "field 'dev_tools_feature_disruption_status'");
        // The application icon has a click handler but no field, so it is looked up only to attach
        // the listener and is never assigned to the target.
        view = finder.findRequiredView(source, R.id.dev_tools_application_icon, "method 'onClickWww'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                // Unlike the button handlers, onClickWww receives the clicked view.
                target.onClickWww(v);
            }
        });
    }

    /**
     * Releases the view references taken in bind, once the base binder has cleared its own fields.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

        // Each field set in bind is nulled here, so the fragment does not keep its views after
        // they are gone. Any code that reads these fields after unbind gets null. The icon has no
        // field, so nothing is cleared for it.
        target.buttonCheckServerStatus = null;
        target.buttonForceSyncNetwork = null;
        target.buttonForceSyncDisruptions = null;
        target.textViewServerStatus = null;
        target.textViewVersionApiLine = null;
        target.textViewVersionApiStop = null;
        target.textViewVersionCode = null;
        target.textViewVersionName = null;
        target.textViewDatabaseLineCount = null;
        target.textViewDatabaseLineColorsCount = null;
        target.textViewDatabaseLineDirectionsCount = null;
        target.textViewDatabaseStopAreaCount = null;
        target.textViewDatabaseLineStopAreaCount = null;
        target.textViewDatabaseFavoriteCount = null;
        target.textViewDatabaseRealtimeCount = null;
        target.textViewDatabaseDisruptionsCount = null;
        target.useDevServeurSwitch = null;
        target.dev_tools_feature_realTime_status = null;
        target.dev_tools_feature_disruption_status = null;
    }
}
