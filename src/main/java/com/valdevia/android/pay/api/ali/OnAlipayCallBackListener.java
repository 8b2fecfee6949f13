/*
 * Generic callback interface that hands a single value of type T to its implementer.
 */
package com.valdevia.android.pay.api.ali;

public interface OnAlipayCallBackListener<T> {
    void onCallBack(T t);
}
