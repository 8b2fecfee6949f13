package unnamed;

/**
 * Marks a page that is not opened again when it is already on top (see PageHost.getLaunchFlag).
 */
public interface SingleTopPage {
}
