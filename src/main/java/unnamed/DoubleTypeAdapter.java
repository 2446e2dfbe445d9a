/*
 * Converts Double values to and from JSON numbers as a Stone serializer, shared through one
 * INSTANCE.
 */
package unnamed;

import com.dropbox.core.stone.StoneSerializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public final class DoubleTypeAdapter extends StoneSerializer {

    public static final DoubleTypeAdapter INSTANCE = new DoubleTypeAdapter();

    @Override
    public void serialize(Object value, JsonGenerator writer) throws IOException {
        // A value that is not a Double fails here with a ClassCastException.
        Double d = (Double) value;
        writer.writeNumber(d);
    }

    @Override
    public Object deserialize(JsonParser reader) throws IOException {
        Double n = reader.getDoubleValue();

        // Moves past the number so the caller continues from the token that follows it.
        reader.nextToken();
        return n;

    }
}
