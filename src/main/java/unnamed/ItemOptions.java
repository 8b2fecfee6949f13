package unnamed;

/**
 * Options of a page opened for a result: the request code and the page that waits for it.
 */
public final class ItemOptions {

    public final int resultCode;

    /**
     * The page that gets the result; without one the options are dropped.
     */
    public final WeakViewRef target;

    public ItemOptions(int resultCode, WeakViewRef target) {
        this.resultCode = resultCode;
        this.target = target;
    }
}
