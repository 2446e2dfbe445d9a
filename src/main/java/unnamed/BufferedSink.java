/*
 * Declares an okio Sink that is also a WritableByteChannel. Its typed write methods return the
 * sink itself, so writes can be chained.
 */
package unnamed;

import okio.Buffer;
import okio.ByteString;
import okio.Sink;
import java.io.IOException;
import java.nio.channels.WritableByteChannel;

public interface BufferedSink extends Sink, WritableByteChannel {

    BufferedSink write(byte[] source);

    BufferedSink writeByte(int b);

    BufferedSink write(ByteString byteString);

    BufferedSink writeDecimalLong(long v);

    @Override
    void flush() throws IOException;

    /**
     * Gives direct access to the sink's okio Buffer.
     */
    Buffer buffer();

    BufferedSink writeInt(int v);

    BufferedSink writeShort(int s);

    BufferedSink writeUtf8(String string);
}
