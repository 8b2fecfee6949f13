package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The address of a point as the search service answers it: the formatted address, city, area
 * codes, the POIs and areas nearby, and the answer's JSON as received.
 */
public class RegeocodeAddress {
    private final String formatAddress;
    private final String city;
    private final String cityCode;
    private final String adCode;
    private final String originalJson;
    private final List<PoiItem> pois = new ArrayList<>();
    private final List<AoiItem> aois = new ArrayList<>();

    public RegeocodeAddress(String formatAddress, String city, String cityCode, String adCode,
            String originalJson) {
        this.formatAddress = formatAddress;
        this.city = city;
        this.cityCode = cityCode;
        this.adCode = adCode;
        this.originalJson = originalJson;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public List<PoiItem> getPois() {
        return pois;
    }

    public List<AoiItem> getAois() {
        return aois;
    }
}
