/*
 * Plain string fields for user code, batch, device ID and the cache, navi and resource paths;
 * loading the class first initializes RouteRegister.
 */
package com.autonavi.jni.ae.route.model;

import com.autonavi.jni.ae.nativeregister.RouteRegister;

public class RouteConfig {

    public String userCode;
    public String userBatch;
    public String deviceID;
    public String cachePath;
    public String naviPath;
    public String resPath;

    static {
        try {
            Class.forName(RouteRegister.class.getName());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
