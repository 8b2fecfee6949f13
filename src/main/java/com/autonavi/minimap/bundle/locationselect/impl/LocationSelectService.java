package com.autonavi.minimap.bundle.locationselect.impl;

import com.autonavi.annotation.BundleInterface;

import unnamed.j5;

/**
 * The location-select bundle's service: the pages that pick a point, a POI's corrected place or
 * a stretch of road on the map (package page).
 */
@BundleInterface(j5.class)
public class LocationSelectService implements j5 {
}
