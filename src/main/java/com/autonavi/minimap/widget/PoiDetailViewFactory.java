package com.autonavi.minimap.widget;

import com.autonavi.minimap.search.IPoiDetailView;

/**
 * Makes the detail views of searched POIs.
 */
public final class PoiDetailViewFactory {
    private PoiDetailViewFactory() {
    }

    public static IPoiDetailView createPoiDetailView() {
        return new IPoiDetailView() {
        };
    }
}
