package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Reads the type argument that a class gives to a generic interface or superclass, such as the
 * response type of an anonymous ResponseListener.
 */
public final class TypeResolver {
    private TypeResolver() {
    }

    /**
     * The index-th type argument that clazz, or a superclass of it, gives to target; null when it
     * gives none or gives a type variable.
     */
    public static Type resolveTypeArgument(Class<?> clazz, Class<?> target, int index) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            Type found = find(c.getGenericSuperclass(), target, index);
            if (found != null) {
                return found;
            }
            for (Type type : c.getGenericInterfaces()) {
                found = find(type, target, index);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Type find(Type type, Class<?> target, int index) {
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        ParameterizedType parameterized = (ParameterizedType) type;
        if (parameterized.getRawType() != target) {
            return null;
        }
        Type[] arguments = parameterized.getActualTypeArguments();
        if (index >= arguments.length) {
            return null;
        }
        Type argument = arguments[index];
        if (argument instanceof ParameterizedType) {
            return ((ParameterizedType) argument).getRawType();
        }
        return argument instanceof Class ? argument : null;
    }
}
