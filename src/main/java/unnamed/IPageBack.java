package unnamed;

/**
 * The utils module's service that handles going back from a page.
 */
public interface IPageBack {
}
