package unnamed;

/**
 * The page callbacks' types (back press and dialog results) under the name that page presenters
 * use; it is PageCallbacks.
 */
public interface PagePresenter extends PageCallbacks {
}
