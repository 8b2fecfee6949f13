package unnamed;

import com.valdevia.router.interfaces.annotation.RouterProvider;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Gets a service instance from the class's own provider method: a static method without parameters
 * annotated {@link RouterProvider}. {@link DefaultInstanceCreator} falls back to the no-argument
 * constructor when no such method exists or it returns null.
 */
public final class InstanceRegistry {
    /** Placeholder stored for classes already searched without finding a provider method. */
    private static final Method NOT_FOUND;
    private static final Map<Class<?>, Method> sProviders = new HashMap<>();

    static {
        Method placeholder = null;
        try {
            placeholder = InstanceRegistry.class.getDeclaredMethod("noProvider");
        } catch (NoSuchMethodException ignored) {
        }
        NOT_FOUND = placeholder;
    }

    private InstanceRegistry() {
    }

    @SuppressWarnings("unused")
    private static void noProvider() {
    }

    /** The instance the provider method returns, or null when there is none or it fails. */
    public static Object getInstance(Class<?> cls) {
        if (cls == null) {
            return null;
        }
        Method provider = findProvider(cls);
        if (provider == null) {
            return null;
        }
        try {
            return provider.invoke(null);
        } catch (Exception e) {
            RouterLog.logFormat("[InstanceRegistry] provider of %s failed: %s", cls, e);
            return null;
        }
    }

    private static Method findProvider(Class<?> cls) {
        synchronized (sProviders) {
            Method cached = sProviders.get(cls);
            if (cached != null) {
                return cached == NOT_FOUND ? null : cached;
            }
            Method found = null;
            for (Method method : cls.getDeclaredMethods()) {
                if (Modifier.isStatic(method.getModifiers())
                        && method.getParameterTypes().length == 0
                        && method.isAnnotationPresent(RouterProvider.class)
                        && cls.isAssignableFrom(method.getReturnType())) {
                    method.setAccessible(true);
                    found = method;
                    break;
                }
            }
            sProviders.put(cls, found == null ? NOT_FOUND : found);
            return found;
        }
    }
}
