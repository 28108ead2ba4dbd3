package com.codetroopers.transport.util;

import android.content.SharedPreferences;

import com.codetroopers.transport.entities.JVMalinRequestedCommuteMode;

import hirondelle.date4j.DateTime;

import javax.inject.Inject;

/**
 * Reads and writes the user's settings in the default shared preferences. Nothing is cached, so
 * every instance sees the current values.
 */
public class SettingsUtils {

    /**
     * Set by the dev tools switch.
     */
    public static final String PREFERENCE_USE_DEV_SERVER = "preference_use_dev_server";
    /**
     * The delay between the reminder and the departure, in seconds.
     */
    public static final String PREFERENCE_NOTIF_DELAY_BEFORE_START = "preference_notif_delay_before_start";
    /**
     * Set once the Konami code has been entered on the about screen.
     */
    public static final String PREFERENCE_KONAMI_CODE_ENTERED = "preference_konami_code_entered";
    /**
     * Switch of the settings screen: show the walk-only travel above the results.
     */
    public static final String PREFERENCE_DISPLAY_WALK = "preference_display_walk";
    /**
     * Switch of the settings screen: restrict the itineraries to the urban network.
     */
    public static final String PREFERENCE_TRAVEL_MODES = "preference_travel_modes";

    private static final int DEFAULT_NOTIF_DELAY_SECONDS = 10 * 60;

    private final SharedPreferences preferences;

    @Inject
    public SettingsUtils(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * The commute mode the itinerary requests ask for, or null for no restriction.
     */
    public JVMalinRequestedCommuteMode getCommuteMode() {
        if (preferences.getBoolean(PREFERENCE_TRAVEL_MODES, false)) {
            return JVMalinRequestedCommuteMode.URBAN_ONLY;
        }
        return null;
    }

    /**
     * A time-only value: hours, minutes and seconds before the departure.
     */
    public DateTime getNotifDelay() {
        int seconds = preferences.getInt(PREFERENCE_NOTIF_DELAY_BEFORE_START, DEFAULT_NOTIF_DELAY_SECONDS);
        return CTDateUtils.fromHoursMinutesSeconds(seconds / 3600, (seconds / 60) % 60, seconds % 60);
    }

    public void setNotifDelay(DateTime delay) {
        int seconds = delay.getHour() * 3600 + delay.getMinute() * 60 + delay.getSecond();
        preferences.edit().putInt(PREFERENCE_NOTIF_DELAY_BEFORE_START, seconds).apply();
    }

    public boolean isKonamiCodeEntered() {
        return preferences.getBoolean(PREFERENCE_KONAMI_CODE_ENTERED, false);
    }

    public boolean isUsingDevServer() {
        return preferences.getBoolean(PREFERENCE_USE_DEV_SERVER, false);
    }

    public boolean isWalkDisplayEnabled() {
        return preferences.getBoolean(PREFERENCE_DISPLAY_WALK, true);
    }
}
