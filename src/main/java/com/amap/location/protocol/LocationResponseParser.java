package com.amap.location.protocol;

import com.amap.api.services.support.c70;
import com.amap.api.services.support.m40;
import com.amap.location.protocol.request.ApsProtocolClientUtil;
import com.amap.location.protocol.request.RequestDispatcher;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.network.HttpResponse;
import com.amap.location.sdkh.base.tools.common.TextUtils;
import com.autonavi.a.a.a.codec.a;

import java.util.List;

/**
 * Decodes the response body in the constructor; location stays null on an empty body, a decode
 * exception, or a non-success code.
 */
public class LocationResponseParser {
    private AmapLocationNetwork location = null;

    public LocationResponseParser(HttpResponse response) {
        try {
            byte[] body = response.getResponseBodyBytesFromStream(response.stream, true);
            if (body != null && body.length > 0) {
                m40 rc = ApsProtocolClientUtil.getInstance().decodeApsResponseToBean(body);
                location = buildLocation(rc);
            } else {
                ALLog.w("locres", "response is null");
            }
        } catch (Exception e) {
            ALLog.e("locres", e);
        }
    }

    /**
     * A null rc passes the success check and then throws at rc.b; the constructor's catch turns
     * this into a null location.
     */
    private static AmapLocationNetwork buildLocation(m40 rc) {
        AmapLocationNetwork locationNetwork = null;
        if(rc != null && rc.a_4 != a.SUCCESS){
            return locationNetwork;
        }

        AmapLocationNetwork location = new AmapLocationNetwork();
        if (rc.b != null) {
            // Appending "" turns the field into a string, so retype is never null when rc.b is
            // present.
            location.setRetype(rc.b.b + "");
        }

        if(TextUtils.isEmpty(location.getRetype())){
            ALLog.w("locres", "get retype is null:" + TextUtils.getLocationLog(location));
        }

        if(rc.b != null) {
            location.setRdesc(rc.b.c + "");
        }

        c70 address = rc.d_3;
        if(address != null) {
            if (!TextUtils.isEmpty(address.b)) {
                location.setAdcode(address.b);
            }

            if (!TextUtils.isEmpty(address.e)) {
                location.setCitycode(address.e);
            }

            if (!TextUtils.isEmpty(address.a)) {
                location.setCountry(address.a);
            }

            if (!TextUtils.isEmpty(address.c)) {
                location.setProvince(address.c);
            }

            if (!TextUtils.isEmpty(address.d)) {
                location.setCity(address.d);
            }

            if (!TextUtils.isEmpty(address.f)) {
                location.setDistrict(address.f);
            }

            if(address.h != null && !TextUtils.isEmpty(address.h.a)){
                location.setRoad(address.h.a);
            }

            if (!TextUtils.isEmpty(address.k)) {
                location.setStreet(address.k);
            }

            if (!TextUtils.isEmpty(address.j)) {
                location.setNumber(address.j);
            }

            if (!TextUtils.isEmpty(address.l)) {
                location.setAoiname(address.l);
            }

            // Only the first POI is used as the POI name.
            if(address.i != null && address.i.size() > 0 && !TextUtils.isEmpty(rc.d_3.i.get(0).a)){
                location.setPoiname(rc.d_3.i.get(0).a);
            }

            if (!TextUtils.isEmpty(address.g)) {
                location.setDesc(address.g);
            }
        }

        // Only the first position entry is used; each field has its own fallback marker value and
        // sets the error flag if it fails.
        if(rc.f != null && rc.f.size() > 0) {
            try {
                location.setAccuracy(rc.f.get(0).c);
            } catch (Exception e) {
                location.setAccuracy((float) 3891);
                location.setError(true);
            }

            try {
                location.setLongitude(rc.f.get(0).b);
            } catch (Exception e) {
                location.setLongitude(-9999999);
                location.setError(true);
            }

            try {
                location.setLatitude(rc.f.get(0).a);
            } catch (Exception e) {
                location.setLatitude(-9999999);
                location.setError(true);
            }
        }

        if(!TextUtils.isEmpty(rc.g)){
            location.setPoiid(rc.g);
        }

        if(!TextUtils.isEmpty(rc.e_3)){
            try {
                // The floor is sent with an F, for example "3F" becomes 3; an unparsable value
                // leaves the floor unset.
                location.setFloor(Integer.parseInt(rc.e_3.replace("F", "")));
            } catch (Exception e) {
                ALLog.d(e);
            }
        }

        if (rc.i != null) {
            // Server state is stored in a static field for the dispatcher to use on later
            // requests, and is overwritten only when present.
            RequestDispatcher.lastServerData = rc.i;
        }

        if (!TextUtils.isEmpty(null)) {
            location.setMainCell(null);
        }

        if (rc.m != null) {
            location.putOptAttr("parkInfo", rc.m);
        }

        List<com.autonavi.a.a.a.f.a.c.a.h> semanticLocations = rc.l;
        if(semanticLocations != null){
            String semantics = LocationJson.toJsonArray(semanticLocations);
            if (!TextUtils.isEmpty(semantics)) {
                location.setSemantics(semantics);
            }
        }

        // rc.c true maps to coord "0" and false maps to "1".
        location.setCoord(rc.c?"0":"1");

        location.setServerError(0);

        location.setScenarioConfidence(rc.j);

        location.setResubtype(rc.k + "");

        String controltype = rc.h;
        if(controltype != null){
            location.setControlType(controltype);
        }

        // The timestamp is local device time at parse, not server time.
        location.setLocationUtcTime(AmapContext.getPlatformStatus().getCurrentTimeMillis());

        locationNetwork = location;
        return locationNetwork;
    }


    public AmapLocationNetwork getLocation() {
        return location;
    }
}
