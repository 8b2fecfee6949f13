package unnamed;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads generic type arguments through a class hierarchy: what a supertype's type parameters are
 * bound to as seen from a given type (e.g. the element type of an ArrayList&lt;String&gt;
 * subclass as a Collection).
 */
public final class TypeUtils {

    private TypeUtils() {
    }

    /**
     * The index-th type argument of the supertype target as seen from type; null when target is
     * not a supertype of it. A parameter left unbound comes back as its type variable.
     */
    public static Type getTypeArgument(Type type, Class<?> target, int index) {
        Map<TypeVariable<?>, Type> bindings = new HashMap<>();
        if (!bindUpTo(type, target, bindings)) {
            return null;
        }
        TypeVariable<?>[] parameters = target.getTypeParameters();
        if (index < 0 || index >= parameters.length) {
            return null;
        }
        return substitute(parameters[index], bindings);
    }

    /**
     * The type, written in the declaring class (e.g. a field type with its type variables), as
     * seen from context, a subtype of the declaring class.
     */
    public static Type resolveType(Type context, Class<?> declaringClass, Type type) {
        Map<TypeVariable<?>, Type> bindings = new HashMap<>();
        bindUpTo(context, declaringClass, bindings);
        return substitute(type, bindings);
    }

    /** Records the type variables bound on the way from type up to target; false if target is not reached. */
    private static boolean bindUpTo(Type type, Class<?> target, Map<TypeVariable<?>, Type> bindings) {
        Class<?> raw = rawClass(type);
        if (raw == null || !target.isAssignableFrom(raw)) {
            return false;
        }
        bind(type, bindings);
        while (raw != target) {
            Type next = null;
            for (Type candidate : supertypes(raw)) {
                Class<?> candidateRaw = rawClass(candidate);
                if (candidateRaw != null && target.isAssignableFrom(candidateRaw)) {
                    next = candidate;
                    break;
                }
            }
            if (next == null) {
                return false;
            }
            bind(next, bindings);
            raw = rawClass(next);
        }
        return true;
    }

    private static Type[] supertypes(Class<?> type) {
        Type[] interfaces = type.getGenericInterfaces();
        Type superclass = type.getGenericSuperclass();
        if (superclass == null) {
            return interfaces;
        }
        Type[] all = new Type[interfaces.length + 1];
        all[0] = superclass;
        System.arraycopy(interfaces, 0, all, 1, interfaces.length);
        return all;
    }

    private static void bind(Type type, Map<TypeVariable<?>, Type> bindings) {
        if (!(type instanceof ParameterizedType)) {
            return;
        }
        ParameterizedType parameterized = (ParameterizedType) type;
        TypeVariable<?>[] parameters = rawClass(parameterized).getTypeParameters();
        Type[] arguments = parameterized.getActualTypeArguments();
        for (int i = 0; i < parameters.length && i < arguments.length; i++) {
            bindings.put(parameters[i], substitute(arguments[i], bindings));
        }
    }

    private static Type substitute(Type type, Map<TypeVariable<?>, Type> bindings) {
        if (type instanceof TypeVariable) {
            Type bound = bindings.get(type);
            return bound != null ? bound : type;
        }
        return type;
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        if (type instanceof GenericArrayType) {
            Class<?> component = rawClass(((GenericArrayType) type).getGenericComponentType());
            return component == null ? null : java.lang.reflect.Array.newInstance(component, 0).getClass();
        }
        return null;
    }
}
