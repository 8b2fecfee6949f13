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

/**
 * Delivers search results to listeners; instances are bound to the main looper.
 */
public final class SearchResultHandler extends Handler {
    public static SearchResultHandler a;

    public static final class c {
        public PoiSearch.OnPoiSearchListener b;
        public PoiResult a;
    }

    public static final class b {
        public PoiSearch.OnPoiSearchListener b;
        public PoiItem a;
    }

    public static final class a {
        public GeocodeSearch.OnGeocodeSearchListener b;
        public GeocodeResult a;
    }

    public static final class d {
        public GeocodeSearch.OnGeocodeSearchListener b;
        public RegeocodeResult a;
    }

    public SearchResultHandler() {
    }

    public static void a(Message message) {
        Bundle bundle;
        switch (message.what) {
            // POI search results need a listener and data bundle; the code comes from "errorCode".
            case 600:
                c poiResultHolder = (c) message.obj;
                if (poiResultHolder == null || poiResultHolder.b == null || (bundle = message.getData()) == null) {
                    return;
                }
                int rCode = bundle.getInt("errorCode");
                PoiSearch.OnPoiSearchListener listener = poiResultHolder.b;
                listener.onPoiSearched(poiResultHolder.a, rCode);
                return;
            case 602:
                b poiItemHolder = (b) message.obj;
                if (poiItemHolder == null) {
                    return;
                }
                PoiSearch.OnPoiSearchListener listener2 = poiItemHolder.b;
                Bundle data = message.getData();
                // No data bundle means the listener is not called.
                if (data != null) {
                    listener2.onPoiItemSearched(poiItemHolder.a, data.getInt("errorCode"));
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
                case 2:
                    switch (message.what) {
                        case 200:
                            a geocodeResultHolder = (a) message.obj;
                            if (geocodeResultHolder != null && geocodeResultHolder.b != null) {
                                geocodeResultHolder.b.onGeocodeSearched(geocodeResultHolder.a, message.arg2);
                                break;
                            }
                            break;
                        case 201:
                            d regeocodeResultHolder = (d) message.obj;
                            if (regeocodeResultHolder != null && regeocodeResultHolder.b != null) {
                                regeocodeResultHolder.b.onRegeocodeSearched(regeocodeResultHolder.a, message.arg2);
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
            // Runs for arg1 2 and 6, so POI messages may come with either.
            a(message);
        } catch (Throwable th) {
            com.amap.api.services.a.SearchErrorLog.log(th, "MessageHandler", "handleMessage");
        }
    }

    public static synchronized SearchResultHandler a() {
        SearchResultHandler searchResultHandler;
        synchronized (SearchResultHandler.class) {
            if (a == null) {
                // On the main thread the no-argument constructor binds the current looper; other
                // threads get the main looper, so callbacks always run on the main thread.
                if (Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper()) {
                    a = new SearchResultHandler();
                } else {
                    a = new SearchResultHandler(Looper.getMainLooper());
                }
            }
            searchResultHandler = a;
        }
        return searchResultHandler;
    }

    public SearchResultHandler(Looper looper) {
        super(looper);
    }
}
