/*
 * Network implementation whose synchronous request ignores url and body and returns null.
 */
package unnamed;

import com.autonavi.jni.alc.inter.IALCNetwork;

public class NullNetwork implements IALCNetwork {
    @Override
    public String requestSynchronous(String url, String body) {
        return null;
    }
}
