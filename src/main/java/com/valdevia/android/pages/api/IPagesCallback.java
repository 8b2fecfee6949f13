/*
 * Callback receiving any number of untyped result values.
 */
package com.valdevia.android.pages.api;

/**
 * @description 传入返回参数的回调
 */
public interface IPagesCallback {
    void callback(Object... args);
}
