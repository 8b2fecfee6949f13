package unnamed;

/**
 * One bundle of a rollback: the patch it is rolled back from (current) and the patch it goes back
 * to (target; null when it goes back to its base).
 */
public class RollbackItem {
    public String name;
    public BundleInfo current;
    public BundleInfo target;
}
