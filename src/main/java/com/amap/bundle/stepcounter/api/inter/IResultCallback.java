package com.amap.bundle.stepcounter.api.inter;

/**
 * Receives the result of a step counter call as JSON text with the keys below. Subclasses act on
 * it in onResult; the last result is kept. T names the kind of result (see api.result).
 */
public abstract class IResultCallback<T> {
    public static final String KEY_RESULT_CODE = "code";
    public static final String KEY_RESULT_MESSAGE = "message";
    public static final String KEY_RESULT_EXTRA_DATA = "data";

    private volatile String lastResult;

    public final void postResult(String result) {
        lastResult = result;
        onResult(result);
    }

    /** The result just posted; nothing to do unless overridden. */
    protected void onResult(String result) {
    }

    public String getLastResult() {
        return lastResult;
    }
}
