package unnamed;

/**
 * Registry mapping string names to classes.
 */
public interface ClassRegistry2 {

    void registerClass(String name, Class<?> clazz);

    /**
     * Looks up a class previously registered under the name.
     */
    Class<?> findClass(String name);
}
