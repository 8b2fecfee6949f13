/*
 * Holds settings for one video task: paths, title, quality, duration, bitrate, frame rate, size
 * and segments.
 */
package unnamed;

import java.util.List;

public class TaskInfo {
    public int quality;
    public String title;
    public String outputPath;
    public String sourcePath;
    public long durationMillis;
    public int bitrate;
    public int frameRate;
    public int videoWidth;
    public int videoHeight;

    public List<SplashAdItem> segments;
    public int segmentCount;


}
