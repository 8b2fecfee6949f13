package unnamed;

/**
 * Callback fired when a trigger condition occurs.
 */
public interface Trigger {
    /**
     * on trigger
     */
    void onTrigger();
}
