package unnamed;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * 单例对象池，按类缓存创建出的实例
 */
public class SingletonPool {

    /** 存放对象 */
    public static final Map<Class, Object> instances = new HashMap<>();

    /**
     * 获取指定类的缓存实例，若不存在则调用 factory 创建
     * @param clazz 类
     * @param objectFactory 创建实例用的工厂
     */
    @NonNull
    public static Object getOrCreate(@NonNull Class clazz, @NonNull ObjectFactory objectFactory) throws Exception {
        Object result;
        // The first lookup is also made under the lock, as the map is a plain HashMap. Creation is
        // checked again under the lock so that only one instance per class is built.
        Object instance;
        synchronized (instances) {
            instance = instances.get(clazz);
        }
        if (instance != null) {
            return instance;
        }

        synchronized (instances) {
            result = instances.get(clazz);
            if (result == null) {
                RouterLog.logFormat("[SingletonPool] >>> create instance: %s", clazz);
                result = objectFactory.create(clazz);
                // A null result is not cached, so the next call tries the factory again. It is
                // still returned, despite the @NonNull annotation.
                if (result != null) {
                    instances.put(clazz, result);
                }
            }
        }

        return result;
    }

    /**
     * A null clazz returns null, and a null factory means the default factory. The cast to T is
     * unchecked and can fail at the caller's assignment.
     */
    public static <I, T extends I> T getInstance(Class<I> clazz, ObjectFactory factory) throws Exception {
        if (clazz == null) {
            return null;
        }

        if (factory == null) {
            factory = DefaultInstanceCreator.INSTANCE;
        }

        //noinspection unchecked
        T result = (T) getOrCreate(clazz, factory);
        RouterLog.logFormat("[SingletonPool]   get instance of class = %s, result = %s", clazz, result);
        return result;
    }
}
