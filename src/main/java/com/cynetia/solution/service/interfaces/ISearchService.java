/*
 * Search and geocoding calls that take an IGeocodeListener for String results. It is not an
 * ISingletonService, so CynetiaServiceManager builds a new instance on each getService call.
 */
package com.cynetia.solution.service.interfaces;

public interface ISearchService {
    void searchPOIAround(String keyword,IGeocodeListener listener);

    void regeo(double latitude, double longitude, IGeocodeListener listener);

    void setReGeoListener(IGeocodeListener listener);

    void getGeoInfoByGPS(double latitude, double longitude, IGeocodeListener listener);

    void searchPoiByKeyword(String keyword, IGeocodeListener listener);
}
