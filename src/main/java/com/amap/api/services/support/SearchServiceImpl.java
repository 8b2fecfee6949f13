/*
 * Runs reverse geocoding and POI searches and returns each result as a JSON string to an
 * IGeocodeListener. Each of the four search entry points hands the blocking SDK call to the shared
 * thread pool and returns void, so results arrive only through the listener. The private workers
 * build SDK queries, run them, cache any returned adcode in AdCodeCache, and format the results
 * with the static poiResultToJson, tipListToJson and regeoToJson helpers. The reGeoListener field
 * is shared state. When it is set, reverse-geocode results also go to it and to
 * LocationUtils.updateRegoInfo.
 */
package com.amap.api.services.support;

import android.text.TextUtils;

import com.amap.api.services.a.PoiSearchHolder;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.AoiItem;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.poisearch.Photo;
import com.amap.api.services.poisearch.PoiItemExtension;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.poisearch.SubPoiItem;
import com.amap.location.LocationUtils;
import com.cynetia.navisdk.slog.SExceptionLog;
import com.cynetia.navisdk.utils.AdCodeCache;
import com.cynetia.navisdk.utils.AdapterEnv;
import com.cynetia.navisdk.utils.ThreadPoolExecutorUtil;
import com.cynetia.solution.service.interfaces.IGeocodeListener;
import com.cynetia.solution.service.interfaces.ISearchService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SearchServiceImpl implements ISearchService {
    /**
     * Optional second receiver of reverse-geocode JSON, set through setReGeoListener. It is read
     * at call time by geoInfoByGps and regeoSearch, so changing it affects searches already
     * queued.
     */
    public IGeocodeListener reGeoListener;

    /**
     * Queues regeoSearch, which answers with the structured JSON built by regeoToJson.
     */
    @Override
    public final void regeo(final double latitude, final double longitude, final IGeocodeListener listener) {
        ThreadPoolExecutorUtil.getInstance().execute(new Runnable() {
            public void run() {
                SearchServiceImpl.this.regeoSearch(latitude,longitude,listener);
            }
        });

    }

    /**
     * Queues searchPoiAround. The params string must be the JSON object described there.
     */
    @Override
    public final void searchPOIAround(final String poiParams, final IGeocodeListener listener) {
        ThreadPoolExecutorUtil.getInstance().execute(new Runnable() {
            public void run() {
                SearchServiceImpl.this.searchPoiAround(poiParams,listener);
            }
        });
    }

    /**
     * Queues searchPoiByKeyword2, whose answer uses the tip_list format from tipListToJson.
     */
    @Override
    public final void searchPoiByKeyword(final String params, final IGeocodeListener listener) {
        ThreadPoolExecutorUtil.getInstance().execute(new Runnable() {
            public void run() {
                SearchServiceImpl.this.searchPoiByKeyword2(params,listener);
            }
        });
    }

    /**
     * Passing null turns off the extra delivery, because both reverse-geocode workers check the
     * field before using it.
     */
    @Override
    public final void setReGeoListener(IGeocodeListener listener) {
        this.reGeoListener = listener;
    }

    /**
     * Queues geoInfoByGps. Unlike regeo, the listener here gets the SDK's raw JSON, not
     * regeoToJson output.
     */
    @Override
    public final void getGeoInfoByGPS(final double userLatitude, final double userLongitude,
                                      final IGeocodeListener listener) {
        ThreadPoolExecutorUtil.getInstance().execute(new Runnable() {
            public void run() {
                SearchServiceImpl.this.geoInfoByGps(userLatitude,userLongitude,listener);
            }
        });
    }

    /**
     * Searches within 1000 m without extensions. It sends the caller the SDK's original JSON, and
     * sends reGeoListener the structured form. On a null address or any exception the caller gets
     * an empty string, and reGeoListener gets nothing.
     */
    private void geoInfoByGps(double userLatitude, double userLongitude, IGeocodeListener listener) {
        String geoInfo = "";
        String reGeoInfo = null;
        try {
            GeocodeSearch geocoderSearch = new GeocodeSearch(AdapterEnv.getApplication());
            LatLonPoint latLonPoint = new LatLonPoint(userLatitude, userLongitude);
            RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 1000f,
                    "autonavi");
            // getFromLocation is a synchronous network call, so this method must stay on the
            // executor thread.
            RegeocodeAddress regeocodeAddress = geocoderSearch.getFromLocation(regeocodeQuery);
            if (regeocodeAddress != null) {
                geoInfo = regeocodeAddress.getOriginalJson();
                // Every successful lookup refreshes the process-wide adcode, even when only the
                // raw JSON is wanted.
                AdCodeCache.setAdCode(regeocodeAddress.getAdCode());
            }
            if (reGeoListener != null) {
                // The structured JSON is built only when someone will receive it. Note that
                // regeoToJson takes longitude before latitude.
                reGeoInfo = regeoToJson(userLongitude, userLatitude, regeocodeAddress);
            }
        } catch (AMapException e) {
            //异常处理
            SExceptionLog.e("CynetiaSearchServiceImpl", "getGeoInfoByGPS", e, false);
            JSONObject regeoObject = new JSONObject();
            try {
                regeoObject.put("status", "-98");
                regeoObject.put("info", e.getErrorMessage());
                regeoObject.put("infocode", e.getErrorCode());
            } catch (JSONException jsonException) {
            }
        } catch (Exception e) {
            //异常处理
            SExceptionLog.e("CynetiaSearchServiceImpl", "getGeoInfoByGPS", e, false);
            JSONObject regeoObject = new JSONObject();
            try {
                regeoObject.put("status", "-99");
                regeoObject.put("info", e.getMessage());
                regeoObject.put("infocode", "-99");
            } catch (JSONException jsonException) {
            }
        }
        // The caller is notified before reGeoListener, and always with geoInfo, which is still ""
        // if the search failed.
        if (listener != null) {
            listener.onResult(geoInfo);
        }
        if (reGeoListener != null) {
            // After an exception reGeoInfo is still null, and a null address yields the code -1
            // JSON, which is non-empty and is still sent.
            if (!TextUtils.isEmpty(reGeoInfo)) {
                if (reGeoListener != null) {
                    reGeoListener.onResult(reGeoInfo);
                }
                LocationUtils.getInstance().updateRegoInfo(reGeoInfo);
            }
        }
    }

    /**
     * Uses a tighter 200 m radius than geoInfoByGps. Both listeners get the regeoToJson string,
     * including the {"code":-1} form when the address is null. Only the direct listener hears
     * about exceptions, as a fixed code -2 JSON.
     */
    private void regeoSearch(double lat, double lon, IGeocodeListener listener) {
        LatLonPoint latLonPoint = new LatLonPoint(lat, lon);
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 200f, "autonavi");
        // Extended results carry the POI and AOI lists that regeoToJson uses to choose a place
        // name and coordinates.
        regeocodeQuery.setExtensions("all");
        try {
            GeocodeSearch geocodeSearch = new GeocodeSearch(AdapterEnv.getApplication());
            RegeocodeAddress regeocodeAddress = geocodeSearch.getFromLocation(regeocodeQuery);
            if (regeocodeAddress != null) {
                AdCodeCache.setAdCode(regeocodeAddress.getAdCode());
            }
            new JSONObject();
            // Arguments are swapped to match regeoToJson's longitude-first signature.
            String jsonObject = regeoToJson(lon, lat, regeocodeAddress);
            if (listener != null) {
                listener.onResult(jsonObject);
            }
            // reGeoListener receives the same string as the direct listener, and the same string
            // is pushed into LocationUtils.
            if (reGeoListener != null) {
                if (reGeoListener != null) {
                    reGeoListener.onResult(jsonObject);
                }
                LocationUtils.getInstance().updateRegoInfo(jsonObject);
            }
        } catch (Exception e) {
            //异常处理
            SExceptionLog.e("CynetiaSearchServiceImpl", "regeo", e, false);
            if (listener != null) {
                // reGeoListener is not told about failures, so it keeps whatever it last received.
                listener.onResult("{\"code\":-2,\"message\":\"JSONException\"}");
            }
        }
    }

    /**
     * Expects a JSON object whose values are all strings, for example
     * {"keywords":"cafe","city":"","radius":"1000","lat":"39.9","lon":"116.4","retCount":"20"}.
     * That example gives one page of up to 20 results within 1000 of the point, formatted by
     * poiResultToJson.
     */
    private void searchPoiAround(String params, IGeocodeListener listener) {
        try {
            JSONObject jsonObject = new JSONObject(params);
            // optString yields "" for a missing key. A missing radius, lat, lon or retCount then
            // fails in the parse calls below, and the error is reported as code -1.
            String keywords = jsonObject.optString("keywords");
            String city = jsonObject.optString("city");
            String radius = jsonObject.optString("radius");
            String latStr = jsonObject.optString("lat");
            String lonStr = jsonObject.optString("lon");
            String retCountStr = jsonObject.optString("retCount");
            PoiSearchHolder.QueryConfig queryConfig =
                    new PoiSearchHolder.QueryConfig(keywords, city);
            // retCount becomes the page size, and only page 1 is fetched, so at most retCount POIs
            // are returned.
            int retCount = Integer.parseInt(retCountStr);
            queryConfig.query.setPageSize(retCount);
            queryConfig.query.setPageNum(1);
            queryConfig.query.setExtensions("all");
            System.currentTimeMillis();
            LatLonPoint latLonPoint =
                    new LatLonPoint(Double.parseDouble(latStr), Double.parseDouble(lonStr));
            PoiSearchHolder holder = new PoiSearchHolder(AdapterEnv.getApplication(), queryConfig);
            // The circular bound is centred on lat/lon with an integer radius. The boolean asks
            // the SDK to sort results by distance.
            PoiSearch.SearchBound searchBound =
                    new PoiSearch.SearchBound(latLonPoint, Integer.parseInt(radius), true);
            holder.poiSearch.setBound(searchBound);
            String resultStr = poiResultToJson(keywords, holder.poiSearch.searchPOI());
            // listener is dereferenced here and in the catch block without a null check, so
            // callers must supply one.
            listener.onResult(resultStr);
        } catch (Exception e) {
            //异常处理
            SExceptionLog.e("CynetiaSearchServiceImpl", "searchPOIAround", e, false);
            // Any failure, whether parsing, search or SDK error, becomes errorToJson(-1, message),
            // which has the same keys as a successful result.
            listener.onResult(errorToJson(-1, e.getMessage()));
        }
    }

    /**
     * Keyword search inside a city, for example {"cityCode":"010","keyWord":"park","retCount":5}.
     * Results are formatted as a tip list rather than with poiResultToJson.
     */
    private void searchPoiByKeyword2(String params, IGeocodeListener listener) {
        try {
            JSONObject jsonObject = new JSONObject(params);
            // getString throws when cityCode or keyWord is missing. That lands in the catch block,
            // which replies {"code":-2,"errMessage":...}.
            String cityCode = jsonObject.getString("cityCode");
            String keyWord = jsonObject.getString("keyWord");
            // Unlike searchPoiAround, retCount is an optional number that defaults to 10.
            int retCount = jsonObject.optInt("retCount", 10);
            PoiSearchHolder.QueryConfig queryConfig =
                    new PoiSearchHolder.QueryConfig(keyWord, cityCode);
            queryConfig.query.setExtensions("all");
            queryConfig.query.setPageSize(retCount);
            queryConfig.query.setPageNum(1);
            PoiSearchHolder poiSearchHolder =
                    new PoiSearchHolder(AdapterEnv.getApplication(), queryConfig);
            String result = tipListToJson(poiSearchHolder.poiSearch.searchPOI());
            listener.onResult(result);
        } catch (Exception e) {
            //异常处理
            SExceptionLog.e("CynetiaSearchServiceImpl", "searchPoiByKeyword", e, false);
            JSONObject resultJSONObject = new JSONObject();
            try {
                resultJSONObject.put("code", -2);
                resultJSONObject.put("errMessage", e.getMessage());
                // This error uses the key errMessage, matching tipListToJson's null case rather
                // than errorToJson's message key.
                listener.onResult(resultJSONObject.toString());
            } catch (JSONException jsonException) {
            }
        }

    }

    /**
     * Success output has the shape
     * {"code":1,"keywords":...,"message":"Successful","count":n,"data":[...]}, with one object per
     * POI in SDK order.
     */
    public static String poiResultToJson(String keyword, PoiResult poiResult) {
        String resultStr = "";
        try {
            if (poiResult == null) {
                // A null result is code -2. Errors raised while building the JSON are code -3, so
                // callers can tell the two apart.
                return errorToJson(-2, "result is null");
            }
            JSONObject resultJsonObject = new JSONObject();
            resultJsonObject.put("code", 1);
            resultJsonObject.put("keywords", keyword);
            resultJsonObject.put("message", "Successful");
            ArrayList<PoiItem> pois = poiResult.getPois();
            int count = pois.size();
            resultJsonObject.put("count", count);
            JSONArray dataJSONArray = new JSONArray();
            for (int i = 0; i < count; i++) {
                PoiItem poiItem = pois.get(i);
                JSONObject dataItem = new JSONObject();
                // x holds the longitude and y the latitude. The order of the put calls does not
                // affect the JSON keys.
                dataItem.put("x", poiItem.getLatLonPoint().getLongitude());
                dataItem.put("adcode", poiItem.getAdCode());
                dataItem.put("uid", poiItem.getPoiId());
                dataItem.put("y", poiItem.getLatLonPoint().getLatitude());
                dataItem.put("distance", poiItem.getDistance());
                dataItem.put("address", poiItem.getSnippet());
                dataItem.put("district", poiItem.getAdName());
                dataItem.put("city", poiItem.getCityName());
                dataItem.put("name", poiItem.getTitle());
                dataItem.put("type", poiItem.getTypeDes());
                JSONObject extensionInfoObject = new JSONObject();
                // The extension and the photo list are read without null checks. Any exception
                // while building an item replaces the whole output with the code -3 error, not a
                // partial list.
                PoiItemExtension poiItemExtension = poiItem.getPoiExtension();
                extensionInfoObject.put("openTime", poiItemExtension.getOpentime());
                extensionInfoObject.put("rating", poiItemExtension.getmRating());
                dataItem.put("extensionInfo", extensionInfoObject);
                JSONArray imageArray = new JSONArray();
                List<Photo> photos = poiItem.getPhotos();
                for (Photo photo : photos) {
                    JSONObject photoObject = new JSONObject();
                    photoObject.put("title", photo.getTitle());
                    photoObject.put("url", photo.getUrl());
                    imageArray.put(photoObject);
                }
                dataItem.put("images", imageArray);
                dataJSONArray.put(dataItem);
            }
            resultJsonObject.put("data", dataJSONArray);
            resultStr = resultJsonObject.toString();
        } catch (Exception e) {
            //异常处理
            SExceptionLog.e("CynetiaSearchServiceImpl", "searchPoiCallback", e, false);
            return errorToJson(-3, e.getMessage());
        }
        return resultStr;
    }

    /**
     * Builds a failure object with the same count and data keys as poiResultToJson's success
     * output, with count 0 and an empty data array, so parsers can read both. Returns "" only if
     * building the JSON throws.
     */
    public static String errorToJson(int code, String errorMessage) {
        JSONObject resultStr = new JSONObject();
        try {
            resultStr.put("code", code);
            resultStr.put("message", errorMessage);
            resultStr.put("count", 0);
            resultStr.put("data", new JSONArray());
        } catch (Exception e) {
            //异常处理
            SExceptionLog.e("CynetiaSearchServiceImpl", "searchPoiFailedCallback", e, false);
            return "";
        }
        return resultStr.toString();
    }

    /**
     * Output has the shape {"code":1,"total":n,"tip_list":[{"tip":{...}}, ...]}, with each POI
     * wrapped in its own one-key object. A null result gives {"code":-1,"errMessage":"poi search
     * error"}.
     */
    public static String tipListToJson(PoiResult poiResult) {
        String resultStr = "";
        try {
            JSONObject resultJsonObject = new JSONObject();
            if (poiResult == null) {
                resultJsonObject.put("code", -1);
                resultJsonObject.put("errMessage", "poi search error");
                return resultJsonObject.toString();
            }
            resultJsonObject.put("code", 1);
            List<PoiItem> poiItems = poiResult.getPois();
            int count = poiItems.size();
            resultJsonObject.put("total", count);
            JSONArray tipArrays = new JSONArray();
            for (int i = 0; i < count; i++) {
                PoiItem poiItem = poiItems.get(i);
                JSONObject tip = new JSONObject();
                LatLonPoint enterPoint = poiItem.getEnter();
                // Entrance coordinates are optional keys, written only when the SDK supplies an
                // entrance point.
                if (null != enterPoint) {
                    tip.put("x_entr", enterPoint.getLongitude());
                    tip.put("y_entr", enterPoint.getLatitude());
                }
                tip.put("address", poiItem.getSnippet());
                tip.put("adcode", poiItem.getAdCode());
                tip.put("district", poiItem.getAdName());
                tip.put("name", poiItem.getTitle());
                LatLonPoint xyPoint = poiItem.getLatLonPoint();
                // A missing main location is written as 0.0 rather than omitted, so x and y are
                // always present.
                tip.put("x", xyPoint != null ? xyPoint.getLongitude() : 0d);
                tip.put("y", xyPoint != null ? xyPoint.getLatitude() : 0d);
                tip.put("line_distance", poiItem.getDistance());
                tip.put("poiid", poiItem.getPoiId());
                List<SubPoiItem> subPoiItems = poiItem.getSubPois();
                // child_nodes appears only for POIs with at least one sub-POI. Each sub-POI has
                // its short name under name and its title under full_name.
                if (subPoiItems != null && !subPoiItems.isEmpty()) {
                    JSONArray subTipChild = new JSONArray();
                    for (int j = 0; j < subPoiItems.size(); j++) {
                        SubPoiItem subPoiItem = subPoiItems.get(j);
                        JSONObject subTip = new JSONObject();
                        subTip.put("line_distance", subPoiItem.getDistance());
                        LatLonPoint subPointXY = subPoiItem.getLatLonPoint();
                        subTip.put("x",
                                subPointXY != null ? subPointXY.getLongitude() : 0d);
                        subTip.put("y", subPointXY != null ? subPointXY.getLatitude() : 0d);
                        subTip.put("poiid", subPoiItem.getPoiId());
                        subTip.put("address", subPoiItem.getSnippet());
                        subTip.put("name", subPoiItem.getSubName());
                        subTip.put("full_name", subPoiItem.getTitle());
                        subTipChild.put(subTip);
                    }
                    tip.put("child_nodes", subTipChild);
                }
                JSONObject tipArray = new JSONObject();
                tipArray.put("tip", tip);
                tipArrays.put(tipArray);
            }
            resultJsonObject.put("tip_list", tipArrays);
            resultStr = resultJsonObject.toString();
        } catch (JSONException e) {
            //异常处理
            SExceptionLog.e("CynetiaSearchServiceImpl", "innerPoiCallback", e, false);
            // Only JSONException is caught here, and it yields "". Other runtime errors propagate
            // to the caller, where searchPoiByKeyword2 turns them into code -2.
            return "";
        }
        return resultStr;
    }

    /**
     * Success output has the shape {"code":1,"data":{"location":{...}}}. The place name and
     * coordinates come from the nearest POI, otherwise the first AOI, otherwise the formatted
     * address with the queried point.
     */
    public static String regeoToJson(double lon, double lat, RegeocodeAddress regeocodeAddress) {
        JSONObject dataJsonObject = new JSONObject();
        try {
            if (regeocodeAddress == null) {
                dataJsonObject.put("code", -1);
                dataJsonObject.put("message", "regeo fail");
                return dataJsonObject.toString();
            }
            dataJsonObject.put("code", 1);
            JSONObject resultJSONObject = new JSONObject();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("adcode", regeocodeAddress.getAdCode());
            jsonObject.put("cityCode", regeocodeAddress.getCityCode());
            jsonObject.put("cityName", regeocodeAddress.getCity());
            jsonObject.put("formatted_address", regeocodeAddress.getFormatAddress());
            // The POI list is copied before sorting, so the ordering of the address's own list is
            // left untouched.
            ArrayList<PoiItem> poiList = new ArrayList<>(regeocodeAddress.getPois());
            // Sorting ascending by distance puts the nearest POI first. For example, POIs at 120 m
            // and 35 m become [35, 120], and the 35 m POI supplies the name.
            Collections.sort(poiList, new DistanceComparator());
            List<AoiItem> aoiList = regeocodeAddress.getAois();
            if (!poiList.isEmpty()) {
                PoiItem poiItem = poiList.get(0);
                LatLonPoint latLonPoint = poiItem.getLatLonPoint();
                if (latLonPoint != null) {
                    jsonObject.put("lat", latLonPoint.getLatitude());
                    jsonObject.put("lon", latLonPoint.getLongitude());
                }
                jsonObject.put("poiid", poiItem.getPoiId());
                jsonObject.put("name", poiItem.getTitle());
            } else if (aoiList != null && !aoiList.isEmpty()) {
                AoiItem aoiItem = aoiList.get(0);
                LatLonPoint latLonPoint = aoiItem.getAoiCenterPoint();
                if (latLonPoint != null) {
                    jsonObject.put("lat", latLonPoint.getLatitude());
                    jsonObject.put("lon", latLonPoint.getLongitude());
                }
                jsonObject.put("name", aoiItem.getAoiName());
            } else {
                // With no POIs or AOIs, the formatted address doubles as the name.
                jsonObject.put("name", regeocodeAddress.getFormatAddress());
            }
            // optDouble returns -1 when no coordinate was written above. The queried point then
            // fills lat and lon, so both keys are always present.
            if (jsonObject.optDouble("lat", -1d) == -1d) {
                jsonObject.put("lat", lat);
            }
            if (jsonObject.optDouble("lon", -1d) == -1d) {
                jsonObject.put("lon", lon);
            }
            resultJSONObject.put("location", jsonObject);
            dataJsonObject.put("data", resultJSONObject);
        } catch (Exception e) {
            //异常处理
            SExceptionLog.e("CynetiaSearchServiceImpl", "regeoToJsonString", e, false);
        }
        return dataJsonObject.toString();
    }

    /**
     * Raw Comparator that casts both arguments to PoiItem and orders them by the SDK's integer
     * distance, nearest first.
     */
    public static final class DistanceComparator implements Comparator {
        @Override
        public final int compare(Object object1, Object object2) {
            // A negative result puts object1 first. For example, 35 - 120 = -85 keeps the 35 m POI
            // ahead.
            return ((PoiItem) object1).getDistance() - ((PoiItem) object2).getDistance();
        }
    }
}
