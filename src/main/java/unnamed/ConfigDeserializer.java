package unnamed;

/**
 * Reads an object holding key, secret and host; unknown fields are skipped.
 */
public final class ConfigDeserializer extends BaseDeserializer {

    @Override
    public Object deserialize(JsonParser parser) throws DeserializationException {
        JsonLocation start = startObject(parser);

        String key = null;
        String secret = null;
        Host host = null;

        while (parser.currentToken() == JsonToken.FIELD_NAME) {
            String fieldName = parser.currentName();
            // Moves onto the field value so each reader starts at the value, not the name.
            parser.nextToken();
            try {
                if (fieldName.equals("key")) {
                    key = AppConfig.KEY_FIELD.readField(parser, fieldName, key);
                } else if (fieldName.equals("secret")) {
                    secret = AppConfig.SECRET_FIELD.readField(parser, fieldName, secret);
                } else if (fieldName.equals("host")) {
                    host = Host.FIELD.readField(parser, fieldName, host);
                } else {
                    skipChildren(parser);
                }
            } catch (DeserializationException e) {
                // Adds the field name to the error path so nested failures say which field failed.
                e.prependPath(fieldName);
                throw e;
            }
        }

        endObject(parser);

        // apply defaults
        if (key == null) {
            // Key is the only required field; secret may stay null.
            throw new DeserializationException("missing field \"key\"", start);
        }
        if (host == null) {
            // A missing host falls back to the default.
            host = Host.DEFAULT;
        }

        return new AppConfig(
                key,
                secret,
                host
        );
    }
}
