package unnamed;

/**
 * Marks a page that opens over the page below it, which stays visible (see PageHost.getLaunchFlag).
 */
public interface TransparentPage {
}
