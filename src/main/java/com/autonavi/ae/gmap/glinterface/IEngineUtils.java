package com.autonavi.ae.gmap.glinterface;

import android.content.Context;

import org.json.JSONObject;

import java.net.Proxy;

/**
 * What the map engine asks the app for: network parameters and proxies, signing and encoding,
 * logs, and coordinates.
 */
public interface IEngineUtils {
    String amapEncode(String value);

    void actionLogV2(String page, String button, JSONObject param);

    double[] getMapLonLat(GLGeoPoint point);

    String getNetworkParam(String url);

    String getNetworkParamForMap(String url);

    String getSign(String value);

    Proxy getMaaProxy(Context context);

    Proxy getProxy(Context context);
}
