package com.autonavi.minimap.ajx3.bean;

/**
 * Times, in ms since start, of the stages a page passed before it was released.
 */
public class TimeLineData {
    public String jsPath;
    public long startTime;
    public long runJsTime;
    public long firstRenderTime;
    public long fullEventTime;
    public long releaseTime;
}
