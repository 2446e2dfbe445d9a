/*
 * Assembles a URL string from a scheme, host, port and encoded path segments, and keeps a form
 * whose path segments are percent-decoded. Builder.toString produces the text. The constructor
 * fills in a default port and decodes each segment. Equality and hashing use only the assembled
 * string.
 */
package unnamed;

import okio.Buffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ParsedUrl {
    public final String host;
    public final int port;
    public final List<String> pathSegments;
    public final String url;

    public static final class Builder {
        public String scheme;
        public String host;
        /**
         * -1 means no explicit port, so the scheme default is used.
         */
        public int port = -1;
        public final List<String> encodedPathSegments;

        public Builder() {
            ArrayList arrayList = new ArrayList();
            this.encodedPathSegments = arrayList;
            // Starts with one empty segment, so a builder with no path still renders a single
            // trailing slash.
            arrayList.add("");
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append(this.scheme);
            sb.append("://");
            // A host containing a colon (char 58), as in an IPv6 literal, is wrapped in brackets.
            if (this.host.indexOf(58) != -1) {
                sb.append('[');
                sb.append(this.host);
                sb.append(']');
            } else {
                sb.append(this.host);
            }
            int effectivePort = this.port;
            if (effectivePort == -1) {
                effectivePort = ParsedUrl.defaultPort(this.scheme);
            }
            if (effectivePort != ParsedUrl.defaultPort(this.scheme)) {
                sb.append(':');
                sb.append(effectivePort);
            }
            List<String> list = this.encodedPathSegments;
            int size = list.size();
            for (int i = 0; i < size; i++) {
                sb.append('/');
                sb.append(list.get(i));
            }
            return sb.toString();
        }
    }

    public ParsedUrl(Builder builder) {
        percentDecode("", 0, 0, false);
        percentDecode("", 0, 0, false);
        this.host = builder.host;
        int builderPort = builder.port;
        this.port = builderPort == -1 ? defaultPort(builder.scheme) : builderPort;
        this.pathSegments = percentDecodeAll(builder.encodedPathSegments, false);
        this.url = builder.toString();
    }

    /**
     * The scheme must not be null, since equals is called on it. Any scheme other than http (80)
     * or https (443) yields -1.
     */
    public static int defaultPort(String str) {
        if (str.equals("http")) {
            return 80;
        }
        return str.equals("https") ? 443 : -1;
    }

    /**
     * Accepts hex digits in either case and returns -1 for any other char, which makes
     * percentDecode copy that escape unchanged.
     */
    public static int hexDigitToInt(char c) {
        if (c >= '0' && c <= '9') {
            return c - '0';
        }
        if (c >= 'a' && c <= 'f') {
            return (c - 'a') + 10;
        }
        if (c < 'A' || c > 'F') {
            return -1;
        }
        return (c - 'A') + 10;
    }

    // Decodes %XX escapes, and '+' as a space when plusIsSpace is set.
    public static String percentDecode(String str, int pos, int limit, boolean plusIsSpace) {
        // Scans for the first '%', or '+' when allowed. If there is none, the range is returned as
        // a plain substring.
        int i = pos;
        while (i < limit) {
            char c = str.charAt(i);
            if (c != '%' && (c != '+' || !plusIsSpace)) {
                i++;
            } else {
                Buffer buffer = new Buffer();
                buffer.writeUtf8(str, pos, i);
                while (i < limit) {
                    int codePoint = str.codePointAt(i);
                    int hexEnd;
                    // An escape needs two more chars inside the limit and two valid hex digits, or
                    // the '%' is copied through. Tracing "a%20b": high is 2 and low is 0, byte
                    // 0x20 is written, and i jumps from 1 to 4, giving "a b".
                    if (codePoint == 37 && (hexEnd = i + 2) < limit) {
                        int high = hexDigitToInt(str.charAt(i + 1));
                        int low = hexDigitToInt(str.charAt(hexEnd));
                        if (high != -1 && low != -1) {
                            // Bytes from consecutive escapes are decoded together by readUtf8, so
                            // "%C3%A9" becomes one character.
                            buffer.writeByte((high << 4) + low);
                            i = hexEnd + Character.charCount(codePoint);
                            continue;
                        }
                    } else if (codePoint == 43 && plusIsSpace) {
                        buffer.writeByte(32);
                        i += Character.charCount(codePoint);
                        continue;
                    }
                    buffer.writeUtf8CodePoint(codePoint);
                    i += Character.charCount(codePoint);
                }
                return buffer.readUtf8();
            }
        }
        return str.substring(pos, limit);
    }

    public final List<String> percentDecodeAll(List<String> list, boolean plusIsSpace) {
        ArrayList arrayList = new ArrayList(list.size());
        for (String str : list) {
            // Null segments stay null, and the result is an unmodifiable list in the same order.
            arrayList.add(str != null ? percentDecode(str, 0, str.length(), plusIsSpace) : null);
        }
        return Collections.unmodifiableList(arrayList);
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof ParsedUrl) && ((ParsedUrl) obj).url.equals(this.url);
    }

    @Override
    public int hashCode() {
        return this.url.hashCode();
    }

    @Override
    public String toString() {
        return this.url;
    }
}
