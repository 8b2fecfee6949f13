/*
 * Checks TLS sessions with OkHttp's standard hostname verifier against a fixed host name rather
 * than the one passed in.
 */
package unnamed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import okhttp3.internal.tls.OkHostnameVerifier;

public class HostVerifier implements HostnameVerifier {
    //★实际请求的域名
    public String hostName;

    /**
     * hostName is public and read on every verify call, so reassigning it affects later checks.
     */
    public HostVerifier(String hostName) {
        this.hostName = hostName;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        //★校验证书时不以传入的域名为对象，而是以构造时给定的域名为校验对象
        HostnameVerifier hv = OkHostnameVerifier.INSTANCE;
        if (hv.verify(hostName, session)) {
            return true;
        } else {
            return false;
        }
    }

}
