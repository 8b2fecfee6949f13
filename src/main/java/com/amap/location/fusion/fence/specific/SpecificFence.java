/*
 * Describes one rectangular fence read from one line of the fence file. It holds a bounding box, a
 * poi id, a locator type that puts it into a slot, and the locators to run inside it. parse
 * decodes the line, reads the JSON fields and sorts the locator entries by descending priority.
 * Call updateDistance before sorting fences, because compareTo orders them by the stored distance,
 * nearest first.
 */
package com.amap.location.fusion.fence.specific;

import com.amap.location.support.fence.RectangleFence;
import com.amap.location.support.log.ALLog;
import com.amap.location.sdkh.base.tools.geo.GeoUtils;
import com.amap.location.sdkh.base.tools.security.SecurityUtils;
import com.amap.location.sdkh.base.tools.common.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SpecificFence extends RectangleFence implements Comparable {
    public String poiId;
    public int locatorType;
    public List<LocatorEntry> entries = new ArrayList<LocatorEntry>();
    /**
     * Set by updateDistance. It is zero until then, so a fence that was never updated sorts before
     * any fence with a positive distance.
     */
    private double distance;

    public SpecificFence(double littleLat, double littleLon, double bigLat, double bigLon) {
        super(littleLat, littleLon, bigLat, bigLon);
    }

    public static SpecificFence parse(String content) {
        content = SecurityUtils.decode(content);
        // Input that does not decode to text starting with a brace gives null. Any exception while
        // parsing below also ends in null.
        if (TextUtils.isEmpty(content) || !content.startsWith("{")) {
            return null;
        }
        try {
            JSONObject obj = new JSONObject(content);
            double minLat = obj.optDouble("minLat");
            double minLon = obj.optDouble("minLon");
            double maxLat = obj.optDouble("maxLat");
            double maxLon = obj.optDouble("maxLon");
            JSONArray policyArray = obj.optJSONArray("locator");
            // A fence with a missing or empty locator array is rejected.
            if (policyArray == null || policyArray.length() == 0) {
                ALLog.w("IndoorFence", "围栏locator字段为空:" + content);
                return null;
            }

            SpecificFence fence = new SpecificFence(minLat, minLon, maxLat, maxLon);
            fence.poiId = obj.optString("poi");
            // A missing locatorType defaults to 1. SpecificFenceManager uses this value as the
            // slot key.
            fence.locatorType = obj.optInt("locatorType", 1);
            for (int i = 0; i < policyArray.length(); i++) {
                JSONObject item = policyArray.optJSONObject(i);
                LocatorEntry entry = new LocatorEntry();
                entry.code = item.optString("code");
                entry.iod = item.optInt("iod");
                entry.scene = item.optString("scene");
                entry.priority = item.optInt("pri");
                fence.entries.add(entry);
            }

            //按优先级处理
            Collections.sort(fence.entries, new Comparator<LocatorEntry>() {
                @Override
                public int compare(LocatorEntry e1, LocatorEntry e2) {
                    // The arguments are swapped to sort in descending order: entry priorities 1,
                    // 3, 2 become 3, 2, 1.
                    int p1 = e2.priority;
                    int p2 = e1.priority;
                    return Integer.compare(p1, p2);
                }
            });
            return fence;

        } catch (Exception e) {
            ALLog.d(e);
        }

        return null;
    }

    @Override
    public int compareTo(Object o) {
        return compareByDistance((SpecificFence) o);
    }

    @Override
    public String toString() {
        return "SpecificFence{" +
                "amapID='" + poiId + '\'' +
                ", locators=" + entries +
                ", distance=" + distance +
                ", mLittleLat=" + mLittleLat +
                ", mBigLat=" + mBigLat +
                ", mLittleLng=" + mLittleLng +
                ", mBigLng=" + mBigLng +
                '}';
    }

    public void updateDistance(double currentLat, double currentLon) {
        // The distance is measured to the min-latitude, min-longitude corner of the rectangle, not
        // to its centre.
        distance = GeoUtils.distance(currentLat, currentLon, this.mLittleLat, this.mLittleLng);
    }

    public int compareByDistance(SpecificFence another) {
        double dis = distance;
        double disAnother = another.distance;
        return Double.compare(dis, disAnother);
    }

    public static class LocatorEntry {
        public String code;
        public int iod;
        public String scene;
        public int priority;

        @Override
        public String toString() {
            return "#" + code + "," + iod + "," + scene + "," + priority;
        }
    }
}
