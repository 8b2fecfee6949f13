/*
 * Builds map line overlays from point arrays: the base factory returns null, while the shared
 * NIGHT_OVERLAY returns one fixed-style line item.
 */
package com.amap.api.services.support;

import android.content.Context;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.minimap.base.overlay.LineOverlayItem;
import com.cynetia.solution.R;

import java.util.ArrayList;
import java.util.List;

public abstract class LineOverlayFactory {
    public static final NightLineOverlayFactory NIGHT_OVERLAY = new NightLineOverlayFactory();

    /**
     * Base version returns null, so callers using a plain subclass must handle null.
     */
    public List<LineOverlayItem> createOverlays(Context context, GeoPoint[] geoPointArr) {
        return null;
    }

    public static class NightLineOverlayFactory extends LineOverlayFactory {
        @Override
        public final List<LineOverlayItem> createOverlays(Context context, GeoPoint[] geoPointArr) {
            ArrayList arrayList = new ArrayList();
            // Width is 3 dp converted to pixels for the context's screen density.
            LineOverlayItem lineOverlayItem = new LineOverlayItem(3, geoPointArr, DensityUtil.dpToPx(context, 3.0f));
            lineOverlayItem.setFillLineColor(-4276546);
            lineOverlayItem.setFillLineId(R.drawable.map_alr_night);
            arrayList.add(lineOverlayItem);
            return arrayList;
        }
    }
}
