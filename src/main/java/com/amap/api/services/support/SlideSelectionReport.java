package com.amap.api.services.support;

/**
 * The last slide selection that was reported: poi id, style id, style name and the time it was
 * sent.
 */
public final class SlideSelectionReport {
    public String a;
    public String b;
    public String c;
    public long d;
}
