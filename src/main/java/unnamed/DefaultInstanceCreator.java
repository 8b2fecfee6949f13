/*
 * Creates objects of a requested class, using an instance from InstanceRegistry when it has one
 * and the no-argument constructor otherwise.
 */
package unnamed;

import androidx.annotation.NonNull;

public class DefaultInstanceCreator implements ObjectFactory {
    public static final DefaultInstanceCreator INSTANCE = new DefaultInstanceCreator();

    @NonNull
    @Override
    public <T> T create(@NonNull Class<T> cls) throws Exception {
        T instance = (T) InstanceRegistry.getInstance(cls);
        if (instance != null) {
            return instance;
        }
        return cls.newInstance();
    }
}
