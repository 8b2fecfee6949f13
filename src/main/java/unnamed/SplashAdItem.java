package unnamed;

/**
 * One page of the splash ad: its picture or video, the page colours, and the links opened when it
 * is tapped. Plain public fields, filled from the ad data.
 */
public class SplashAdItem {
    public String title;
    public String imageUrl;
    public String videoPath;
    public String backgroundColor;
    /** Opened when the picture or video is tapped. */
    public String openUrl;
    /** Opened from the page's link button. */
    public String linkUrl;
}
