package com.amap.location.api.listener;

public interface ISignalListener {
    /**
     * @param data  the signal readings as json text
     * @param first whether this is the answer to the request itself rather than a later change
     */
    void onChanged(String data, boolean first);
}
