/*
 * Process-wide singleton that links the network layer to listeners and to native code. Route
 * responses pass through onResponseEx, which hands any route extension to the registered calculate
 * listener. The host listener supplies the LBS host on demand. The static setters forward app key,
 * network environment, passenger id and custom XML to native code. setCustomXMLContent first pulls
 * the scene value out of the XML for the log core.
 */
package com.cynetia.navisdk.jni;

import android.text.TextUtils;
import android.util.Xml;

import com.amap.api.services.support.RouteBinResponse;
import com.amap.network.api.http.response.Response;
import com.cynetia.navisdk.slog.SLogCore;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CynetiaNetworkHelper {

    /**
     * Null until set, and while it is null, route extensions are dropped.
     */
    private ICalculateListener mCalculateListener;

    private IHostListener mHostListener;

    /**
     * The holder class is initialized on the first getInstance call, and the JVM guarantees the
     * instance is created exactly once, even across threads.
     */
    public static class SingletonHolder {
        private static final CynetiaNetworkHelper INSTANCE = new CynetiaNetworkHelper();

        private SingletonHolder() {
        }
    }

    public static CynetiaNetworkHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private CynetiaNetworkHelper() {

    }

    public interface IHostListener {
        String getHost();
    }

    public void setHostListener(IHostListener listener) {
        mHostListener = listener;
    }

    public String getLbsHost() {
        // Returns an empty string, not null, when no host listener is registered.
        return mHostListener != null ? mHostListener.getHost() : "";
    }

    /**
     * Plain field with no synchronization; it is null until setCpProductId is called.
     */
    private String cpProductId;

    public String getCpProductId() {
        return cpProductId;
    }

    public void setCpProductId(String cpProductId) {
        this.cpProductId = cpProductId;
    }

    /**
     * Only responses of type RouteBinResponse carry a route extension; for any other type routeExt stays empty
     * and the listener is not notified.
     */
    public void onResponseEx(Response response) {
        if (response == null) {
            return;
        }

        String routeExt = "";
        if (response instanceof RouteBinResponse) {
            RouteBinResponse routeBinResponse = (RouteBinResponse) response;
            routeExt = routeBinResponse.routeExt;
        }

        // isEmpty also covers a null routeExt field, so the listener never gets null or an empty
        // string.
        if (!TextUtils.isEmpty(routeExt)) {
            if (mCalculateListener != null) {
                mCalculateListener.onCalculateRouteExt(routeExt);
            }
        }
    }

    /**
     * Returns the text of the last scene element found, or null if there is none. With namespace
     * processing off, names are matched exactly as written. xmlContent must be non-null, because
     * getBytes would throw an uncaught NullPointerException.
     */
    private static String getSceneValue(String xmlContent) {
        String scene = null;
        ByteArrayInputStream inputStream = null;
        try {
            XmlPullParser pullParser = Xml.newPullParser();
            pullParser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            inputStream = new ByteArrayInputStream(xmlContent.getBytes("UTF-8"));
            pullParser.setInput(inputStream, null);
            int eventType = pullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // getName is null for non-tag events, which is why the comparison calls equals on
                // the constant.
                String name = pullParser.getName();
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if ("scene".equals(name)) {
                            // nextText leaves the parser on the matching end tag, and the
                            // following next() moves on. For example,
                            // "<cfg><scene>nav</scene></cfg>" yields "nav".
                            scene = pullParser.nextText();
                        }
                        break;
                }
                eventType = pullParser.next();
            }
        } catch (XmlPullParserException e) {
        } catch (IOException e) {
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
        return scene;
    }

    public static void setCustomXMLContent(String customXMLContent) {
        // The scene is handed to logging before native code receives the raw XML. A null result is
        // passed on as it is.
        String sceneValue = getSceneValue(customXMLContent);
        SLogCore.getInstance().setScene(sceneValue);
        nativeSetCustomXMLContent(customXMLContent);
    }

    public static String getTsApiDomain() {
        return nativeGetTsApiDomain();
    }

    public static void setAppKey(String appKey) {
        nativeSetAppKey(appKey);
    }

    public static void setNetEnv(int netEnv){
        nativeSetNetEnv(netEnv);
    }

    private static native String nativeGetTsApiDomain();

    private static native void nativeSetCustomXMLContent(String customXMLContent);

    private static native void nativeSetAppKey(String appKey);

    private static native void nativeSetNetEnv(int netEnv);

    private static native void nativeSetPassengerAdiu(String memberAdiu);

    public static void setPassengerAdiu(String memberAdiu) {
        nativeSetPassengerAdiu(memberAdiu);
    }

    public interface ICalculateListener {
        void onCalculateRouteExt(String routeExt);
    }

    public void setCalculateListener(ICalculateListener listener) {
        mCalculateListener = listener;
    }

    public ICalculateListener getCalculateListener() {
        return mCalculateListener;
    }
}
