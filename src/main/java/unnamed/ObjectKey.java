/*
 * Glide cache key that wraps any non-null object. Equality and hash come from the wrapped object.
 * The disk cache key is the bytes of its toString() in CHARSET.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import java.security.MessageDigest;
import java.util.Objects;

public final class ObjectKey implements Key {
    public final Object object;

    public ObjectKey(Object object) {
        // A null argument fails here with this message, so every later method can use object
        // without a null check.
        this.object = Objects.requireNonNull(object, "Argument must not be null");
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return object.equals(other.object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{" + "object=" + object + '}';
    }

    @Override
    public void updateDiskCacheKey(MessageDigest digest) {
        // Objects whose toString output is equal feed the same bytes to the digest, even when
        // equals tells them apart.
        digest.update(object.toString().getBytes(CHARSET));
    }
}
