package com.amap.api.services.core;

import com.amap.api.services.poisearch.Photo;
import com.amap.api.services.poisearch.PoiItemExtension;
import com.amap.api.services.poisearch.SubPoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A POI as the search service answers it: id, title, address (snippet), position, entrance and
 * the area it lies in; distance is in metres from the search centre.
 */
public class PoiItem {
    private final String poiId;
    private final LatLonPoint latLonPoint;
    private final String title;
    private final String snippet;
    private LatLonPoint enter;
    private String adCode;
    private String adName;
    private String cityName;
    private String typeDes;
    private int distance = -1;
    private PoiItemExtension poiExtension;
    private List<Photo> photos = new ArrayList<>();
    private List<SubPoiItem> subPois = new ArrayList<>();

    public PoiItem(String poiId, LatLonPoint latLonPoint, String title, String snippet) {
        this.poiId = poiId;
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.snippet = snippet;
    }

    public String getPoiId() {
        return poiId;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public LatLonPoint getEnter() {
        return enter;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAdName() {
        return adName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getTypeDes() {
        return typeDes;
    }

    public int getDistance() {
        return distance;
    }

    public PoiItemExtension getPoiExtension() {
        return poiExtension;
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public List<SubPoiItem> getSubPois() {
        return subPois;
    }
}
