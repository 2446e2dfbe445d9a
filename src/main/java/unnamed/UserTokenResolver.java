/*
 * Derives a per-request user token as a Principal. It tries a completed target authentication
 * first, then proxy authentication, then the local principal of an open TLS connection. If none
 * applies, it returns null.
 */
package unnamed;

import java.security.Principal;

import javax.net.ssl.SSLSession;

public class UserTokenResolver implements UserTokenProvider {

  /**
   * Returns the credentials' principal only when the scheme is both established and complete. It
   * returns null when there is no scheme, no credentials, or an unfinished exchange.
   */
  public static Principal principalOf(final AuthExchangeState authScope) {
    Principal principal = null;

    AuthSchemeInfo authExchange = authScope.scheme;
    if (authExchange != null) {
      if (authExchange.isEstablished()
              && authExchange.isComplete()) {
        UserCredentials authScheme = authScope.credentials;
        if (authScheme != null) {
          principal = authScheme.getUserPrincipal();
        }
      }
    }

    return principal;
  }

  @Override
  public Object getUserToken(RequestContext context) {
    ClientContext clientContext = ClientContextAdapter.adapt(context);
    Principal userPrincipal = null;

    final AuthExchangeState targetAuthScope = clientContext.getAttribute("http.auth.target-scope", AuthExchangeState.class);
    if (targetAuthScope != null) {
      userPrincipal = principalOf(targetAuthScope);
      // The proxy scope is consulted only when a target scope attribute exists and gave no
      // principal.
      if (userPrincipal == null) {
        userPrincipal = principalOf(clientContext.getAttribute("http.auth.proxy-scope", AuthExchangeState.class));
      }
    }

    if (userPrincipal == null) {
      // The TLS fallback applies only to an open connection that implements SecureConnection and
      // has a session.
      HttpConnectionHandle conn = clientContext.getAttribute("http.connection", HttpConnectionHandle.class);
      if (conn.isOpen() && conn instanceof SecureConnection) {
        SSLSession sslsession = ((SecureConnection) conn).getSslSession();
        if (sslsession != null) {
          userPrincipal = sslsession.getLocalPrincipal();
        }
      }
    }

    return userPrincipal;
  }
}
