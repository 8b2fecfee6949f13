/*
 * Checks TLS sessions against the host fixed at construction, ignoring the hostname argument, by
 * delegating to OkHttp's standard hostname verifier.
 */
package unnamed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import okhttp3.internal.tls.OkHostnameVerifier;

public class HostMatchVerifier implements HostnameVerifier {
    public String host;

    public HostMatchVerifier(String host) {
        this.host = host;
    }
    @Override
    public boolean verify(String hostname, SSLSession session) {
        return OkHostnameVerifier.INSTANCE.verify(host,session);
    }
}
