package unnamed;

public final class AppSecretDeserializer extends BaseDeserializer {

    @Override
    public Object deserialize(JsonParser parser) throws DeserializationException {
        try {
            String secret = parser.getValueAsString();

            // A non-null result is the reason the format was rejected.
            String errorMessage = AppConfig.validateFormat(secret);
            if (errorMessage != null) {
                throw new DeserializationException("bad format for app secret: " + errorMessage,
                        parser.currentLocation());
            }

            // Advances past the value only after it passed validation.
            parser.nextToken();
            return secret;
        } catch (ParseIOException e) {
            throw DeserializationException.wrap(e);
        }
    }
}
