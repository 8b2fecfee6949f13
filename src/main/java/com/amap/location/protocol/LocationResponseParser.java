/*
 * Decodes a location response body into an AmapLocationNetwork. The constructor reads the body
 * bytes, decodes them into a RenderCommand and hands that to buildLocation; an empty body, a
 * non-success error code or any exception leaves the location null. buildLocation copies address
 * fields, the first position, place and floor data, semantic locations and flags into the result,
 * and stores the server's extra data in the static RequestDispatcher.lastServerData.
 */
package com.amap.location.protocol;

import com.amap.api.services.support.GeoPosition;
import com.amap.api.services.support.Profile;
import com.amap.api.services.support.RenderCommand;
import com.amap.location.protocol.request.ApsProtocolClientUtil;
import com.amap.location.protocol.request.RequestDispatcher;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.network.HttpResponse;
import com.amap.location.sdkh.base.tools.common.TextUtils;
import com.autonavi.a.a.a.codec.ErrorCode2;
import com.autonavi.a.a.a.location.model.SemanticLocation;

import java.util.List;

public class LocationResponseParser {
    /**
     * Stays null unless decoding and building both succeed; getLocation returns it as is.
     */
    private AmapLocationNetwork location = null;

    public LocationResponseParser(HttpResponse response) {
        try {
            byte[] body = response.getResponseBodyBytesFromStream(response.stream, true);
            if (body != null && body.length > 0) {
                RenderCommand rc = ApsProtocolClientUtil.getInstance().decodeApsResponseToBean(body);
                location = buildLocation(rc);
            } else {
                ALLog.w("locres", "response is null");
            }
        } catch (Exception e) {
            ALLog.e("locres", e);
        }
    }

    /**
     * A null rc passes the success check and then throws at rc.header; the constructor's catch
     * turns this into a null location.
     */
    private static AmapLocationNetwork buildLocation(RenderCommand rc) {
        AmapLocationNetwork locationNetwork = null;
        // A non-success error code yields null.
        if(rc != null && rc.errorCode != ErrorCode2.SUCCESS){
            return locationNetwork;
        }

        AmapLocationNetwork location = new AmapLocationNetwork();
        if (rc.header != null) {
            // Appending "" turns the field into a string, so retype is never null when rc.header
            // is present.
            location.setRetype(rc.header.resultCode + "");
        }

        // Retype can be empty here only when rc.header was null.
        if(TextUtils.isEmpty(location.getRetype())){
            ALLog.w("locres", "get retype is null:" + TextUtils.getLocationLog(location));
        }

        if(rc.header != null) {
            // A null message becomes the text "null".
            location.setRdesc(rc.message + "");
        }

        Profile address = rc.profile;
        if(address != null) {
            // The codes come as numbers; 0 means the answer had none.
            if (address.level != 0) {
                // A level of 110101 becomes the adcode "110101".
                location.setAdcode(String.valueOf(address.level));
            }

            if (address.state != 0) {
                location.setCitycode(String.valueOf(address.state));
            }

            if (!TextUtils.isEmpty(address.name)) {
                location.setCountry(address.name);
            }

            if (!TextUtils.isEmpty(address.title)) {
                location.setProvince(address.title);
            }

            if (!TextUtils.isEmpty(address.subtitle)) {
                location.setCity(address.subtitle);
            }

            if (!TextUtils.isEmpty(address.description)) {
                location.setDistrict(address.description);
            }

            if(address.separatedValue != null && !TextUtils.isEmpty(address.separatedValue.value)){
                location.setRoad(address.separatedValue.value);
            }

            if (!TextUtils.isEmpty(address.source)) {
                location.setStreet(address.source);
            }

            if (!TextUtils.isEmpty(address.category)) {
                location.setNumber(address.category);
            }

            if (!TextUtils.isEmpty(address.id)) {
                location.setAoiname(address.id);
            }

            // Only the first label is used, and only when its text is non-empty.
            if(address.labels != null && address.labels.size() > 0 && !TextUtils.isEmpty(rc.profile.labels.get(0).text)){
                location.setPoiname(rc.profile.labels.get(0).text);
            }

            if (!TextUtils.isEmpty(address.note)) {
                location.setDesc(address.note);
            }
        }

        if(rc.positions != null && rc.positions.size() > 0) {
            GeoPosition position = rc.positions.get(0);
            // Each value falls back on its own: a failure stores a fixed placeholder and sets the
            // error flag, leaving the other coordinates untouched.
            try {
                location.setAccuracy(position.radius);
            } catch (Exception e) {
                location.setAccuracy((float) 3891);
                location.setError(true);
            }

            try {
                location.setLongitude(position.lon);
            } catch (Exception e) {
                location.setLongitude(-9999999);
                location.setError(true);
            }

            try {
                location.setLatitude(position.lat);
            } catch (Exception e) {
                location.setLatitude(-9999999);
                location.setError(true);
            }
        }

        if(!TextUtils.isEmpty(rc.primaryInfo)){
            location.setPoiid(rc.primaryInfo);
        }

        if(!TextUtils.isEmpty(rc.secondaryInfo)){
            try {
                // "12F" gives 12 and "-1F" gives -1; "B1" fails to parse, is logged, and leaves
                // the floor unset.
                location.setFloor(Integer.parseInt(rc.secondaryInfo.replace("F", "")));
            } catch (Exception e) {
                ALLog.d(e);
            }
        }

        if (rc.extraData != null) {
            // The static field is shared across parser instances and keeps its old value when a
            // response has no extra data.
            RequestDispatcher.lastServerData = rc.extraData;
        }

        if (!TextUtils.isEmpty(null)) {
            location.setMainCell(null);
        }

        if (rc.summaryContent != null) {
            location.putOptAttr("parkInfo", rc.summaryContent);
        }

        List<SemanticLocation> semanticLocations = rc.locations;
        if(semanticLocations != null){
            // An empty JSON result leaves semantics unset.
            String semantics = LocationJson.toJsonArray(semanticLocations);
            if (!TextUtils.isEmpty(semantics)) {
                location.setSemantics(semantics);
            }
        }

        // A set flag maps to coord "0" and none to "1".
        location.setCoord(rc.flag != 0?"0":"1");

        // A built location always carries server error 0; failures never reach here.
        location.setServerError(0);

        location.setScenarioConfidence(rc.code);

        // The sub-code is stored as text, so 0 becomes "0".
        location.setResubtype(rc.subCode + "");

        String controltype = rc.experiment;
        if(controltype != null){
            location.setControlType(controltype);
        }

        // The time comes from the platform clock at parse time, not from the response.
        location.setLocationUtcTime(AmapContext.getPlatformStatus().getCurrentTimeMillis());

        locationNetwork = location;
        return locationNetwork;
    }


    public AmapLocationNetwork getLocation() {
        return location;
    }
}
