/*
 * Hands a request's result, cast to String, to the listener if one was given, then logs it either
 * way. The task passed to the constructor is not kept.
 */
package com.megvii.liveness;

public class ResponseHandler implements RequestClient.ResultCallback {
    public final ResultListener callback;

    public ResponseHandler(DynamicTaskRunnable dynamicTaskRunnable, ResultListener resultListener) {
        this.callback = resultListener;
    }

    @Override
    public void onResult(Object obj) {
        String str = (String) obj;
        ResultListener resultListener = this.callback;
        if (resultListener != null) {
            resultListener.onResult(str);
        }
        SilentDebugLog.logDebug("response:", str);
    }

}
