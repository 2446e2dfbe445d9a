/*
 * Supplies HTTP headers that are built on the first request from per-name lists of header
 * factories and then cached. getHeaders uses double-checked locking on a volatile field, so the
 * map is generated once and then shared read-only. For each header name, the factory values are
 * joined with commas and empty values are skipped. Equality and hashing rest on the factory map,
 * not on the generated values. A nested default set carries a User-Agent taken from the JVM's
 * http.agent property.
 */
package unnamed;

import android.text.TextUtils;

import com.bumptech.glide.load.model.Headers;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LazyHeaders implements Headers {
    /**
     * Null until the first getHeaders call. It is volatile so that other threads see the fully
     * built map.
     */
    public volatile Map<String, String> headersCache;
    public final Map<String, List<HeaderFactory>> headers;

    public LazyHeaders(Map<String, List<HeaderFactory>> headers2) {
        this.headers = Collections.unmodifiableMap(headers2);
    }

    @Override
    public Map<String, String> getHeaders() {
        if (this.headersCache == null) {
            synchronized (this) {
                // The second check inside the lock stops two threads that both saw null from
                // generating the map twice.
                if (this.headersCache == null) {
                    this.headersCache = Collections.unmodifiableMap(generateHeaders());
                }
            }
        }
        return this.headersCache;
    }

    public final Map<String, String> generateHeaders() {
        HashMap<String, String> result = new HashMap<>();

        for (Map.Entry<String, List<HeaderFactory>> entry : this.headers.entrySet()) {
            StringBuilder sb = new StringBuilder();
            List<HeaderFactory> factories = entry.getValue();
            for (int i = 0; i < factories.size(); i++) {
                HeaderFactory factory = factories.get(i);
                String headerValue = factory.getValue();
                // Null or empty values are skipped. A comma follows each kept value that is not
                // last in the list, so values "a" and "b" give "a,b".
                if (!TextUtils.isEmpty(headerValue)) {
                    sb.append(headerValue);
                    if (i != factories.size() - 1) {
                        sb.append(',');
                    }
                }
            }

            String value = sb.toString();
            // A name whose values were all empty is left out of the result entirely.
            if (!TextUtils.isEmpty(value)) {
                result.put(entry.getKey(), value);
            }
        }

        return result;
    }

    @Override // java.lang.Object
    public String toString() {
        return "LazyHeaders{headers=" + this.headers + '}';
    }

    @Override // java.lang.Object
    public boolean equals(Object o) {
        if (o instanceof LazyHeaders) {
            return this.headers.equals(((LazyHeaders) o).headers);
        }
        return false;
    }

    @Override // java.lang.Object
    public int hashCode() {
        return this.headers.hashCode();
    }

    public static final class StringHeader implements HeaderFactory {
        public final String value;

        public StringHeader(String value2) {
            this.value = value2;
        }

        @Override
        public String getValue() {
            return this.value;
        }

        @Override // java.lang.Object
        public String toString() {
            return "StringHeaderFactory{value='" + this.value + '\'' + '}';
        }

        @Override // java.lang.Object
        public boolean equals(Object o) {
            if (o instanceof StringHeader) {
                return this.value.equals(((StringHeader) o).value);
            }
            return false;
        }

        @Override // java.lang.Object
        public int hashCode() {
            return this.value.hashCode();
        }
    }

    public static final class DefaultHeaders {
        /**
         * Set once during class initialisation. It must be declared before defaultHeaders, which
         * reads it while initialising.
         */
        public static final String defaultUserAgent = getSanitizedUserAgent();
        public static final Map<String, List<HeaderFactory>> defaultHeaders = buildDefaultHeaders();

        /**
         * Starts as the shared unmodifiable default map.
         */
        public Map<String, List<HeaderFactory>> headers = defaultHeaders;

        // control and non-ASCII characters are replaced with '?'
        private static String getSanitizedUserAgent() {
            char userAgent;
            String defaultUserAgent2 = System.getProperty("http.agent");
            // A null or empty property is returned unchanged, and buildDefaultHeaders then adds no
            // User-Agent.
            if (TextUtils.isEmpty(defaultUserAgent2)) {
                return defaultUserAgent2;
            }
            int length = defaultUserAgent2.length();
            StringBuilder sb = new StringBuilder(defaultUserAgent2.length());
            for (int i = 0; i < length; i++) {
                char c = defaultUserAgent2.charAt(i);
                // Tab (9) and codes 32 through 126 pass through, so a newline (10) or 'é' becomes
                // 63.
                if ((c > 31 || c == 9) && c < 127) {
                    userAgent = c;
                } else {
                    userAgent = 63;
                }
                sb.append(userAgent);
            }
            return sb.toString();
        }

        private static Map<String, List<HeaderFactory>> buildDefaultHeaders() {
            Map<String, List<HeaderFactory>> headers = new HashMap<>(2);
            if (!TextUtils.isEmpty(defaultUserAgent)) {
                headers.put("User-Agent", Collections.singletonList(new StringHeader(defaultUserAgent)));
            }
            return Collections.unmodifiableMap(headers);
        }
    }
}
