package com.amap.api.services.support;

/**
 * The scheme that opens a feed item's poi tip, as its share carries it; PoiTipUriBuilder builds
 * it.
 */
public final class FeedPoiTipScheme {
    private FeedPoiTipScheme() {
    }

    public static String build(ImmersiveModelInfo.b item) {
        ModelInfo.FeedItem feed = new ModelInfo.FeedItem();
        feed.poiId = item.j;
        feed.poiName = item.m;
        feed.lon = item.k;
        feed.lat = item.l;
        feed.modelId = item.i;
        return PoiTipUriBuilder.buildPoiTipUri(feed);
    }
}
