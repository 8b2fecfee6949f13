/*
 * Builds the POST request for driving route planning and parses its binary reply. The constructor
 * fixes the cipher type at 1, takes the calculate id from SLogCore as the request id and logs the
 * request at once. getEntityBytes packs the wrapped HttpRequest's body, the cp product id and the
 * driver's current location into JSON, then encrypts it through NetUtil when the cipher is 1.
 * parseResponse reads the reply as a RouteBinResponse and logs success or failure with the same
 * route mode, retry count and id.
 */
package com.amap.api.services.support;

import android.app.Application;
import android.text.TextUtils;

import com.amap.location.type.location.Location;
import com.amap.location.type.location.LocationMatch;
import com.amap.network.api.http.body.RequestBinaryBody;
import com.amap.network.api.http.body.RequestBody;
import com.amap.network.api.http.request.HttpRequest;
import com.autonavi.ae.gmap.AMapController;
import com.cynetia.navisdk.assembly.LanguageManager;
import com.cynetia.navisdk.jni.CynetiaNetworkHelper;
import com.cynetia.navisdk.slog.SExceptionLog;
import com.cynetia.navisdk.slog.SLogCore;
import com.cynetia.navisdk.utils.AdCodeCache;
import com.cynetia.navisdk.utils.LocationUtils;
import com.cynetia.navisdk.utils.NetUtil;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class DrivingRouteRequest extends NaviBaseRequest
{
  /**
   * The attempt number given by the caller, written as ret into the request and response logs.
   */
  public final int retryCount;
  /**
   * Taken from SLogCore at construction; it is logged as rId and requestId and sent as sdkTrackId,
   * so the logs and the request can be matched.
   */
  public final int calculateId;
  public final HttpRequest request;

  public DrivingRouteRequest(Application application, HttpRequest request, int i)
  {
    super(application);
    this.isPost = true;
    this.request = request;

    // Cipher type 1 makes getEntityBytes encrypt the body, and it is sent in the query as cipher.
    this.cipherType = 1;
    this.calculateId = SLogCore.getInstance().getCalculateId();
    this.retryCount = i;

    // Logging comes last because logRequest reads calculateId and retryCount.
    logRequest();
  }

  public final void logRequest()
  {
    // The route mode comes from the RouteMode header and may be null, in which case JSONObject.put
    // leaves the key out.
    String routeMode = (String)request.getHeaders().get("RouteMode");
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("routeMode", routeMode).put("rId", calculateId).put("ret", retryCount);
    } catch (JSONException e) {
      // logged without the fields that failed
    }
    SLogCore.getInstance().calculateLog("routeDrivingRequest", jsonObject.toString());
  }

  @Override
  public final byte[] getEntityBytes() {
    synchronized (this) {
      String jsonData = getBodyJsonData();
      try {
        if (cipherType == 1) {
          // getBytes here uses the platform default charset, which is UTF-8 on Android.
          return NetUtil.encryptData(jsonData.getBytes());
        }
        return jsonData.getBytes(StandardCharsets.UTF_8);
      } catch (Throwable e) {
        SLogCore.getInstance().calculateLog("routeDrivingRequestError", "getEntityBytes|" + SExceptionLog.getExceptionMessage(e));
        return null;
      }
    }
  }

  @Override
  public final Object parseResponse(RawResponse rawResponse) {
    RouteResponse result = null;
    try {
      // Parsing happens in the constructor; a parse exception falls to the catch, which logs error
      // code -10001 and returns null.
      result = new RouteBinResponse(rawResponse);
      boolean isSuccess = result.isSuccess();
      int errorCode = result.errorCode;
      logResponse(result.errorMessage, rawResponse.csid, result.errorDetail, isSuccess, errorCode);
    } catch (Exception e) {
      logResponse(e.getMessage(), rawResponse.csid, null, false, -10001);
      result = null;
    }
    return result;
  }

  public final String getBodyJsonData() {
    String xmlData = null;
    RequestBody body = request.getBody();
    if (body != null) {
      byte[] result = null;
      if (body instanceof RequestBinaryBody)
        result = ((RequestBinaryBody)body).getData();
      if (result != null)
        xmlData = new String(result, StandardCharsets.UTF_8);
    }

    // xmlData serves only to log an empty body; the JSON below reads the body again.
    if (TextUtils.isEmpty(xmlData)) {
      SLogCore.getInstance().calculateLog("routeDrivingRequestError", "xmlData is null");
    }
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("cpProduct", CynetiaNetworkHelper.getInstance().getCpProductId());
      RequestBody requestBody = request.getBody();
      String bodyXml = null;
      if (requestBody != null) {
        byte[] data = null;
        if (requestBody instanceof RequestBinaryBody)
          data = ((RequestBinaryBody)requestBody).getData();
        bodyXml = new String(data, StandardCharsets.UTF_8);
      }
      jsonObject.put("xmlData", bodyXml);
      // The location may be null when none is known, and put then leaves the driverLocation key
      // out.
      jsonObject.put("driverLocation", getDriverLocationJson());
    } catch (Throwable e) {
      // After a failure the fields put so far are still returned.
      SLogCore.getInstance().calculateLog("routeDrivingRequestError", "getBodyJsonDataException|" + SExceptionLog.getExceptionMessage(e));
    }
    return jsonObject.toString();
  }

  public static JSONObject getDriverLocationJson() {
    JSONObject result = null;
    // The current location is tried first and the original location second; when neither exists
    // the method returns null.
    Location location = LocationUtils.getCurrentLocation(false);
    if (location == null)
      location = LocationUtils.getOriginalLocation();
    if (location == null)
      return null;
    // Sent as 1 when the location is a LocationMatch, otherwise 0.
    boolean isMatchNaviPath = location instanceof LocationMatch;
    result = new JSONObject();
    try {
      result.put("lon", location.getLongitude());
      result.put("lat", location.getLatitude());
      result.put("altitude", location.getAltitude());
      result.put("accuracy", location.getAccuracy());
      result.put("direction", location.getBearing());
      result.put("speed", location.getSpeed());
      // The timestamp is the time of building the request, not the time of the fix.
      result.put("timestamp", System.currentTimeMillis());
      result.put("isMatchNaviPath", isMatchNaviPath ? 1 : 0);
    } catch (Exception e) {
      SExceptionLog.e("CynetiaLbsRouteRequest", "getDriverLocationInfo", e);
    }
    return result;
  }

  @Override
  public final Map<String, String> getQueryStringMap() {
    // sdkTrackId ties the query to calculateId, and cipher must match how getEntityBytes encoded
    // the body.
    HashMap map = new HashMap();
    map.put("key", ApiKeyHolder.getKey(context));
    map.put("pushDataNaviVersion", "1.0");
    map.put("restuid", "");
    map.put("sdkVersion", AMapController.getMapEngineVersion());
    map.put("encoderVersion", "5.1");
    map.put("sdkTrackId", String.valueOf(this.calculateId));
    map.put("cipher", String.valueOf(cipherType));
    map.put("b64", "0");
    map.put("div", "ANDH152000");
    map.put("lanePathOpt", "1");
    map.put("app_lang", LanguageManager.getLanguageWithoutDefault());
    map.put("adcode", AdCodeCache.getAdCode());

    if (!TextUtils.isEmpty(CynetiaNetworkHelper.getInstance().getCpProductId())) {
      map.put("cpProduct", CynetiaNetworkHelper.getInstance().getCpProductId());
    }
    return map;
  }

  @Override
  public final Map<String, String> getRequestHead()
  {
    HashMap hashMap = new HashMap(8);
    hashMap.put("Content-Type", "application/json;charset=UTF-8");
    hashMap.put("Accept-Encoding", "gzip,deflate");
    hashMap.put("Accept", "*/*");
    hashMap.put("Accept-Language", "zh-CN,zh-Hans;q=0.9");
    hashMap.put("User-Agent", "AMAP_SDK_Android_SCTX_6.2.4");
    hashMap.put("X-INFO", SignUtil.getXInfo(context));
    // This formats to platform=Android&sdkversion=6.2.4&product=sctx; Locale.US keeps the output
    // independent of the device locale.
    hashMap.put("platinfo", String.format(Locale.US, "platform=Android&sdkversion=%s&product=%s", new Object[] { "6.2.4", "sctx" }));
    hashMap.put("logversion", "2.1");
    return hashMap;
  }

  @Override
  public final String getUri() {
    // The host is joined straight onto the path, so it must end in a slash.
    return CynetiaNetworkHelper.getInstance().getLbsHost() + "v1/tianji/plan/route/driving";
  }

  /**
   * str1 carries the response csid; the csid and errorDetail are left out of the log when they are
   * empty.
   */
  public final void logResponse(String errorMsg, String str1, String errorDetail, boolean isSuccess, int errorCode) {
    String routeMode = (String)request.getHeaders().get("RouteMode");
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("routeMode", routeMode).put("ret", retryCount).put("requestId", calculateId).put("errorCode", errorCode).put("errorMsg", errorMsg);
      if (!TextUtils.isEmpty(errorDetail)) {
        jsonObject.put("errorDetail", errorDetail);
      }
      if (!TextUtils.isEmpty(str1)) {
        jsonObject.put("csid", str1);
      }
    }
    catch (JSONException e) {
      // logged without the fields that failed
    }
    if (isSuccess)
      SLogCore.getInstance().calculateLog("routeDrivingResponse", jsonObject.toString());
    else
      SLogCore.getInstance().calculateLog("routeDrivingResponseFail", jsonObject.toString());
  }
}
