package com.amap.api.services.geocoder;

/**
 * The answer of an address-to-point search, handed to OnGeocodeSearchListener.
 */
public class GeocodeResult {
}
