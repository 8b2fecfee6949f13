// Stand-in for the face-verification SDK's VerifyCallback, the face service's listener of one verify upload (its native engine and
// service are not to be had here): it keeps what it was made with; nothing calls it back.
package faceverify;

import java.util.Map;

public class VerifyCallback {
    public final Object content;
    public final long startTime;
    public final Map<String, Object> params;

    public VerifyCallback(Object content, long startTime, Map<String, Object> params) {
        this.content = content;
        this.startTime = startTime;
        this.params = params;
    }
}
