/*
 * Delivers search results carried in a Message to listener callbacks on the main thread.
 * getInstance creates one Handler bound to the main Looper. Senders put a holder carrying the
 * listener and result in obj, choose the result kind with what and the route with arg1, and pass
 * the error code either in arg2 for geocoding or as errorCode in the data Bundle for POI searches.
 * handleMessage runs the geocode callbacks for arg1 2, then hands arg1 2 and 6 messages to
 * dispatchPoiMessage; any Throwable from a listener is logged through SearchErrorLog instead of
 * being thrown.
 */
package com.amap.api.services.a;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

public final class SearchResultHandler extends Handler {
    public static SearchResultHandler instance;

    /**
     * Each holder pairs a listener with the result handed to it. A message's obj must be the
     * holder matching its what value; otherwise the cast throws, and inside handleMessage that
     * Throwable is caught and logged.
     */
    public static final class PoiResultHolder {
        public PoiSearch.OnPoiSearchListener listener;
        public PoiResult result;
    }

    public static final class PoiItemHolder {
        public PoiSearch.OnPoiSearchListener listener;
        public PoiItem result;
    }

    public static final class GeocodeResultHolder {
        public GeocodeSearch.OnGeocodeSearchListener listener;
        public GeocodeResult result;
    }

    public static final class RegeocodeResultHolder {
        public GeocodeSearch.OnGeocodeSearchListener listener;
        public RegeocodeResult result;
    }

    public SearchResultHandler() {
    }

    public static void dispatchPoiMessage(Message message) {
        Bundle bundle;
        switch (message.what) {
            case 600:
                PoiResultHolder poiResultHolder = (PoiResultHolder) message.obj;
                // Nothing is delivered if the holder, its listener or the data Bundle is missing.
                // Otherwise errorCode from the Bundle, 0 if absent, goes to the listener with the
                // result.
                if (poiResultHolder == null || poiResultHolder.listener == null || (bundle = message.getData()) == null) {
                    return;
                }
                int rCode = bundle.getInt("errorCode");
                PoiSearch.OnPoiSearchListener listener = poiResultHolder.listener;
                listener.onPoiSearched(poiResultHolder.result, rCode);
                return;
            case 602:
                PoiItemHolder poiItemHolder = (PoiItemHolder) message.obj;
                if (poiItemHolder == null) {
                    return;
                }
                PoiSearch.OnPoiSearchListener listener2 = poiItemHolder.listener;
                Bundle data = message.getData();
                if (data != null) {
                    listener2.onPoiItemSearched(poiItemHolder.result, data.getInt("errorCode"));
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        try {
            // Geocode results arrive with arg1 2; POI results are dispatched for arg1 2 and 6.
            switch (message.arg1) {
                // Example: arg1 2 with what 600 matches no geocode case, breaks out, and then
                // reaches dispatchPoiMessage, which calls onPoiSearched.
                case 2:
                    switch (message.what) {
                        case 200:
                            GeocodeResultHolder geocodeResultHolder = (GeocodeResultHolder) message.obj;
                            if (geocodeResultHolder != null && geocodeResultHolder.listener != null) {
                                geocodeResultHolder.listener.onGeocodeSearched(geocodeResultHolder.result, message.arg2);
                                break;
                            }
                            break;
                        case 201:
                            RegeocodeResultHolder regeocodeResultHolder = (RegeocodeResultHolder) message.obj;
                            if (regeocodeResultHolder != null && regeocodeResultHolder.listener != null) {
                                regeocodeResultHolder.listener.onRegeocodeSearched(regeocodeResultHolder.result, message.arg2);
                                break;
                            }
                            break;
                    }
                    break;
                case 6:
                    break;
                default:
                    return;
            }
            dispatchPoiMessage(message);
        } catch (Throwable th) {
            com.amap.api.services.a.SearchErrorLog.log(th, "MessageHandler", "handleMessage");
        }
    }

    /**
     * Creation happens under the class lock, so concurrent first calls share one instance.
     */
    public static synchronized SearchResultHandler getInstance() {
        SearchResultHandler searchResultHandler;
        synchronized (SearchResultHandler.class) {
            if (instance == null) {
                // On the main thread the no-argument constructor binds to the current Looper,
                // which is the main one. Elsewhere the main Looper is passed explicitly, so either
                // way the shared handler runs callbacks on the main thread.
                if (Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper()) {
                    instance = new SearchResultHandler();
                } else {
                    instance = new SearchResultHandler(Looper.getMainLooper());
                }
            }
            searchResultHandler = instance;
        }
        return searchResultHandler;
    }

    public SearchResultHandler(Looper looper) {
        super(looper);
    }
}
