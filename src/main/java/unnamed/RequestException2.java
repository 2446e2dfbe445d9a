/*
 * Protocol exception that carries a message and, optionally, the throwable that caused it.
 */
package unnamed;

import org.apache.http.ProtocolException;

public class RequestException2 extends ProtocolException {
  private static final long serialVersionUID = 82685265288806048L;

  public RequestException2(String error) {
    super(error);
  }

  public RequestException2(String error, Throwable e) {
    super(error, e);
  }
}
