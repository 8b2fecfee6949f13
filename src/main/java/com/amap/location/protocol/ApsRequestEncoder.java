/*
 * Builds the URL and the protobuf body of a location request. buildUrl picks a host from the main
 * cell's country, the test flag and the https flag, then appends the response type, the common
 * parameters and the request's trace id. buildBody fills a header and URL parameters for a
 * protobuf response, passes the request's fingerprint, body, history, session key and options to
 * RequestDispatcher.fillRequest, and returns the body bytes that ApsProtocolClientUtil encodes.
 */
package com.amap.location.protocol;

import com.amap.api.services.support.RequestParams;
import com.amap.location.protocol.config.ApsConfig;
import com.amap.location.protocol.request.ApsProtocolClientUtil;
import com.amap.location.protocol.request.RequestDispatcher;
import com.amap.location.sdkh.base.type.cell.AmapCell;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.network.HttpRequestHelper;
import com.amap.location.sdkh.base.tools.geo.GeoUtils;
import com.autonavi.a.a.a.codec.ProtocolVersion;
import com.autonavi.location.ResponseType;
import com.autonavi.request.ApiRequest;

public class ApsRequestEncoder extends ProtocolRequestBase {

    @Override
    public String buildUrl(ProtocolRequest request, boolean outside, boolean httpsMode) {
        String url;
        AmapCell cell = request.getFps().mainCell;
        // With no main cell the request is never treated as out of country.
        boolean isOutMCC = cell != null && GeoUtils.mccOutOfCN(cell.getMccInt());
        StringBuilder sb = new StringBuilder();
        // The overseas host takes priority over the test and https choices, except when the
        // product id is 6; the overseas and test URLs are used as stored, without a scheme prefix.
        if (isOutMCC && HeaderConfig.getProductId() != 6) {
            sb.append(ApsConfig.apsOverseaUrl + request.getVersion());
        } else if (outside) {
            sb.append(ApsConfig.apsTestUrl + request.getVersion());
        } else if (httpsMode) {
            sb.append("https://" + ApsConfig.apsUrl + request.getVersion());
        } else {
            sb.append("http://" + ApsConfig.apsUrl + request.getVersion());
        }

        sb.append("&rt=pb");
        sb.append(HttpRequestHelper.getCommonParams());
        // csid carries the same trace id that LocationResponseCallback later stores on the parsed
        // location.
        sb.append("&csid=").append(request.getTraceId());

        url = sb.toString();

        return url;
    }

    @Override
    public byte[] buildBody(ProtocolRequest request) throws Exception {
        // The "et" header is added to the request object itself, not to the encoded header built
        // below.
        request.addHeader("et", "111");
        boolean cacheOnly = request.isCacheOnly();
        boolean isKeepAlive = request.isCompressed();
        boolean isRequestWifi = request.isRetry();

        RequestParams requestParams = new RequestParams();
        // The version text, "5.5" unless set, is parsed once and set on both parameter objects,
        // since the second one replaces the first at the end of this block.
        ProtocolVersion version = ProtocolVersion.fromString(request.getVersion());
        requestParams.params.setVersion(version);

        //header配置
        ApiRequest.RequestHeader header = new ApiRequest.RequestHeader();
        header.responseGzipped = false;
        // accept-encoding is removed and "gzipped" is set to 1 before the Xxtea flags are cleared,
        // so those calls see the final header map.
        header.paramsMap.remove("accept-encoding");
        header.requestGzipped = true;
        header.paramsMap.put("gzipped", "1");
        header.disableRequestXxtea();
        header.disableResponseXxtea();
        requestParams.header = header;

        // 重构URL参数
        ApiRequest.RequestParams tempRequestParams = new ApiRequest.RequestParams();
        tempRequestParams.setVersion(version);
        ResponseType type = ResponseType.PB;
        tempRequestParams.responseType = type;
        if (type == null)
            tempRequestParams.paramsMap.remove("rt");
        else
            tempRequestParams.paramsMap.put("rt", type.toString());
        // The new parameter object replaces the one built by the RequestParams constructor, so
        // only the version and rt set here remain.
        requestParams.params = tempRequestParams;

        // Runs after the header and parameters are attached, so it fills the final objects; the
        // compressed and retry flags are passed as the keep-alive and wifi-request arguments.
        RequestDispatcher.fillRequest(requestParams, request.getFps(), request.getBody(), request.getHistoryLocations(),
                request.getSessionKey(), ApsConfig.bssidKey, HeaderConfig.getAdiu(), cacheOnly, isKeepAlive,
                isRequestWifi, request.getTimeout(), request.getRetryCount());

        // 取出http body参数内容
        return ApsProtocolClientUtil.getInstance().encodeApsRequestProtocol(requestParams).body;
    }
}
