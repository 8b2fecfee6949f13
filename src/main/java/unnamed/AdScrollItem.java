package unnamed;

/**
 * One page of a splash ad: its background, link, and the local file its image or video was saved
 * to.
 */
public class AdScrollItem {
    public String title;
    public String backgroundColor;
    public String backgroundImgUrl;
    public String backgroundImgMd5;
    public String jumpLink;
    public String localImgPath;
    public String localVideoPath;
    public String localFilePath;
}
