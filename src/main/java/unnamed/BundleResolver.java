package unnamed;

/**
 * Resolves the implementation class for a requested type.
 */
public interface BundleResolver extends BaseLoader{
    // This method is used to get a specific bundle of type T
    <T> Class<? extends T> getBundle(Class<T> aClass);

}
