/*
 * Reads one JSON object into a DbxAppInfo. Fields are taken one at a time: key, secret and host
 * each go to their own reader, and the value of any other field is skipped. Once the object is
 * closed, a missing key is an error, a missing host becomes DbxHost.DEFAULT, and secret may stay
 * null.
 */
package unnamed;

import com.dropbox.core.DbxAppInfo;
import com.dropbox.core.DbxHost;
import com.dropbox.core.json.JsonReadException;
import com.dropbox.core.json.JsonReader;
import com.fasterxml.jackson.core.JsonLocation;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ConfigDeserializer extends JsonReader {

    @Override
    public Object read(JsonParser parser) throws IOException, JsonReadException {
        // The object's start position is kept so that a missing key can be reported there.
        JsonLocation start = expectObjectStart(parser);

        String key = null;
        String secret = null;
        DbxHost host = null;

        while (parser.currentToken() == JsonToken.FIELD_NAME) {
            String fieldName = parser.currentName();
            // Steps from the field name onto its value, which the chosen reader or skipValue then
            // consumes.
            parser.nextToken();
            try {
                if (fieldName.equals("key")) {
                    key = DbxAppInfo.KeyReader.readField(parser, fieldName, key);
                } else if (fieldName.equals("secret")) {
                    secret = DbxAppInfo.SecretReader.readField(parser, fieldName, secret);
                } else if (fieldName.equals("host")) {
                    host = DbxHost.Reader.readField(parser, fieldName, host);
                } else {
                    skipValue(parser);
                }
            } catch (JsonReadException e) {
                // Adds this field's name to the error before rethrowing it, so the message shows
                // which field failed.
                e.addFieldContext(fieldName);
                throw e;
            }
        }

        // Only reached once the current token is no longer a field name.
        expectObjectEnd(parser);

        // apply defaults
        if (key == null) {
            throw new JsonReadException("missing field \"key\"", start);
        }
        // Host is optional and falls back to the default, but key is required.
        if (host == null) {
            host = DbxHost.DEFAULT;
        }

        return new DbxAppInfo(
                key,
                secret,
                host
        );
    }
}
