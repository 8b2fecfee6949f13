package unnamed;

/**
 * The view side of the share dialog (SharePanel): what its presenter is handed with each share.
 */
public interface ShareContract {
}
