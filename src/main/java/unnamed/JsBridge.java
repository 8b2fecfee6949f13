/*
 * Declares the script bridge operations: a permission check, evaluating code, reading a value for
 * a page id, registering a callback, invoking a named method with a trace id, a readiness check
 * and release.
 */
package unnamed;

import android.content.Context;

import com.autonavi.minimap.ajx3.core.JsFunctionCallback;

public interface JsBridge extends BaseJsBridge {
    boolean checkPermission(Context context);

    void evaluate(String jsCode);

    String getValue(String key, int pageId);

    void registerCallback(JsFunctionCallback callback);

    void release();

    boolean isReady();
    String invokeMethod(String methodName, int traceId, boolean addCallback);
}
