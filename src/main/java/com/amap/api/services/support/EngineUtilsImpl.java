/*
 * Supplies the map engine's utility hooks. Encoding and signing delegate to serverkey and Sign,
 * coordinates are converted through GeoPoint, and the proxy lookups read the active network from
 * the application context rather than from the context argument. Action logging and the two
 * network-parameter hooks do nothing or return empty strings.
 */
package com.amap.api.services.support;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.autonavi.ae.gmap.glinterface.GLGeoPoint;
import com.autonavi.ae.gmap.glinterface.IEngineUtils;
import com.valdevia.global.AMapAppGlobal;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.minimap.net.Sign;
import com.autonavi.server.aos.serverkey;

import java.net.InetSocketAddress;
import java.net.Proxy;

import org.json.JSONObject;

public final class EngineUtilsImpl implements IEngineUtils {
    @Override // com.autonavi.ae.gmap.glinterface.IEngineUtils
    public final String amapEncode(String str) {
        return serverkey.amapEncode(str);
    }

    @Override // com.autonavi.ae.gmap.glinterface.IEngineUtils
    public final void actionLogV2(String str, String str2, JSONObject jSONObject) {
    }

    @Override // com.autonavi.ae.gmap.glinterface.IEngineUtils
    public final double[] getMapLonLat(GLGeoPoint gLGeoPoint) {
        GeoPoint glGeoPoint2GeoPoint = GeoPoint.glGeoPoint2GeoPoint(gLGeoPoint);
        double[] dArr = new double[2];
        if (glGeoPoint2GeoPoint != null) {
            dArr[0] = glGeoPoint2GeoPoint.getLongitude();
            dArr[1] = glGeoPoint2GeoPoint.getLatitude();
        }
        return dArr;
    }

    @Override // com.autonavi.ae.gmap.glinterface.IEngineUtils
    public final String getNetworkParam(String str) {
        return "";
    }

    @Override // com.autonavi.ae.gmap.glinterface.IEngineUtils
    public final String getNetworkParamForMap(String str) {
        return "";
    }

    @Override // com.autonavi.ae.gmap.glinterface.IEngineUtils
    public final String getSign(String str) {
        return Sign.getSign(str);
    }

    @Override // com.autonavi.ae.gmap.glinterface.IEngineUtils
    public final Proxy getMaaProxy(Context context) {
        NetworkInfo networkInfo;
        ConnectivityManager connectivityManager = (ConnectivityManager) AMapAppGlobal.getApplication().getSystemService("connectivity");
        try {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        } catch (Throwable unused) {
            networkInfo = null;
        }
        if (networkInfo != null) {
            networkInfo.getType();
        }
        return null;
    }

    @Override // com.autonavi.ae.gmap.glinterface.IEngineUtils
    public final Proxy getProxy(Context context) {
        NetworkInfo networkInfo;
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
        ConnectivityManager connectivityManager = (ConnectivityManager) AMapAppGlobal.getApplication().getSystemService("connectivity");
        try {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        } catch (Throwable unused) {
            networkInfo = null;
        }
        // Type 0 is ConnectivityManager.TYPE_MOBILE, so a proxy is built only on mobile data. It
        // also needs a non-empty system default host and a port above 0; for example, a host with
        // port 80 gives an HTTP proxy at that address. Wi-Fi, no network or a missing port yields
        // null.
        if (networkInfo != null && networkInfo.getType() == 0) {
            int defaultPort = android.net.Proxy.getDefaultPort();
            String defaultHost = android.net.Proxy.getDefaultHost();
            if (!TextUtils.isEmpty(defaultHost) && defaultPort > 0) {
                try {
                    return new Proxy(Proxy.Type.HTTP, new InetSocketAddress(defaultHost, defaultPort));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
