package com.autonavi.link.adapter.engine;

/**
 * Told of each message that arrives over the link, by kind (see DispatcherEngine's tags).
 */
public interface OnDispatcherEngineListener {
    void onDataRequest(byte[] data);

    void onDataRequestReponse(byte[] data);

    void onRequestScreenSize();

    void onScreenSizeReceive(int width, int height);

    void onIsTvDataOutput(boolean isOpen);

    void onReceiveCarTypeData(String jsonData, String carType, boolean isReset);

    void onSetGpsStatus(boolean enableGps, int timeInterval, boolean globleSatellite);

    void onRequsetCarTypeInfo(boolean isChange);

    void onSetTtsOutputStyle(int style, boolean vehicleCtrl);

    void onPhoneInfoReceive(int phoneOSType);
}
