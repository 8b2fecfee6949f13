/*
 * Generic callback taking any number of untyped values; callers must agree on their order.
 */
package com.valdevia.android.tts.api.inter;

public interface TtsFunctionCallback {
    void callback(Object...data);
}
