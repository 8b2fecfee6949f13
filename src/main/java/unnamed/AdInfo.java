package unnamed;

import java.util.List;

/**
 * A splash ad as parsed from the ad service's JSON by AdDataCache; the field names are the ones
 * the ad code reads, the comments give the JSON keys they come from.
 */
public class AdInfo {
    /** "adType" */
    public int videoWidth;
    /** "channel" */
    public int videoHeight;
    /** "startTime", epoch milliseconds as text */
    public String sourcePath;
    /** "endTime", epoch milliseconds as text */
    public String outputPath;
    /** "operationId" */
    public long durationMillis;
    /** "channelId" */
    public String title;
    /** "sort" */
    public int frameRate;
    /** "limitedByPersonalization" */
    public int quality;
    /** "showTime" */
    public int segmentCount;
    /** "advertisingLabel" */
    public int bitrate;
    /** "scroll": the pages of the ad */
    public List<AdScrollItem> segments;
}
