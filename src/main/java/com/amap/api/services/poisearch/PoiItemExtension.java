package com.amap.api.services.poisearch;

/**
 * The extra facts of a POI (extensions "all"): opening time and rating.
 */
public class PoiItemExtension {
    private final String opentime;
    private final String rating;

    public PoiItemExtension(String opentime, String rating) {
        this.opentime = opentime;
        this.rating = rating;
    }

    public String getOpentime() {
        return opentime;
    }

    public String getmRating() {
        return rating;
    }
}
