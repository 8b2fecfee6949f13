/*
 * Holds a longitude, a latitude and a radius, and renders them as a JSON member fragment.
 */
package com.amap.api.services.support;

public final class GeoPosition {
    public double lon;
    public double lat;
    public int radius;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("\"lon\":");
        sb.append(this.lon);
        sb.append(",\"lat\":");
        sb.append(this.lat);
        sb.append(",\"radius\":");
        sb.append(this.radius);
        String fields = sb.toString();
        // Produces text such as "pos":{"lon":116.4,"lat":39.9,"radius":30} with no outer braces,
        // so it has to sit inside a larger JSON object.
        StringBuilder result = new StringBuilder();
        result.append("\"pos\":{");
        result.append(fields);
        result.append("}");
        return result.toString();
    }
}
