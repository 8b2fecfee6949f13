/*
 * Generic async result: callback delivers a possibly null value, error a failure.
 */
package com.valdevia.global;

import androidx.annotation.Nullable;

public interface Callback<T> {

    void callback(@Nullable T value);

    /**
     * 回调异常
     */
    void error(@Nullable Throwable e, boolean errorOrBool);

    interface Cancellable {

        void cancel();
    }
}
