package unnamed;

/**
 * Filter action
 */
public abstract class ActionFilter {
    /**
     * whether accept the intent
     * @param uri intent
     * @return true if accept
     */
    public abstract boolean accept(IntentUri uri);
}
