/*
 * Declares distance, pixel-scale and visibility queries on GeoPoints and map views, offered as a
 * singleton bundle service. Overloads accept either GeoPoint pairs or raw coordinate values.
 * getMapVision combines a list of points with a map manager, a Rect and a float, and the
 * isInVision and isWholeOverlayInVision variants take a page context or screen offsets.
 * Implementations are looked up through the service framework, not created directly.
 */
package com.autonavi.map.util;

import android.graphics.Rect;

import com.autonavi.common.IPageContext;
import com.autonavi.common.ISingletonService;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.map.core.IMapManager;
import com.autonavi.map.mapinterface.IMapView;
import com.autonavi.wing.IBundleService;

import java.util.List;

/**
 * normal map util
 */
public interface IMapUtil extends IBundleService, ISingletonService {
    float calcPixelDistance(GeoPoint geoPoint);

    int calcPixelDistance(GeoPoint geoPoint, int i);

    String getLengDesc(int i);

    float getDistance(GeoPoint geoPoint, GeoPoint geoPoint2);

    float getDistance3D(GeoPoint geoPoint, GeoPoint geoPoint2);

    int calcDistance(GeoPoint geoPoint, GeoPoint geoPoint2);

    int calcDistance(int i, int i2, int i3, int i4);

    float getDistance(double d, double d2, double d3, double d4);

    String getGeoobj(Rect rect);

    float getDisP20OfPixel(IMapView iMapView, int i);

    float getMapVision(List<GeoPoint> list, IMapManager iMapManager, Rect rect, float s);

    int getDisPixelOfP20(IMapView iMapView, int i);

    int computeMinDistance(GeoPoint geoPoint, GeoPoint[] geoPointArr);

    boolean isInVision(GeoPoint geoPoint, int i, int i2, IPageContext pageContext);

    boolean isWholeOverlayInVision(GeoPoint geoPoint, int i, int i2, int i3, int i4);

    boolean isWholeOverlayInVision(IPageContext pageContext, GeoPoint geoPoint, int i, int i2, int i3, int i4);
}
