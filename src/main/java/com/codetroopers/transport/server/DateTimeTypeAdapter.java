package com.codetroopers.transport.server;

import com.codetroopers.transport.util.CTDateUtils;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import hirondelle.date4j.DateTime;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

/**
 * Custom Serializer/Deserializer for {DateTime} objects, used at least to parse API's response
 * models.
 */
public class DateTimeTypeAdapter extends TypeAdapter<DateTime> {
    /**
     * Matches a value ending in three millisecond digits and 'Z'. Group 1 is everything before the
     * dot.
     */
    private Pattern datePattern = Pattern.compile("(.*)\\.[0-9]{3}Z");

    private DateTime readDateTime(JsonReader reader) throws IOException {
        DateTime result;
        // A JSON null maps to a null DateTime, but the token must still be consumed.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            result = null;
        } else {
            String dateInUtc = reader.nextString();
            final Matcher m = datePattern.matcher(dateInUtc);

            // case where the date ends with milliseconds and 'Z': keep only the part before them
            if (m.matches()) {
                // A value shaped like YYYY-MM-DDThh:mm:ss.000Z keeps only YYYY-MM-DDThh:mm:ss.
                result = new DateTime(m.group(1));
            } else {
                Timber.e("Trying to parse as the requestDateInUTC does not match " + dateInUtc);
                // A new SimpleDateFormat is built per call because instances are not thread-safe.
                // X accepts offsets such as Z or +01:00.
                try {
                    // Otherwise try a timestamp with a time zone offset
                    Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX").parse(dateInUtc);
                    result = DateTime.forInstant(date.getTime(), CTDateUtils.getUtcTimeZone());
                } catch (ParseException e) {
                    // Last hope is to parse date4j date
                    result = new DateTime(dateInUtc);
                }
            }
        }
        return result;
    }

    @Override
    public DateTime read(JsonReader reader) throws IOException {
        return readDateTime(reader);
    }

    @Override
    public void write(JsonWriter writer, DateTime date) throws IOException {
        if (date != null) {
            writer.value(date.format("YYYY-MM-DD hh:mm:ss.000Z"));
        } else {
            writer.nullValue();
        }

    }
}
