/*
 * Maps names to classes in a plain HashMap; registering a name again replaces its class, and
 * unknown names return null.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ClassRegistry implements IClassRegistry {

    public final Map<String, Class<?>> classMap = new HashMap<>();

    @Override
    public void registerClass(String name, Class<?> clazz) {
        classMap.put(name, clazz);
    }

    @Override
    public Class<?> findClass(String name) {
        return classMap.get(name);
    }
}
