/*
 * An abstract request payload: subclasses report the content length and media type and write their
 * bytes to a BufferedSink. EMPTY_COMPANION is one shared Companion with no members.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import okhttp3.MediaType;
import java.io.IOException;

public abstract class RequestBody {
    public static final Companion EMPTY_COMPANION = new Companion((DefaultConstructorMarker) null);

    public abstract long contentLength();

    public abstract MediaType contentType();

    public abstract void writeTo(BufferedSink bufferedSink) throws IOException;

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
