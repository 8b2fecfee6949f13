/*
 * A rectangle on the screen together with the full screen size. ofScreen fills in only the screen
 * size, clamped to be non-negative; ofMapPoint starts from that and adds a box of the given width
 * and height placed where a geo point falls on the map.
 */
package com.amap.api.services.support;

import android.graphics.PointF;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.map.fragmentcontainer.page.utils.AMapPageUtil;
import com.autonavi.map.mapinterface.IMapView;

import unnamed.ScreenSizeUtil;

public final class ScreenRect
{
  public int x;
  public int y;
  public int width;
  public int height;
  public int screenWidth;
  public int screenHeight;
  public boolean hasPosition;
  public boolean fullScreen;

  public static ScreenRect ofScreen()
  {
    Rect localRect = ScreenSizeUtil.getScreenSize(AMapPageUtil.getAppContext());
    int m = localRect.width();
    int i = localRect.height();
    ScreenRect localScreenRect = new ScreenRect();

    localScreenRect.screenWidth = Math.max(0, m);

    localScreenRect.screenHeight = Math.max(0, i);

    return localScreenRect;
  }

  public static ScreenRect ofMapPoint(@NonNull IMapView paramIMapView, @NonNull GeoPoint paramGeoPoint, int paramInt1, int paramInt2) {
    // getP20ToScreenPoint turns the point's x and y into screen pixels; only y is used below.
    PointF localPointF = paramIMapView.getP20ToScreenPoint(paramGeoPoint.x, paramGeoPoint.y);

    // centred horizontally, vertically centred on the point
    int i = (ScreenSizeUtil.getScreenSize(paramIMapView.getContext()).width() - paramInt1) / 2;

    // Example: with point y 500 and height 200, y is 500 minus 100, so 400; the halving is integer
    // division.
    int j = (int)(localPointF.y - paramInt2 / 2);

    ScreenRect localScreenRect = ofScreen();
    localScreenRect.hasPosition = true;

    // Clamping stores negative values as zero, e.g. a width of 1200 on a 1080 screen gives an x of
    // -60, kept as 0.
    localScreenRect.x = Math.max(0, i);

    localScreenRect.y = Math.max(0, j);

    localScreenRect.width = Math.max(0, paramInt1);

    localScreenRect.height = Math.max(0, paramInt2);

    Math.max(0, paramGeoPoint.x);

    Math.max(0, paramGeoPoint.y);

    return localScreenRect;
  }
}
