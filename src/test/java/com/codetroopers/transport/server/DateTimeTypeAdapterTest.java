/*
 * Checks DateTimeTypeAdapter through a Gson that has it registered: it reads ISO text with
 * milliseconds and Z, ISO text with an offset, and plain date and minutes text, writes UTC with
 * milliseconds, and maps JSON null to and from a null DateTime.
 */
package com.codetroopers.transport.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import hirondelle.date4j.DateTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateTimeTypeAdapterTest {

    private final Gson gson = new GsonBuilder().registerTypeAdapter(DateTime.class, new DateTimeTypeAdapter()).create();

    private DateTime read(String json) {
        return gson.fromJson(json, DateTime.class);
    }

    @Test
    public void readsTheThreeAcceptedFormsAndNull() {
        assertEquals(new DateTime("2016-03-14 07:05:00"), read("\"2016-03-14T07:05:00.000Z\""));
        // an offset is converted to UTC
        assertEquals("2016-03-14 06:05:00", read("\"2016-03-14T07:05:00+01:00\"").format("YYYY-MM-DD hh:mm:ss"));
        assertEquals(new DateTime("2016-03-14 07:05"), read("\"2016-03-14 07:05\""));
        assertNull(read("null"));
    }

    @Test
    public void writesUtcWithMillisecondsOrNull() {
        // The written text keeps DateTime's space between date and time, not a T, and adds .000Z.
        assertEquals("\"2016-03-14 07:05:00.000Z\"", gson.toJson(new DateTime("2016-03-14 07:05:00"), DateTime.class));
        assertEquals("null", gson.toJson(null, DateTime.class));
    }
}
