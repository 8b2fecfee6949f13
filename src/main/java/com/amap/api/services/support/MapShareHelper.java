/*
 * Builds deep links and transfer payloads that send a destination to another map app. The three
 * FlowData builders and the two TransferOptions builders differ only in link kind and target.
 * buildTransferUri makes route or navigation links with a destination and optional waypoints,
 * buildPoiUri makes a POI detail link, and buildAmapRouteUri builds a separate route-plan link
 * from a name and coordinates. The payload builders return null when the POI is missing, while
 * buildTransferUri and buildPoiUri return an empty string instead.
 */
package com.amap.api.services.support;

import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;

import com.autonavi.common.model.POI;
import com.huawei.maps.car.tasktransferkit.model.FlowData;
import com.huawei.maps.car.tasktransferkit.model.SupportedAppInfo;
import com.huawei.maps.car.tasktransferkit.model.TransferOptions;

import java.util.List;

public final class MapShareHelper {
    /**
     * A null context or POI gives null. Uses transfer type 4 with a navigation link; the route and
     * POI builders use 2 and 1. The client name is left empty.
     */
    public static FlowData buildNavigationFlow(Application context, POI poi, List<POI>waypoints, int flowAction) {
        if (context == null || poi== null) {
            return null;
        }

        FlowData flowData = new FlowData();
        flowData.setUri(buildTransferUri(context,"navigation", poi, waypoints));
        flowData.setTransferType(4);
        flowData.setDestinationName(poi.getName());
        flowData.setFlowAction(flowAction);
        flowData.setClientName("");
        return flowData;
    }

    /**
     * Same as buildNavigationFlow, apart from the route link and transfer type 2.
     */
    public static FlowData buildRouteFlow(Application context, POI poi, List<POI>waypoints, int flowAction) {
        if (context == null || poi== null) {
            return null;
        }

        FlowData flowData = new FlowData();
        flowData.setUri(buildTransferUri(context,"route", poi, waypoints));
        flowData.setTransferType(2);
        flowData.setDestinationName(poi.getName());
        flowData.setFlowAction(flowAction);
        flowData.setClientName("");
        return flowData;
    }

    /**
     * Takes no waypoints; the link comes from buildPoiUri, and the transfer type is 1.
     */
    public static FlowData buildPoiFlow(Application context, POI poi, int flowAction) {
        if (context == null || poi== null) {
            return null;
        }

        FlowData flowData = new FlowData();
        flowData.setUri(buildPoiUri(context,poi));
        flowData.setTransferType(1);
        flowData.setDestinationName(poi.getName());
        flowData.setFlowAction(flowAction);
        flowData.setClientName("");
        return flowData;
    }

    /**
     * Produces the scheme, then the type as path, then type=drive, linkType=1 and
     * daddr=lat,lng(name) with the name URI-encoded, then the utm_source parameter. For example,
     * type "route" and a POI at 39.9, 116.4 named A gives
     * ...route?type=drive&linkType=1&daddr=39.9,116.4(A). A missing context, POI or point gives an
     * empty string.
     */
    public static String buildTransferUri(Application context, String type, POI poi, List<POI> waypoints) {
        if (context == null || poi == null || poi.getPoint() == null) {
            return "";
        }

        double lat = poi.getPoint().getLatitude();
        double lng = poi.getPoint().getLongitude();
        String name = poi.getName();

        StringBuilder paramBuilder = new StringBuilder("petalmaps://");
        paramBuilder.append(type);
        paramBuilder.append("?type=drive&linkType=1&daddr=");
        paramBuilder.append(lat);
        paramBuilder.append(",");
        paramBuilder.append(lng);
        paramBuilder.append("(");
        paramBuilder.append(Uri.encode(name));
        paramBuilder.append(")");
        paramBuilder.append("&utm_source=").append(Uri.encode(""));
        // Waypoints add two parallel semicolon-separated lists: coordinates, then encoded names. A
        // separator is written before every entry after the first, even when the entry is skipped
        // for a missing point, so positions stay aligned; [A, null, C] gives
        // waypoints=latA,lngA;;latC,lngC and waypoints_name=A;;C.
        if (waypoints != null && waypoints.size() > 0) {
            paramBuilder.append("&waypoints=");
            int size = waypoints.size();
            for (int i = 0; i < size; i++) {
                POI waypoint = waypoints.get(i);
                if (i != 0) {
                    paramBuilder.append(";");
                }
                if (waypoint == null || waypoint.getPoint() == null) {
                    continue;
                }
                paramBuilder.append(waypoint.getPoint().getLatitude());
                paramBuilder.append(",");
                paramBuilder.append(waypoint.getPoint().getLongitude());
            }
            paramBuilder.append("&waypoints_name=");
            for (int i = 0; i < size; i++) {
                POI waypoint = waypoints.get(i);
                if (i!= 0) {
                    paramBuilder.append(";");
                }
                if (waypoint ==null|| waypoint.getPoint() == null) {
                    continue;
                }
                paramBuilder.append(Uri.encode((waypoint.getName())));
            }
        }
        return paramBuilder.toString();
    }

    /**
     * Uses the same destination encoding as buildTransferUri, but under a fixed poidetail path
     * with a marker parameter and without route type or waypoints.
     */
    public static String buildPoiUri(Application context,  POI poi) {
        if (context == null || poi == null || poi.getPoint() == null) {
            return "";
        }

        double lat = poi.getPoint().getLatitude();
        double lng = poi.getPoint().getLongitude();
        String name = poi.getName();

        StringBuilder paramBuilder = new StringBuilder("petalmaps://poidetail");
        paramBuilder.append("?linkType=1&marker=");
        paramBuilder.append(lat);
        paramBuilder.append(",");
        paramBuilder.append(lng);
        paramBuilder.append("(");
        paramBuilder.append(Uri.encode(name));
        paramBuilder.append(")");
        paramBuilder.append("&utm_source=").append(Uri.encode(""));
        return paramBuilder.toString();
    }

    public static String buildAmapRouteUri(String destName, double destLng, double destLat) {
        // Longitude comes before latitude, and dname is added only for a non-empty name; no name,
        // lng 116.4 and lat 39.9 give
        // ...dlon=116.4&dlat=39.9&sourceApplication=com.example.carapp&clearStack=1.
        return "amapuri://route/plan?t=2&dev=0&m=0&dlon=" + destLng + "&dlat=" + destLat + (TextUtils.isEmpty(destName) ? "" : ("&dname=" + Uri.encode(destName))) + ("&sourceApplication=com.example.carapp&clearStack=1");
    }

    public static TransferOptions buildRouteOptions(Application context, POI poi, List<POI>waypoints, SupportedAppInfo targetAppInfo) {
        // Unlike the FlowData builders, this does not check context; a null context yields an
        // empty URI rather than a null result. The destination activity and package come from
        // targetAppInfo.
        if (poi == null || targetAppInfo == null) {
            return null;
        }

        TransferOptions transferOptions = new TransferOptions();
        transferOptions.setUri(buildTransferUri(context,"route", poi, waypoints));

        transferOptions.setDesActivityName(targetAppInfo.activityName);
        transferOptions.setDesPackageName(targetAppInfo.packageName);
        return transferOptions;
    }

    public static TransferOptions buildPoiOptions(Application context, POI poi, SupportedAppInfo targetAppInfo) {
        // Same as buildRouteOptions, but with the POI detail link.
        if (poi== null || targetAppInfo == null) {
            return null;
        }

        TransferOptions transferOptions = new TransferOptions();
        transferOptions.setUri(buildPoiUri(context,poi));

        transferOptions.setDesActivityName(targetAppInfo.activityName);
        transferOptions.setDesPackageName(targetAppInfo.packageName);
        return transferOptions;
    }
}
