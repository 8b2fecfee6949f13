package unnamed;

/**
 * The page registry under the name that some callers use; it is ComponentRegistry.
 */
public final class PageRouterProvider extends ComponentRegistry {
    private PageRouterProvider() {
    }
}
