/*
 * Map measurement and visibility helpers behind the IMapUtil bundle interface. Most distance
 * methods turn integer map coordinates into degrees with VirtualEarthProjection.pixelsToLatLong at
 * level 20. They then pass the DPoint y as latitude and x as longitude to
 * Location.distanceBetween, which yields metres. Other methods format a distance, build a bounding
 * rectangle and zoom for a list of points, or test whether a point with an overlay around it lies
 * inside the visible screen area. The class holds no state of its own; each call reads whatever
 * map view or page context it needs.
 */
package com.autonavi.map.util;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.location.Location;

import com.amap.api.services.support.StringBuilderFinish;
import com.autonavi.ae.gmap.glinterface.GLGeoPoint;
import com.valdevia.global.AMapAppGlobal;
import com.autonavi.annotation.BundleInterface;
import com.autonavi.common.IPageContext;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.map.core.IMapManager;
import com.autonavi.map.fragmentcontainer.page.DoNotUseTool;
import com.autonavi.map.fragmentcontainer.page.utils.AMapPageUtil;
import com.autonavi.map.mapinterface.IMapView;
import com.autonavi.minimap.map.DPoint;
import com.cynetia.solution.R;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;

import unnamed.ScreenSizeUtil;

@BundleInterface(IMapUtil.class)
public class MapUtil implements IMapUtil {
    /**
     * Treats (i, i2) and (i3, i4) as two level-20 points and returns the metres between them,
     * truncated toward zero by the int cast.
     */
    @Override
    public final int calcDistance(int i, int i2, int i3, int i4) {
        DPoint pixelsToLatLong = VirtualEarthProjection.pixelsToLatLong(i, i2, 20);
        DPoint pixelsToLatLong2 = VirtualEarthProjection.pixelsToLatLong(i3, i4, 20);
        float[] results = new float[1];
        Location.distanceBetween(pixelsToLatLong.y, pixelsToLatLong.x, pixelsToLatLong2.y, pixelsToLatLong2.x, results);
        return (int) results[0];
    }

    /**
     * Returns map units per metre at this point: it measures the metres covered by a step of 1000
     * units along x and divides 1000 by that, so if 1000 units span 250 m the result is 4.
     */
    @Override
    public final float calcPixelDistance(GeoPoint geoPoint) {
        GLGeoPoint offsetPoint = new GeoPoint();
        offsetPoint.x = geoPoint.x + 1000;
        offsetPoint.y = geoPoint.y;
        DPoint pixelsToLatLong = VirtualEarthProjection.pixelsToLatLong(geoPoint.x, geoPoint.y, 20);
        DPoint pixelsToLatLong2 = VirtualEarthProjection.pixelsToLatLong(offsetPoint.x, offsetPoint.y, 20);
        float[] results = new float[1];
        Location.distanceBetween(pixelsToLatLong.y, pixelsToLatLong.x, pixelsToLatLong2.y, pixelsToLatLong2.x, results);
        return 1000.0f / results[0];
    }

    /**
     * Converts i metres into map units with the same 1000-unit probe: if 1000 units span 250 m, i
     * = 50 gives 50 * 1000 / 250 = 200. The product i * 1000 is int arithmetic, so an i above
     * about 2,147,483 wraps before the division.
     */
    @Override
    public final int calcPixelDistance(GeoPoint geoPoint, int i) {
        GLGeoPoint offsetPoint = new GeoPoint();
        offsetPoint.x = geoPoint.x + 1000;
        offsetPoint.y = geoPoint.y;
        DPoint pixelsToLatLong = VirtualEarthProjection.pixelsToLatLong(geoPoint.x, geoPoint.y, 20);
        DPoint pixelsToLatLong2 = VirtualEarthProjection.pixelsToLatLong(offsetPoint.x, offsetPoint.y, 20);
        float[] results = new float[1];
        Location.distanceBetween(pixelsToLatLong.y, pixelsToLatLong.x, pixelsToLatLong2.y, pixelsToLatLong2.x, results);
        return (int) (i * 1000 / results[0]);
    }

    /**
     * Uses the points' own latitude and longitude rather than the level-20 projection, and clamps
     * the truncated metre count at zero.
     */
    @Override
    public final int calcDistance(GeoPoint geoPoint, GeoPoint geoPoint2) {
        float[] results = new float[1];
        Location.distanceBetween(geoPoint.getLatitude(), geoPoint.getLongitude(), geoPoint2.getLatitude(), geoPoint2.getLongitude(), results);
        return Math.max((int) results[0], 0);
    }

    /**
     * Returns the smallest metre distance from geoPoint to any entry; an empty array throws at
     * index 0, and a null entry fails inside calcDistance.
     */
    @Override
    public final int computeMinDistance(GeoPoint geoPoint, GeoPoint[] geoPoints) {
        int calcDistance = calcDistance(geoPoint, geoPoints[0]);
        for (int i = 1; i < geoPoints.length; i++) {
            int calcDistance2 = calcDistance(geoPoint, geoPoints[i]);
            if (calcDistance2 < calcDistance) {
                calcDistance = calcDistance2;
            }
        }
        return calcDistance;
    }

    /**
     * Delegates to getGLUnitWithWin for the engine of the main map view, passing i; -1 signals
     * that there is no view.
     */
    @Override
    public final float getDisP20OfPixel(IMapView iMapView, int i) {
        if (iMapView == null) {
            return -1.0f;
        }
        return iMapView.getGLUnitWithWin(iMapView.getMainMapView().getEngineID(), i);
    }

    /**
     * Divides i by the value for a single pixel, so if one pixel is 8 units, i = 400 gives 50. A
     * zero divisor gives float infinity, which the int cast turns into Integer.MAX_VALUE.
     */
    @Override
    public final int getDisPixelOfP20(IMapView iMapView, int i) {
        if (iMapView == null) {
            return -1;
        }
        return (int) (i / getDisP20OfPixel(iMapView, 1));
    }

    @Override
    public final float getDistance(double d, double d2, double d3, double d4) {
        float[] results = new float[1];
        Location.distanceBetween(d, d2, d3, d4, results);
        return results[0];
    }

    /**
     * Reads the level-20 x and y of both points, so their 3D fields are ignored here; a null point
     * yields -1.
     */
    @Override
    public final float getDistance(GeoPoint geoPoint, GeoPoint geoPoint2) {
        if (geoPoint == null || geoPoint2 == null) {
            return -1.0f;
        }
        DPoint pixelsToLatLong = VirtualEarthProjection.pixelsToLatLong(geoPoint.x, geoPoint.y, 20);
        DPoint pixelsToLatLong2 = VirtualEarthProjection.pixelsToLatLong(geoPoint2.x, geoPoint2.y, 20);
        return getDistance(pixelsToLatLong.y, pixelsToLatLong.x, pixelsToLatLong2.y, pixelsToLatLong2.x);
    }

    /**
     * Same as getDistance, but measures between the x3D and y3D fields.
     */
    @Override
    public final float getDistance3D(GeoPoint geoPoint, GeoPoint geoPoint2) {
        if (geoPoint == null || geoPoint2 == null) {
            return -1.0f;
        }
        DPoint pixelsToLatLong = VirtualEarthProjection.pixelsToLatLong(geoPoint.x3D, geoPoint.y3D, 20);
        DPoint pixelsToLatLong2 = VirtualEarthProjection.pixelsToLatLong(geoPoint2.x3D, geoPoint2.y3D, 20);
        return getDistance(pixelsToLatLong.y, pixelsToLatLong.x, pixelsToLatLong2.y, pixelsToLatLong2.x);
    }

    /**
     * Builds "x|y|x|y" from the rectangle's top-left and bottom-right corners after projection; a
     * null rect or a null projection result gives an empty string.
     */
    @Override
    public final String getGeoobj(Rect rect) {
        StringBuffer stringBuffer = new StringBuffer();
        if (rect != null) {
            DPoint pixelsToLatLong = VirtualEarthProjection.pixelsToLatLong(rect.left, rect.top, 20);
            DPoint pixelsToLatLong2 = VirtualEarthProjection.pixelsToLatLong(rect.right, rect.bottom, 20);
            if (!(pixelsToLatLong == null || pixelsToLatLong2 == null)) {
                stringBuffer.append(pixelsToLatLong.x);
                stringBuffer.append("|");
                stringBuffer.append(pixelsToLatLong.y);
                stringBuffer.append("|");
                stringBuffer.append(pixelsToLatLong2.x);
                stringBuffer.append("|");
                stringBuffer.append(pixelsToLatLong2.y);
            }
        }
        return stringBuffer.toString();
    }

    @Override
    public final String getLengDesc(int i) {
        AMapAppGlobal.getApplication().getResources();
        // Values under 1000, negatives included, come back as the plain number with no unit.
        if (i < 1000) {
            return "" + String.valueOf(i);
        }
        // kilometres, rounded to one decimal place
        float round = Math.round(i / 1000.0f * 10.0f) / 10.0f;
        String format;
        // A zero remainder of round * 10 mod 10 means there are no tenths, so the value goes out
        // through the int cast: 2000 gives round 2.0, and 20 % 10 == 0.
        if (10.0f * round % 10.0f == 0.0f) {
            format = StringBuilderFinish.finish(new StringBuilder(), (int) round, "");
        } else {
            try {
                // Mode 4 rounds half up to two places after the float is widened to double. For
                // 1234, round is 1.2, 12 % 10 is not zero, and the result prints as 1.2.
                round = new BigDecimal((double) round).setScale(2, 4).floatValue();
            } catch (Exception e) {
                e.printStackTrace();
            }
            format = "" + round;
        }
        return format;
    }

    /**
     * Ignores iPageContext and tests the point alone, with zero overlay width and height, against
     * the current page.
     */
    @Override
    public final boolean isInVision(GeoPoint geoPoint, int i, int i2, IPageContext iPageContext) {
        return isWholeOverlayInVision(geoPoint, i, i2, 0, 0);
    }

    @Override
    public final boolean isWholeOverlayInVision(GeoPoint geoPoint, int i, int i2, int i3, int i4) {
        // With no current page context, the point counts as not visible.
        IPageContext pageContext = AMapPageUtil.getPageContext();
        if (pageContext == null) {
            return false;
        }
        return isWholeOverlayInVision(pageContext, geoPoint, i, i2, i3, i4);
    }

    @Override
    public final float getMapVision(List<GeoPoint> list, IMapManager iMapManager, Rect rect, float f) {
        // A null or empty list returns f unchanged and leaves rect alone. Otherwise the list's
        // bounding box is written into rect, which must not be null, and the zoom that the map
        // view reports for that box is returned.
        if (list == null || list.size() == 0) {
            return f;
        }
        // Seeding min and max from the first point keeps the bounds inside the data; the loop
        // visits that point again with no effect.
        int maxX = list.get(0).x;
        int maxY = list.get(0).y;
        Iterator<GeoPoint> iterator = list.iterator();
        int minX = maxX;
        int minY = maxY;
        while (iterator.hasNext()) {
            GeoPoint point = iterator.next();
            minX = Math.min(minX, point.x);
            minY = Math.min(minY, point.y);
            maxX = Math.max(maxX, point.x);
            maxY = Math.max(maxY, point.y);
        }
        rect.left = minX;
        rect.top = minY;
        rect.right = maxX;
        rect.bottom = maxY;
        return iMapManager.getMapView().getMapZoom(minX, minY, maxX, maxY);
    }

    /**
     * i and i2 are the top and bottom margins, i3 is the overlay width centred on the point, and
     * i4 is its height above the point.
     */
    @Override
    public final boolean isWholeOverlayInVision(IPageContext iPageContext, GeoPoint geoPoint, int i, int i2, int i3, int i4) {
        if (iPageContext == null) {
            return false;
        }
        Context context = iPageContext.getContext();
        int width;
        int height;
        if (context != null) {
            // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE, in which the reported screen
            // size is swapped so that width and height follow the current layout; with no context
            // both fall back to 0.
            if (context.getResources().getConfiguration().orientation == 2) {
                width = ScreenSizeUtil.getScreenSize(context).height();
                height = ScreenSizeUtil.getScreenSize(context).width();
            } else {
                width = ScreenSizeUtil.getScreenSize(context).width();
                height = ScreenSizeUtil.getScreenSize(context).height();
            }
        } else {
            height = 0;
            width = 0;
        }
        Rect rect = new Rect();
        iPageContext.getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // Both vertical limits are shifted down by the top of the visible window frame.
        int i5 = i + rect.top;
        int i6 = rect.top + i2;
        Point point = new Point();
        IMapView mapView = DoNotUseTool.getMapManager().getMapView();
        // Without a map view the point stays at (0, 0) and is tested as such.
        if (mapView != null) {
            mapView.toPixels(geoPoint, point);
        }
        int padding = DoNotUseTool.getContext().getResources().getDimensionPixelOffset(R.dimen.search_result_vision_padding);
        // Example: width 1080, padding 30, i3 100 and x 500 give 450 > 30 and 550 < 1050, so the
        // horizontal tests pass. Vertically, y minus i4 must clear the top limit and y must stay
        // above height minus the bottom limit.
        return point.x - (i3 / 2) > padding && point.x + (i3 / 2) < width - padding && point.y - i4 > i5 && point.y < height - i6;
    }
}
