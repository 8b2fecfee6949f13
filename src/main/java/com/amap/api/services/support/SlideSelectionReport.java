package com.amap.api.services.support;

/**
 * The last slide selection that was reported: poi id, style id, style name and the time it was
 * sent.
 */
public final class SlideSelectionReport {
    public String poiId;
    public String styleId;
    public String styleName;
    public long time;
}
