/*
 * Declares a name-to-class registry: classes are stored under a string name and looked up by that
 * name.
 */
package unnamed;

public interface IClassRegistry {

    void registerClass(String name, Class<?> clazz);

    /** Same as registerClass. */
    default void register(String name, Class<?> clazz) {
        registerClass(name, clazz);
    }

    Class<?> findClass(String name);
}
