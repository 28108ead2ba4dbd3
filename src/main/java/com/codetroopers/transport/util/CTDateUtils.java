package com.codetroopers.transport.util;

import hirondelle.date4j.DateTime;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Date helpers. Times from the server are UTC wall times; the device time zone is the user's.
 */
public class CTDateUtils {

    /**
     * The one text form of the local dates stored in the database (date4j pattern). It sorts as it
     * reads and date4j parses it back.
     */
    public static final String DATE_TIME_PATTERN = "YYYY-MM-DD hh:mm:ss";

    /**
     * The same form as DATE_TIME_PATTERN, for a Date in the device time zone. Not thread-safe.
     */
    public static final DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    /**
     * A departure time as shown to the user, for example "08h15".
     */
    private static final Pattern DEPARTURE_TIME = Pattern.compile("(\\d{1,2})h(\\d{2})");

    public static TimeZone getUtcTimeZone() {
        return TimeZone.getTimeZone("UTC");
    }

    /**
     * A UTC wall time as a wall time of the device time zone, to the second.
     */
    public static DateTime utcToLocal(DateTime dateTimeInUTC) {
        return dateTimeInUTC.changeTimeZone(getUtcTimeZone(), TimeZone.getDefault()).truncate(DateTime.Unit.SECOND);
    }

    /**
     * A wall time of the device time zone as a UTC wall time, to the second.
     */
    public static DateTime localToUtc(DateTime localDateTime) {
        return localDateTime.changeTimeZone(TimeZone.getDefault(), getUtcTimeZone()).truncate(DateTime.Unit.SECOND);
    }

    /**
     * The reminder instant of a travel: the departure minute shown to the user (departureTime,
     * "08h15", on the local day of departure), less the delay's hours, minutes and seconds.
     */
    public static Date applyNotificationDelay(Date departure, String departureTime, DateTime delay) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(departure);
        Matcher matcher = DEPARTURE_TIME.matcher(departureTime == null ? "" : departureTime);
        if (matcher.matches()) {
            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(matcher.group(1)));
            calendar.set(Calendar.MINUTE, Integer.parseInt(matcher.group(2)));
        }
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.HOUR_OF_DAY, -delay.getHour());
        calendar.add(Calendar.MINUTE, -delay.getMinute());
        calendar.add(Calendar.SECOND, -delay.getSecond());
        return calendar.getTime();
    }

    /**
     * The day name and date, for example "lundi 14 mars".
     */
    public static String formatDayName(Date date) {
        return new SimpleDateFormat("EEEE d MMMM", Locale.FRANCE).format(date);
    }

    public static DateTime fromHoursMinutesSeconds(int hours, int minutes, int seconds) {
        return DateTime.forTimeOnly(hours, minutes, seconds, 0);
    }
}
