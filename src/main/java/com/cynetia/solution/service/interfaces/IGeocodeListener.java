/*
 * Receives a search or geocoding result as one String.
 */
package com.cynetia.solution.service.interfaces;

public interface IGeocodeListener {
    void onResult(String result);
}
