/*
 * Turns any completion into a handshake failure: a given error passes through, and a null error
 * becomes an SSLException, with null as the second argument in both cases.
 */
package unnamed;

import javax.net.ssl.SSLException;

public final class SslHandshakeCompletion implements BaseListener {

  public final SslHandshakeCallback handshakeCallback;

  public SslHandshakeCompletion(SslHandshakeCallback callback) {
    handshakeCallback = callback;
  }

  @Override
  public final void onCompleted(Exception error) {
    if (error != null) {
      handshakeCallback.onHandshakeCompleted(error, null);
      return;
    }
    handshakeCallback.onHandshakeCompleted(new SSLException("socket closed during handshake"), null);
  }
}
