/*
 * Reads one JSON string value as an app key. The string is checked with DbxAppInfo's key format
 * check, and a bad key becomes a JsonReadException at the parser's current location. A good key is
 * returned after the parser steps past it.
 */
package unnamed;

import com.dropbox.core.DbxAppInfo;
import com.dropbox.core.json.JsonReadException;
import com.dropbox.core.json.JsonReader;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public final class AppKeyDeserializer extends JsonReader {

    @Override
    public Object read(JsonParser parser) throws IOException, JsonReadException {
        try {
            String key = parser.getValueAsString();

            String errorMessage = DbxAppInfo.getKeyFormatError(key);
            if (errorMessage != null) {
                throw new JsonReadException("bad format for app key: " + errorMessage,
                        parser.currentLocation());
            }

            // Moves the parser off the consumed string, so the caller's next read starts on the
            // following token.
            parser.nextToken();
            return key;
        } catch (JsonParseException e) {
            // Jackson parse errors are rethrown as JsonReadException.
            throw JsonReadException.fromJackson(e);
        }
    }
}
