package unnamed;

/**
 * Marks a transparent page that covers the whole screen, status bar included (see
 * PageHost.getLaunchFlag).
 */
public interface FullScreenTransparentPage {
}
