package unnamed;

/**
 * A linkable task can be attached under a parent cancelable task.
 */
public interface ParentLinkable extends CancelableTask {
    /**
     * @param parent the parent task
     */
    boolean setParent(CancelableTask parent);
}
