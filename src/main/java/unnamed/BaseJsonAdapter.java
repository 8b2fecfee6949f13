package unnamed;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 把解析好的 JSON 树（Map、List、String、Number、Boolean 或 null）转成给定类型的对象：
 * 基本类型与包装类、字符串、枚举、数组、List/Set、Map，以及按字段名填充的普通类。
 * 子元素经 deserialize 递归转换，子类覆写 deserialize 即可先处理每一层的原始值。
 */
public class BaseJsonAdapter {

    public Object deserialize(Object sourceElement, Type type) throws Exception {
        Class<?> raw = rawClass(type);
        if (sourceElement == null) {
            return raw.isPrimitive() ? Array.get(Array.newInstance(raw, 1), 0) : null;
        }
        if (raw == Object.class) {
            return sourceElement;
        }
        if (raw == String.class || raw == CharSequence.class) {
            return String.valueOf(sourceElement);
        }
        if (raw == boolean.class || raw == Boolean.class) {
            return sourceElement instanceof Boolean ? sourceElement : Boolean.valueOf(String.valueOf(sourceElement));
        }
        if (raw == char.class || raw == Character.class) {
            String text = String.valueOf(sourceElement);
            return text.isEmpty() ? '\0' : text.charAt(0);
        }
        if (raw.isPrimitive() || Number.class.isAssignableFrom(raw)) {
            return toNumber(sourceElement, raw);
        }
        if (raw.isEnum()) {
            return toEnum(raw, String.valueOf(sourceElement));
        }
        if (raw.isArray()) {
            List<?> list = (List<?>) sourceElement;
            Type componentType = type instanceof GenericArrayType
                    ? ((GenericArrayType) type).getGenericComponentType() : raw.getComponentType();
            Object array = Array.newInstance(rawClass(componentType), list.size());
            for (int i = 0; i < list.size(); i++) {
                Array.set(array, i, deserialize(list.get(i), componentType));
            }
            return array;
        }
        if (Collection.class.isAssignableFrom(raw)) {
            Type elementType = typeArgument(type, 0);
            Collection<Object> collection = raw.isInterface()
                    ? (Set.class.isAssignableFrom(raw) ? new HashSet<>() : new ArrayList<>())
                    : newInstance(raw);
            for (Object element : (Collection<?>) sourceElement) {
                collection.add(deserialize(element, elementType));
            }
            return collection;
        }
        if (Map.class.isAssignableFrom(raw)) {
            Type keyType = typeArgument(type, 0);
            Type valueType = typeArgument(type, 1);
            Map<Object, Object> map = raw.isInterface() ? new LinkedHashMap<>() : newInstance(raw);
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) sourceElement).entrySet()) {
                map.put(deserialize(entry.getKey(), keyType), deserialize(entry.getValue(), valueType));
            }
            return map;
        }
        if (raw.isInstance(sourceElement)) {
            return sourceElement;
        }
        // 普通类：按字段名从 Map 里取值，包括父类的字段；静态和 transient 字段不填
        Map<?, ?> values = (Map<?, ?>) sourceElement;
        Object target = newInstance(raw);
        for (Class<?> c = raw; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                        || !values.containsKey(field.getName())) {
                    continue;
                }
                field.setAccessible(true);
                field.set(target, deserialize(values.get(field.getName()), field.getGenericType()));
            }
        }
        return target;
    }

    private static Object toNumber(Object source, Class<?> raw) {
        Number number = source instanceof Number ? (Number) source
                : source instanceof Boolean ? (Integer) ((Boolean) source ? 1 : 0)
                : raw == long.class || raw == Long.class ? new BigDecimal(String.valueOf(source).trim())
                : Double.valueOf(String.valueOf(source));
        if (raw == int.class || raw == Integer.class) return number.intValue();
        if (raw == long.class || raw == Long.class) return number.longValue();
        if (raw == double.class || raw == Double.class) return number.doubleValue();
        if (raw == float.class || raw == Float.class) return number.floatValue();
        if (raw == short.class || raw == Short.class) return number.shortValue();
        if (raw == byte.class || raw == Byte.class) return number.byteValue();
        return number;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object toEnum(Class<?> raw, String name) {
        return Enum.valueOf((Class) raw, name);
    }

    @SuppressWarnings("unchecked")
    private static <T> T newInstance(Class<?> raw) throws Exception {
        Constructor<?> constructor = raw.getDeclaredConstructor();
        constructor.setAccessible(true);
        return (T) constructor.newInstance();
    }

    private static Type typeArgument(Type type, int index) {
        if (type instanceof ParameterizedType) {
            Type[] arguments = ((ParameterizedType) type).getActualTypeArguments();
            if (index < arguments.length) {
                return arguments[index];
            }
        }
        return Object.class;
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return rawClass(((ParameterizedType) type).getRawType());
        }
        if (type instanceof GenericArrayType) {
            return Array.newInstance(rawClass(((GenericArrayType) type).getGenericComponentType()), 0).getClass();
        }
        if (type instanceof WildcardType) {
            return rawClass(((WildcardType) type).getUpperBounds()[0]);
        }
        return Object.class;
    }
}
