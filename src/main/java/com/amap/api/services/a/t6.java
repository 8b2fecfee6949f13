/*
 * Plain holder with no methods: one int, six strings, a GeoPoint and a list of GeoPoints.
 */
package com.amap.api.services.a;

import com.autonavi.common.model.GeoPoint;

import java.util.ArrayList;

public final class t6 {
    public int a;
    public String b;
    public String c;
    public GeoPoint d;
    public String e;
    public String f;
    public String g;
    public String h;
    public ArrayList<GeoPoint> i;
}
