/*
 * Builds an amapuri POI tip link from a feed item, or returns an empty string when the item's data
 * is incomplete.
 */
package com.amap.api.services.support;

import android.net.Uri;
import android.text.TextUtils;

public final class PoiTipUriBuilder {
    public static String buildPoiTipUri(ModelInfo.FeedItem feedItem) {
        double lat = feedItem.lat;
        double lon = feedItem.lon;
        long modelId = feedItem.modelId;
        String poiName = feedItem.poiName;
        String poiId = feedItem.poiId;
        // Coordinates must be strictly positive, so a zero, southern or western value yields the
        // empty string; modelId is checked but not put in the link.
        if (lat > 0.0d && lon > 0.0d && modelId > 0 && !TextUtils.isEmpty(poiName) && !TextUtils.isEmpty(poiId)) {
            // The name is appended URI-encoded.
            return StringBuilderUtil.appendTwo(new StringBuilder("amapuri://poi/tip?poiname=").append(Uri.encode(poiName)).append("&lat=").append(lat).append("&lon=").append(lon).append("&poiid="), poiId, "&immersiverender=1&immersivefrom=3&immersiveflyswitch=1");
        }
        return "";
    }
}
