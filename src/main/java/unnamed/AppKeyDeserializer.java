package unnamed;

public final class AppKeyDeserializer extends BaseDeserializer {

    @Override
    public Object deserialize(JsonParser parser) throws DeserializationException {
        try {
            String key = parser.getValueAsString();

            // A non-null result is the reason the format was rejected.
            String errorMessage = AppConfig.validateFormat(key);
            if (errorMessage != null) {
                throw new DeserializationException("bad format for app key: " + errorMessage,
                        parser.currentLocation());
            }

            // Advances past the value only after it passed validation.
            parser.nextToken();
            return key;
        } catch (ParseIOException e) {
            throw DeserializationException.wrap(e);
        }
    }
}
