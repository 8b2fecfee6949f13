package unnamed;

import com.autonavi.minimap.ajx3.core.JsFunctionCallback;

/**
 * Holds a {@link JsFunctionCallback} so it can be passed where a {@link JsReplyChannel} is expected.
 */
public final class JsCallbackWrapper implements JsReplyChannel {

    public final JsFunctionCallback callback;

    /**
     * The callback is stored as given. Null is not rejected here.
     */
    public JsCallbackWrapper(final JsFunctionCallback callback) {
        this.callback = callback;
    }

}
