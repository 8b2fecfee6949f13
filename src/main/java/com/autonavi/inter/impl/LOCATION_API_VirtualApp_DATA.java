/*
 * List filled on construction with the single entry LocationVApp.class; instances are ordinary
 * mutable ArrayLists.
 */
package com.autonavi.inter.impl;

import com.amap.bundle.location.LocationVApp;

import java.util.ArrayList;

import proguard.annotation.KeepName;

@KeepName
public final class LOCATION_API_VirtualApp_DATA extends ArrayList<Class<?>> {

    public LOCATION_API_VirtualApp_DATA() {
        super();
        this.add(LocationVApp.class);

    }
}
