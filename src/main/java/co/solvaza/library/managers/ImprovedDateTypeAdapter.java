/*
 * Converts between JSON strings and java.util.Date for Gson, accepting several input formats but
 * writing non-null dates in one UTC form. FACTORY hands Gson a new adapter only for the Date type.
 * read tries the value as epoch milliseconds, then as medium-style Chinese and US date-times, then
 * as UTC ISO-8601, and write emits the UTC form. The three DateFormat fields are shared mutable
 * state, so read and write both lock on the adapter while using them.
 */
package co.solvaza.library.managers;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import unnamed.ExtensionsKt;

public final class ImprovedDateTypeAdapter extends TypeAdapter {
    public static final Companion Companion = new Companion(null);
    /**
     * Returning null for any raw type other than Date tells Gson this factory does not handle it;
     * each Date request gets a new adapter instance with its own formats.
     */
    private static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> typeToken) {
            Intrinsics.checkNotNullParameter(gson, "gson");
            Intrinsics.checkNotNullParameter(typeToken, "typeToken");
            TypeAdapter<T> typeAdapter = null;
            final ImprovedDateTypeAdapter improvedDateTypeAdapter;
            if (Intrinsics.areEqual(typeToken.getRawType(), Date.class)) {
                improvedDateTypeAdapter = new ImprovedDateTypeAdapter();
            }
            else {
                improvedDateTypeAdapter = null;
            }
            if (improvedDateTypeAdapter != null) {
                Intrinsics.checkNotNullParameter(improvedDateTypeAdapter, "<this>");
                typeAdapter = (TypeAdapter<T>) improvedDateTypeAdapter;
            }
            return typeAdapter;
        }
    };
    public final DateFormat chineseDateFormat;
    public final DateFormat usDateFormat;
    public final DateFormat utcDateFormat;

    public ImprovedDateTypeAdapter() {
        // Style 2 is DateFormat.MEDIUM for both date and time; the exact text accepted depends on
        // the runtime's locale data.
        final DateFormat dateTimeInstance = DateFormat.getDateTimeInstance(2, 2, Locale.US);
        Intrinsics.checkNotNullExpressionValue(dateTimeInstance, "getDateTimeInstance(2, 2, Locale.US)");
        this.usDateFormat = dateTimeInstance;
        final DateFormat dateTimeInstance2 = DateFormat.getDateTimeInstance(2, 2, Locale.TRADITIONAL_CHINESE);
        Intrinsics.checkNotNullExpressionValue(dateTimeInstance2, "getDateTimeInstance(2, 2\u2026cale.TRADITIONAL_CHINESE)");
        this.chineseDateFormat = dateTimeInstance2;
        Intrinsics.checkNotNullParameter("yyyy-MM-dd'T'HH:mm:ss'Z'", "pattern");
        // The 'Z' is a quoted literal, not a zone, so the zone comes only from setTimeZone below;
        // without that call, times would be read and written in the device's default zone.
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        this.utcDateFormat = simpleDateFormat;
    }

    @Override
    public Object read(final JsonReader jsonReader) throws IOException {
        Date date = null;
        Intrinsics.checkNotNullParameter(jsonReader, "in");
        // nextNull consumes the JSON null token so the reader moves past it before returning.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        final String nextString = jsonReader.nextString();
        Intrinsics.checkNotNullExpressionValue(nextString, "`in`.nextString()");
        synchronized (this) {
            // Try epoch milliseconds first, then each known date format in turn.
            try {
                // Dots are stripped before parsing, so "1700000000.5" becomes 17000000005 ms; any
                // non-numeric text throws NumberFormatException and falls through to the format
                // parsers.
                date = new Date(Long.parseLong(StringsKt.replace(nextString, ".", "", false)));
            }
            catch (Exception ex) {
                try {
                    date = this.chineseDateFormat.parse(nextString);
                }
                catch (ParseException ex2) {
                    try {
                        date = this.usDateFormat.parse(nextString);
                    }
                    catch (ParseException ignored) {
                        try {
                            date = this.utcDateFormat.parse(nextString);
                        }
                        catch (ParseException ex5) {
                            // When every format fails, the exception goes to handleException and
                            // date stays null, so read returns null rather than throwing.
                            ExtensionsKt.handleException(ex5);
                        }
                    }
                }
            }
        }
        return date;
    }

    @Override
    public void write(final JsonWriter jsonWriter, final Object value) throws IOException {
        final Date date = (Date) value;
        synchronized (this) {
            Intrinsics.checkNotNullParameter(jsonWriter, "out");
            if (date == null) {
                jsonWriter.nullValue();
            }
            else {
                // For example, a Date at epoch 0 is written as "1970-01-01T00:00:00Z".
                jsonWriter.value(this.utcDateFormat.format(date));
            }
        }
    }
    public static final class Companion
    {
        public Companion(final DefaultConstructorMarker marker) {
        }
    }
}
