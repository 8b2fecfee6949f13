package unnamed;

/**
 * Marks a page that has one instance on the stack: opening it again brings that one back (see PageHost.getLaunchFlag).
 */
public interface SingleInstancePage {
}
