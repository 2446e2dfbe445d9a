/*
 * Value type for a media item's dimensions, location and capture time, with a JSON adapter for it
 * and its photo and video subtypes. Serialization hands PhotoPost and VideoPost instances to their
 * own adapters and writes base posts as an object of their non-null fields. Deserialization reads
 * an optional type tag after the opening brace and picks the base, photo or video reader from it.
 * toJsonString and toString both go through this adapter, differing only in the flag they pass.
 */
package unnamed;

import java.util.Arrays;
import java.util.Date;

public class MediaPost
{
    public final MediaDimensions dimensions;
    public final GeoLocation location;
    public final Date timeTaken;

    public MediaPost(final MediaDimensions dimensions, final GeoLocation location, final Date date) {
        this.dimensions = dimensions;
        this.location = location;
        // timeTaken stores whatever ExtensionsKt.normalizeDate returns for the given date, and
        // equals and hashCode see that value.
        this.timeTaken = ExtensionsKt.normalizeDate(date);
    }

    public String toJsonString() {
        return MediaPost.MediaPostAdapter.INSTANCE.serializeToString((MediaPost)this, true);
    }

    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (o == null) {
            return false;
        }
        // Classes must match exactly, so a PhotoPost or VideoPost never equals a plain MediaPost
        // with the same three fields.
        if (o.getClass().equals(this.getClass())) {
            final MediaPost mediaPost = (MediaPost)o;
            // Each field is compared null-safely: equal when both are the same reference,
            // including both null, or when equals agrees; a mismatch breaks out of the labelled
            // block to return false.
            compare: {
                if (this.dimensions == mediaPost.dimensions || (this.dimensions != null && this.dimensions.equals(mediaPost.dimensions))) {
                    if (this.location != mediaPost.location && (this.location == null || !this.location.equals(mediaPost.location))) {
                        break compare;
                    }
                    if (this.timeTaken == mediaPost.timeTaken || (this.timeTaken != null && this.timeTaken.equals(mediaPost.timeTaken))) {
                        return true;
                    }
                }
            }
            return false;
        }
        return false;
    }

    public int hashCode() {
        // Arrays.hashCode tolerates null fields and hashes the same three fields that equals
        // compares, keeping the two consistent.
        return Arrays.hashCode(new Object[] { this.dimensions, this.location, this.timeTaken });
    }

    public String toString() {
        return MediaPost.MediaPostAdapter.INSTANCE.serializeToString((MediaPost)this, false);
    }

    public MediaPost() {
        this(null, null, null);
    }

    public static class MediaPostAdapter extends ObjectJsonSerializer
    {
        public static final MediaPostAdapter INSTANCE;

        @Override
        public void serialize(final Object o, final JsonOutput output, final boolean collapse) {
            final MediaPost value = (MediaPost)o;
            if (value instanceof PhotoPost) {
                PhotoPost.JsonAdapter.INSTANCE.serialize((PhotoPost)value, output, collapse);
            }
            else if (value instanceof VideoPost) {
                VideoPost.JsonAdapter.INSTANCE.serialize((VideoPost)value, output, collapse);
            }
            else {
                // With collapse true, no start or end of object is written here, only the field
                // entries.
                if (!collapse) {
                    output.writeStartObject();
                }
                // Null fields are left out rather than written as JSON null; the reader keeps an
                // absent field as null, so both read back to the same value.
                if (value.dimensions != null) {
                    output.writeFieldName("dimensions");
                    new NullableStructAdapter<>(MediaDimensions.JsonAdapter.INSTANCE).serialize(value.dimensions, output);
                }
                if (value.location != null) {
                    output.writeFieldName("location");
                    new NullableStructAdapter<>(GeoLocation.JsonAdapter.INSTANCE).serialize(value.location, output);
                }
                if (value.timeTaken != null) {
                    output.writeFieldName("time_taken");
                    new NullableAdapter<>(TimestampSerializer.INSTANCE).serialize(value.timeTaken, output);
                }
                if (!collapse) {
                    output.writeEndObject();
                }
            }
        }

        @Override
        public MediaPost deserialize(final JsonInput input, final boolean collapse) throws JsonInputException {
            String s;
            // With collapse false, the reader expects an opening brace and then reads a tag, and
            // an empty tag counts as no tag. With collapse true, no brace or tag is read and the
            // base fields are parsed directly.
            if (!collapse) {
                SerializerSupport.expectStartObject(input);
                s = TagReader.readTag(input);
                if ("".equals(s)) {
                    s = null;
                }
            }
            else {
                s = null;
            }
            MediaPost mediaPost;
            if (s == null) {
                MediaDimensions dimensions = null;
                GeoLocation location = null;
                Date date = null;
                // Fields are read until the current token is no longer a field name. Values of
                // unknown fields are skipped, and a repeated field keeps its last value.
                while (input.currentToken() == JsonTokenType.FIELD_NAME) {
                    final String field = input.currentName();
                    input.nextToken();
                    if ("dimensions".equals(field)) {
                        dimensions = (MediaDimensions) new NullableStructAdapter<>(MediaDimensions.JsonAdapter.INSTANCE).deserialize(input);
                    }
                    else if ("location".equals(field)) {
                        location = (GeoLocation) new NullableStructAdapter<>(GeoLocation.JsonAdapter.INSTANCE).deserialize(input);
                    }
                    else if ("time_taken".equals(field)) {
                        date = (Date) new NullableAdapter<>(TimestampSerializer.INSTANCE).deserialize(input);
                    }
                    else {
                        SerializerSupport.skipValue(input);
                    }
                }
                mediaPost = new MediaPost(dimensions, location, date);
            }
            else if ("".equals(s)) {
                mediaPost = MediaPost.MediaPostAdapter.INSTANCE.deserialize(input, true);
            }
            else if ("photo".equals(s)) {
                mediaPost = PhotoPost.JsonAdapter.INSTANCE.deserialize(input, true);
            }
            else {
                // Any tag other than photo or video fails; a tag of audio, for example, gives the
                // message No subtype found that matches tag: "audio".
                if (!"video".equals(s)) {
                    throw new JsonInputException(input, Texts.concat("No subtype found that matches tag: \"", s, "\""));
                }
                mediaPost = VideoPost.JsonAdapter.INSTANCE.deserialize(input, true);
            }
            if (!collapse) {
                SerializerSupport.expectEndObject(input);
            }
            // Each successful read is logged with its JSON text, which toJsonString produces by
            // running the post back through this adapter.
            DeserializeLogger.log(mediaPost, mediaPost.toJsonString());
            return mediaPost;
        }

        static {
            INSTANCE = new MediaPostAdapter();
        }
    }
}
