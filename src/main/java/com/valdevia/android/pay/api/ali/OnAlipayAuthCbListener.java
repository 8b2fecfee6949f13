/*
 * Generic callback interface that hands a single authorization value of type T to its implementer.
 */
package com.valdevia.android.pay.api.ali;

public interface OnAlipayAuthCbListener<T> {
    void authCallBack(T t);
}
