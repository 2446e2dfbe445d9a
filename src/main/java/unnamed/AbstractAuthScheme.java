/*
 * Holds the name/value parameters of an authentication challenge and the charset used for
 * credentials. parseChallenge fills a lower-cased header map that getHeader and getRealm read, and
 * getCredentialCharset prefers a per-request parameter over the scheme's own charset. The charset
 * is written by name during serialization, followed by the challenge state, so readObject must
 * read them back in that order.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public abstract class AbstractAuthScheme extends BaseAuthScheme implements Serializable {
    private static final long serialVersionUID = -2845454858205884623L;
    /**
     * Transient because Charset is not serializable; writeObject stores its name instead.
     */
    public transient Charset charset;
    /**
     * Keys are stored lower-cased with Locale.ROOT, so getHeader lookups are case-insensitive.
     */
    public final Map<String, String> headers;

    public AbstractAuthScheme() {
        this(CharsetConstants.DEFAULT);
    }

    public AbstractAuthScheme(Charset charset) {
        this.headers = new HashMap();
        this.charset = charset == null ? CharsetConstants.DEFAULT : charset;
    }

    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        objectInputStream.defaultReadObject();
        String utf = objectInputStream.readUTF();
        Charset readCharset;
        if (utf == null) {
            readCharset = null;
        } else {
            try {
                readCharset = Charset.forName(utf);
            } catch (UnsupportedCharsetException e) {
                // Reports an unknown charset name as an IOException subtype, so deserialization
                // fails.
                throw new UnsupportedEncodingException(utf);
            }
        }
        this.charset = readCharset;
        if (this.charset == null) {
            this.charset = CharsetConstants.DEFAULT;
        }
        // Read last, matching writeObject, which writes it after the charset name.
        this.challengeState = (AuthChallengeState) objectInputStream.readObject();
    }

    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        objectOutputStream.defaultWriteObject();
        objectOutputStream.writeUTF(this.charset.name());
        objectOutputStream.writeObject(this.challengeState);
    }

    @Override
    public String getRealm() {
        return getHeader("realm");
    }

    public String getCredentialCharset(RequestMessage request) {
        // A request-level parameter overrides the scheme charset.
        String str = (String) request.getParams().getParameter("http.auth.credential-charset");
        if (str == null) {
            Charset charset = this.charset;
            if (charset == null) {
                charset = CharsetConstants.DEFAULT;
            }
            str = charset.name();
        }
        return str;
    }

    public String getHeader(String str) {
        return this.headers.get(str.toLowerCase(Locale.ROOT));
    }

    @Override
    public void parseChallenge(TextBuffer buffer, int pos, int len) {
        // Parses from pos to the end of the buffer. The parameters of the previous challenge are
        // dropped before the new ones are stored, and a repeated name keeps its last value.
        NameValueElement[] elements = ElementParser.INSTANCE.parseElements(buffer, new ParseCursor(pos, buffer.length));
        this.headers.clear();
        for (NameValueElement element : elements) {
            this.headers.put(element.getName().toLowerCase(Locale.ROOT), element.getValue());
        }
    }
}
