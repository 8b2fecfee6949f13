package com.amap.location.protocol;

import com.amap.location.support.log.ALLog;
import com.autonavi.a.a.a.location.model.SemanticLocation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Writes the semantic locations of a network location answer as the location's semantics: a JSON
 * array with one object per place, coordinates in degrees. Entries from the answer carry no
 * "source", which readers take as 0, the server.
 */
public final class LocationJson {

    private LocationJson() {
    }

    /**
     * Returns "" for a null or empty list, or when the JSON can't be written.
     */
    public static String toJsonArray(List<SemanticLocation> locations) {
        if (locations == null || locations.isEmpty()) {
            return "";
        }
        try {
            JSONArray array = new JSONArray();
            for (SemanticLocation location : locations) {
                JSONObject object = new JSONObject();
                object.put("lon", location.longitude / 1000000.0);
                object.put("lat", location.latitude / 1000000.0);
                object.put("address", location.address);
                object.put("status", location.status);
                object.put("accuracy", location.accuracy);
                object.put("extra", toJson(location.extra));
                object.put("waypoint", toJson(location.waypoint));
                object.put("destination", toJson(location.destination));
                object.put("origin", toJson(location.origin));
                array.put(object);
            }
            return array.toString();
        } catch (JSONException e) {
            ALLog.e("locres", e);
            return "";
        }
    }

    /**
     * A missing place gives null, which leaves its key out.
     */
    private static JSONObject toJson(SemanticLocation.Place place) throws JSONException {
        if (place == null) {
            return null;
        }
        JSONObject object = new JSONObject();
        object.put("name", place.name);
        object.put("id", place.id);
        object.put("lon", place.longitude / 1000000.0);
        object.put("lat", place.latitude / 1000000.0);
        object.put("address", place.address);
        object.put("priority", place.priority);
        if (place instanceof SemanticLocation.Extra) {
            object.put("count", ((SemanticLocation.Extra) place).count);
        }
        return object;
    }
}
