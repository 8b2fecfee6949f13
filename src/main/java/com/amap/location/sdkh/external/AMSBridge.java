package com.amap.location.sdkh.external;

/**
 * Hands the lane data of the native location engine to the AMS client the app has connected, and
 * asks that client to encode lane data. Without a client the data is dropped.
 */
public class AMSBridge {

    /**
     * Implemented by the holder of the AMS client.
     */
    public interface Callback {
        void onLndsInfoUpdate(int type, byte[] data);

        void onNotifyHDArea(boolean insideHDArea);

        byte[] laneLndsDataEncode(byte[] data);
    }

    private static final AMSBridge sInstance = new AMSBridge();

    private volatile Callback mCallback;

    public static AMSBridge getInstance() {
        return sInstance;
    }

    /**
     * Null detaches the current client.
     */
    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public void onLndsInfoUpdate(int type, byte[] data) {
        Callback callback = mCallback;
        if (callback != null) {
            callback.onLndsInfoUpdate(type, data);
        }
    }

    public void onNotifyHDArea(boolean insideHDArea) {
        Callback callback = mCallback;
        if (callback != null) {
            callback.onNotifyHDArea(insideHDArea);
        }
    }

    /**
     * @return the encoded data, or null when no client is attached
     */
    public byte[] laneLndsDataEncode(byte[] data) {
        Callback callback = mCallback;
        return callback == null ? null : callback.laneLndsDataEncode(data);
    }
}
