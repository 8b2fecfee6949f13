package unnamed;

/**
 * One page of the splash ad: its picture or video, the page colour, and the links opened when it
 * is tapped. Plain public fields, filled from the ad data.
 */
public class SplashAdItem {
    /** The picture as the server gives it, and its md5: the name of its downloaded file. */
    public String backgroundImgUrl;
    public String backgroundImgMd5;
    /** Local path of the downloaded picture (or GIF) once the ad is checked. */
    public String imageUrl;
    /** Local path of the downloaded video once the ad is checked. */
    public String videoPath;
    public String backgroundColor;
    /** Opened when the picture or video is tapped. */
    public String openUrl;
    /** Opened from the page's link button. */
    public String linkUrl;
}
