/*
 * Holds one jam fade area as a flat int array of coordinates, read in longitude, latitude pairs.
 */
package com.autonavi.jni.ae.route.model;

import com.autonavi.jni.ae.nativeregister.RouteRegister;

public class TDRJamFadeArea {
    public int[]  coorlist;   //坐标点，[lon1, lat1, lon2, lat2, ...]

    static {
        try {
            Class.forName(RouteRegister.class.getName());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
