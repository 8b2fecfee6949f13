/*
 * Single-method callback that IAdvertisedService takes through its setter.
 */
package com.valdevia.android.advertised.api;

public interface IAdFinishListener {
    void onFinish();
}
