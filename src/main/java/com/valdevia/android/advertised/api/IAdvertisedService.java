/*
 * Reports whether a splash is shown, and accepts an IAdFinishListener through a setter.
 */
package com.valdevia.android.advertised.api;

public interface IAdvertisedService {
    boolean isShowSplash();

    void setAdFinishListener(IAdFinishListener listener);
}
