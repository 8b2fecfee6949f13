package unnamed;

/** Default screen width and height. */
public class ScreenSize {

    /**
     * Fallback size used until real metrics are known.
     */
    public static int sWidth = 480;
    public static int sHeight = 800;

    public ScreenSize() {

    }
}
