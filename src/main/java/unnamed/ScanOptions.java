/*
 * Mutable holder for scan-area geometry, padding, counts and display flags. toString prints every
 * field for logging.
 */
package unnamed;

public class ScanOptions {
    public int paddingRight;
    public int paddingBottom;
    public int paddingLeft;
    public int paddingTop;
    public int height;
    public int width;

    public int left;
    public int top;

    public int count;
    public int type;

    public String id;
    public boolean autoScan;
    /**
     * The mask is shown, clipping stays on and landscape is assumed unless a caller changes these.
     */
    public boolean hiddenMask = false;
    public boolean closeClip = false;
    public boolean isLandscape = true;

    public ScanOptions() {
        // id starts as an empty string rather than null.
        this.id = "";
    }

    @Override
    public String toString() {
        // The printed label is a fixed prefix, not taken from the class name.
        return "Ajx3OcrScanOptions{" +
                "id='" + id + '\'' +
                ", autoScan=" + autoScan +
                ", top=" + top +
                ", left=" + left +
                ", width=" + width +
                ", height=" + height +
                ", paddingTop=" + paddingTop +
                ", paddingLeft=" + paddingLeft +
                ", paddingBottom=" + paddingBottom +
                ", paddingRight=" + paddingRight +
                ", type=" + type +
                ", count=" + count +
                ", hiddenMask=" + hiddenMask +
                ", closeClip=" + closeClip +
                ", isLandscape=" + isLandscape +
                '}';
    }
}
