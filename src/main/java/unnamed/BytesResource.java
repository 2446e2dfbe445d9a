/*
 * Exposes a byte array as a Glide Resource and reports the array length as its size. recycle does
 * nothing, so the array stays referenced for as long as the resource is held.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;
import java.util.Objects;

public class BytesResource implements Resource<byte[]> {
    public final byte[] bytes;

    public BytesResource(byte[] bytes) {
        // A null array fails here with this message, so get and getSize can read the field without
        // checks.
        Objects.requireNonNull(bytes, "Argument must not be null");
        this.bytes = bytes;
    }

    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public byte[] get() {
        return this.bytes;
    }

    @Override
    public int getSize() {
        return this.bytes.length;
    }

    @Override
    public void recycle() {
    }
}
