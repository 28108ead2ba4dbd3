/*
 * Preference screen built from R.xml.preferences_content. Its one handled item shows the delay
 * stored in SettingsUtils as its summary. Tapping the item opens an hours-minutes-seconds picker,
 * and the chosen values come back through onDialogHmsSet, which updates the summary and stores the
 * new delay.
 */
package com.codetroopers.transport.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;

import com.codetroopers.betterpickers.hmspicker.HmsPickerBuilder;
import com.codetroopers.betterpickers.hmspicker.HmsPickerDialogFragment;
import com.codetroopers.transport.application.Application;
import com.codetroopers.transport.tours.R;
import com.codetroopers.transport.util.CTDateUtils;
import com.codetroopers.transport.util.SettingsUtils;

import hirondelle.date4j.DateTime;

import javax.inject.Inject;

public class SettingsContentFragment extends PreferenceFragmentCompat implements HmsPickerDialogFragment.HmsPickerDialogHandler {

    @Inject
    protected SettingsUtils settingsUtils;

    private Preference notifTimePreference;

    private void printNotifTimeSummary(DateTime dateTime) {
        String formatNotif;
        // When getHour() returns 0, the summary drops the leading h|h| part of the format.
        if (dateTime.getHour() == 0) {
            formatNotif = dateTime.format("m|m|s|s|");
        } else {
            formatNotif = dateTime.format("h|h|m|m|s|s|");
        }
        // The formatted time is passed as the argument of the summary string resource.
        notifTimePreference.setSummary(getString(R.string.settings_notif_delay_summary, formatNotif));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate lets PreferenceFragmentCompat call onCreatePreferences, so the preference
        // looked up below already exists. Injection must also come before the getNotifDelay call.
        super.onCreate(savedInstanceState);
        Application.injector().inject(this);

        notifTimePreference = getPreferenceScreen().findPreference("preference_notif_delay_before_start");
        printNotifTimeSummary(settingsUtils.getNotifDelay());

        notifTimePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {

                final FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
                final HmsPickerBuilder hmsPickerBuilder = new HmsPickerBuilder();
                // This fragment registers itself as the handler, so the picked time arrives in
                // onDialogHmsSet; returning true marks the click as handled.
                hmsPickerBuilder
                                .setFragmentManager(supportFragmentManager)
                                .addHmsPickerDialogHandler(SettingsContentFragment.this)
                                .setStyleResId(R.style.BetterPickersDialogFragment_Light)
                                .show();
                return true;
            }
        });
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.preferences_content);
    }

    @Override
    public void onDialogHmsSet(int reference, int hours, int minutes, int seconds) {
        // The summary is refreshed before the delay is saved, and both use the same DateTime built
        // from the picker's three fields.
        DateTime dateTime = CTDateUtils.fromHoursMinutesSeconds(hours, minutes, seconds);
        printNotifTimeSummary(dateTime);
        settingsUtils.setNotifDelay(dateTime);
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(R.string.title_settings);
    }
}
