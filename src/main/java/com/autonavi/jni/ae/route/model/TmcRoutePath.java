/*
 * Two int fields give a path's length and estimated time for traffic polling; loading the class
 * first initializes RouteRegister.
 */
package com.autonavi.jni.ae.route.model;

import com.autonavi.jni.ae.nativeregister.RouteRegister;

/**
 * 设置路况轮询路线的路径长度和估路时间
 */
public class TmcRoutePath {
    public int pathLength; //Description : 路径的距离，单位为“十万米”
    public int costTime;   //Description : 路径的估算时间，单位为“十万秒”

    static {
        try {
            Class.forName(RouteRegister.class.getName());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
