package com.valdevia.android.deviceid.api;

/**
 * getDiuOrADiu returns one of the two identifiers, so callers cannot tell which one it is.
 */
public interface IDeviceIdService {

    /**
     * 获取Diu
     * @return
     */
    String getDiu();

    /**
     * 获取Adiu
     * @return
     */
    String getAdiu();

    /**
     * 获取adiu或diu
     * @return
     */
    String getDiuOrADiu();
}
