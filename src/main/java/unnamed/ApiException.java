/*
 * A checked protocol exception that carries only a detail message.
 */
package unnamed;

import org.apache.http.ProtocolException;

public class ApiException extends ProtocolException {
    private static final long serialVersionUID = -6695462944287282185L;

    public ApiException(String str) {
        super(str);
    }
}
