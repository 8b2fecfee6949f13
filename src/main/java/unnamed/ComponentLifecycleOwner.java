package unnamed;

/**
 * Marks an object whose lifecycle states a LifecycleRegistry records.
 */
public interface ComponentLifecycleOwner {
}
