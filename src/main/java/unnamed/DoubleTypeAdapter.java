package unnamed;

public final class DoubleTypeAdapter extends ValueSerializer {

    public static final DoubleTypeAdapter INSTANCE = new DoubleTypeAdapter();

    @Override
    public void write(Object value, TokenWriter writer) {
        Double d = (Double) value;
        writer.writeDouble(d);
    }

    @Override
    public Object read(TokenReader reader) {
        // The value is read before advancing, so the reader ends on the token after the number.
        Double n = reader.getDoubleValue();

        reader.nextToken();
        return n;

    }
}
