// Stand-in for the content-security SDK's IWuKongBridge (its engine and service are not to be had here): the bridge the SDK sends its requests through, by kind.
package com.alibaba.security.ccrc.service;

public interface IWuKongBridge {
    /** The kinds of request the SDK makes of the app. */
    enum Type {
        LOG,
        CONFIG,
        RISK,
        HEART,
        RULE
    }

    void request(Type type, String data, OnWuKongBridgeListener listener);

    interface OnWuKongBridgeListener {
        void onResponse(boolean success, String data);
    }
}
