package com.amap.api.services.geocoder;

/**
 * The answer of a point-to-address search, handed to OnGeocodeSearchListener.
 */
public class RegeocodeResult {
}
