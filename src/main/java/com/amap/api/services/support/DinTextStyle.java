/*
 * Time-bounded style record that its constructor tags "DIN", carrying font size, offsets, text and
 * duration.
 */
package com.amap.api.services.support;

public final class DinTextStyle extends LocationSource {
    public DinTextStyle(long startTime, long endTime) {
        super(startTime, endTime, "DIN");
    }

    public int fontSize;
    public double offsetX, offsetY;
    public String text;
    public long duration;
}
