/*
 * Caches reflection data for each class and uses it to write properties and to work out property
 * types by name. cacheClassInfo fills four static maps for a class (getters, setters, property
 * types and fields) and stores its no-arg constructor. It caches the superclass first, so
 * inherited entries are copied in before the class's own. setProperty and getPropertyTypes call it
 * lazily the first time a class is looked up and afterwards only read the maps. Numbers are
 * coerced to a setter's or field's declared type through toWrapperClass and convertNumber, and
 * getRawClass reduces generic types to a plain class.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ReflectionCache {
    /**
     * Maps a class to an unmodifiable map from property name to its public getter; keys are filled
     * only by cacheClassInfo.
     */
    public static final HashMap getterMethods = new HashMap();
    /**
     * Maps a class to an unmodifiable map from property name to its public one-argument setter.
     */
    public static final HashMap setterMethods = new HashMap();
    /**
     * Maps a class to an unmodifiable map from property name to a two-element array of the
     * property's type and the class that declared it.
     */
    public static final HashMap propertyTypes = new HashMap();
    /**
     * Maps a class to an unmodifiable map from field name to every declared field of the class and
     * its superclasses, each made accessible.
     */
    public static final HashMap fields = new HashMap();
    /**
     * Holds a class's no-arg constructor, made accessible; classes without one get no entry.
     */
    public static final HashMap constructors = new HashMap();
    public static final HashMap enumValues = new HashMap();
    /**
     * Serialises cacheClassInfo so two threads do not build the same class's maps at the same
     * time.
     */
    public static final Object lock = new Object();

    /**
     * Writes value under prop on o: arrays and lists use prop as an index, maps put the pair and
     * return, and other objects go through a cached setter or else a cached field. Any exception
     * is printed and swallowed, so a failed write leaves o unchanged and tells the caller nothing.
     */
    public static void setProperty(Object o, Object prop, Object value) {
        if (o == null) return;
        try {
            Class clazz = o.getClass();
            if (clazz.isArray()) {
                // The index is a Number's int value, or else the parsed text of prop; for example
                // prop "3" gives index 3.
                Array.set(o, prop instanceof Number ? ((Number) prop).intValue() : Integer.parseInt(String.valueOf(prop)), value);
            } else if (o instanceof List) {
                List list = (List) o;
                list.set(prop instanceof Number ? ((Number) prop).intValue() : Integer.parseInt(String.valueOf(prop)), value);
            }
            if (o instanceof Map) {
                Map map = (Map) o;
                map.put(prop, value);
                return;
            }
            String propName = String.valueOf(prop);
            // The first write for a class builds all four maps, so the fields map read below is
            // present too.
            Map setterMethodsMap = (Map) setterMethods.get(clazz);
            if (setterMethodsMap == null) {
                cacheClassInfo(clazz);
                setterMethodsMap = (Map) setterMethods.get(clazz);
            }
            Method setter = (Method) setterMethodsMap.get(propName);
            if (setter != null) {
                if (value != null) {
                    Class<?> c2 = setter.getParameterTypes()[0];
                    // Coerces a number to the setter's parameter type. For example, a setter
                    // taking int given Long 5 gets Integer 5, because int maps to Integer, a
                    // Number type. A non-number value here fails the cast, and the exception is
                    // caught below.
                    if (!c2.isInstance(value) && Number.class.isAssignableFrom(toWrapperClass(c2))) {
                        value = convertNumber((Number) value, toWrapperClass(c2));
                    }
                }
                setter.invoke(o, value);
            } else {
                // With no setter the field of the same name is used, including non-public ones,
                // since cacheClassInfo made every field accessible.
                Map fieldsMap = (Map) fields.get(clazz);
                Field field = (Field) fieldsMap.get(propName);
                // A null value is never written to a field, and an unknown name is ignored.
                if (value != null && field != null) {
                    Class<?> c3 = field.getType();
                    if (!c3.isInstance(value) && Number.class.isAssignableFrom(toWrapperClass(c3))) {
                        value = convertNumber((Number) value, toWrapperClass(c3));
                    }
                    field.set(o, value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts by exact wrapper class. A primitive type is first mapped to its wrapper and then
     * converted by calling this method again, so int.class becomes Integer.class and then
     * intValue. Narrowing keeps only the low bits: 300 as Byte gives 44. Boolean, Character and
     * other non-numeric types give null.
     */
    public static Number convertNumber(Number object, Class<? extends Object> type) {
        if (type == Long.class) {
            return object.longValue();
        }
        if (type == Integer.class) {
            return object.intValue();
        }
        if (type == Short.class) {
            return object.shortValue();
        }
        if (type == Byte.class) {
            return object.byteValue();
        }
        if (type == Double.class) {
            return object.doubleValue();
        }
        if (type == Float.class) {
            return object.floatValue();
        }
        // For a class that is already a wrapper or not primitive, the wrapper is the class itself,
        // and the equality check stops the recursion.
        Class<? extends Object> wType = toWrapperClass(type);
        if (wType == type) {
            return null;
        }
        return (Number) convertNumber(object, wType);

    }

    /**
     * Maps each of the eight primitive classes to its wrapper; any other class, including
     * void.class, comes back unchanged.
     */
    public static final Class<? extends Object> toWrapperClass(Class<? extends Object> type) {
        if (type.isPrimitive()) {
            if (byte.class == type) {
                return Byte.class;
            } else if (short.class == type) {
                return Short.class;
            } else if (int.class == type) {
                return Integer.class;
            } else if (long.class == type) {
                return Long.class;
            } else if (float.class == type) {
                return Float.class;
            } else if (double.class == type) {
                return Double.class;
            } else if (char.class == type) {
                return Character.class;
            } else if (boolean.class == type) {
                return Boolean.class;
            }
        }
        return type;
    }

    /**
     * A String is looked up by constant name through Enum.valueOf, which throws for an unknown
     * name. A Number is taken as an ordinal: 2 gives the third constant. An out-of-range ordinal
     * gives null because the exception is caught. Any other input gives null.
     */
    public static Enum toEnum(Object a, Class c) {
        if (a instanceof String) {
            return Enum.valueOf(c, (String) a);
        }
        if (a instanceof Number) {
            // The values() array is cached per enum class in enumValues, so reflection runs once
            // per enum.
            Enum[] enums = (Enum[]) enumValues.get(c);
            try {
                if (enums == null) {
                    enums = (Enum[]) c.getMethod("values").invoke((Object) null);
                    enumValues.put(c, enums);
                }
                return enums[((Number) a).intValue()];
            } catch (Exception ex) {
                return null;
            }
        }
        return null;
    }

    /**
     * A Class is returned as is and a parameterized type gives its raw class. A wildcard gives its
     * first upper bound, so "? extends Number" gives Number and a bare "?" gives Object. Type
     * variables and generic array types give null.
     */
    public static Class<? extends Object> getRawClass(Type type) {
        if (type instanceof Class) {
            return (Class) type;
        }
        if (type instanceof ParameterizedType) {
            return getRawClass(((ParameterizedType) type).getRawType());
        }
        if (type instanceof WildcardType) {
            return getRawClass(((WildcardType) type).getUpperBounds()[0]);
        }
        return null;
    }

    /**
     * Finds the type of the value stored under key in an object of ownerType. Collections give
     * their element class, so List<String> gives String. Maps give their value class, so
     * Map<String, Integer> gives Integer. Object is returned when no type argument can be found.
     */
    public static Type getPropertyType(Object key, Type ownerType) {
        Class ownerClass = getRawClass(ownerType);
        if (ownerClass != null) {
            if (Collection.class.isAssignableFrom(ownerClass)) {
                Class newClass;
                if (ownerType instanceof ParameterizedType) {
                    newClass = (Class) ((ParameterizedType) ownerType).getRawType();
                } else {
                    newClass = (Class) ownerType;
                }
                Type newType = null;
                if (Collection.class.isAssignableFrom(newClass)) {
                    newType = TypeUtils.getTypeArgument(ownerType, Collection.class, 0);
                } else if (Map.class.isAssignableFrom(newClass)) {
                    newType = TypeUtils.getTypeArgument(ownerType, Map.class, 1);
                }
                return newType != null ? getRawClass(newType) : Object.class;
            }
            if (Map.class.isAssignableFrom(ownerClass)) {
                Class newClass;
                if (ownerType instanceof ParameterizedType) {
                    newClass = (Class) ((ParameterizedType) ownerType).getRawType();
                } else {
                    newClass = (Class) ownerType;
                }
                Type newType = null;
                if (Collection.class.isAssignableFrom(newClass)) {
                    newType = TypeUtils.getTypeArgument(ownerType, Collection.class, 0);
                } else if (Map.class.isAssignableFrom(newClass)) {
                    newType = TypeUtils.getTypeArgument(ownerType, Map.class, 1);
                }
                return newType != null ? getRawClass(newType) : Object.class;
            } else if (ownerClass.isArray()) {
                if ("length".equals(key)) {
                    return Integer.TYPE;
                }
                if (Number.class.isInstance(key)) {
                    return ownerClass.getComponentType();
                }
            } else {
                // entry holds {property type, declaring class}
                Type[] types = (Type[]) getPropertyTypes(ownerClass).get(String.valueOf(key));
                if (types != null) {
                    // Resolves the stored type against ownerType using the declaring class. This
                    // lets a type variable declared in a generic superclass be replaced by the
                    // owner's actual type argument, and the result may be a generic Type rather
                    // than a raw class.
                    return TypeUtils.resolveType(ownerType, (Class) types[1], types[0]);
                }
            }
        }
        return null;
    }

    /**
     * Returns the cached unmodifiable name-to-type map, building it on first request.
     */
    public static Map<String, Type[]> getPropertyTypes(Class<?> clazz) {
        Map m = (Map) propertyTypes.get(clazz);
        if (m == null) {
            cacheClassInfo(clazz);
            m = (Map) propertyTypes.get(clazz);
        }
        return m;
    }

    /**
     * Builds and publishes every map for clazz while holding lock. Recursing into the superclass
     * inside the synchronized block works because Java monitors are reentrant.
     */
    public static void cacheClassInfo(Class<?> clazz) {
        synchronized (lock) {
            try {
                // A class with no no-arg constructor throws here; the empty catch just leaves it
                // out of constructors.
                AccessibleObject c = clazz.getDeclaredConstructor();
                if (!c.isAccessible()) {
                    c.setAccessible(true);
                }
                constructors.put(clazz, c);
            } catch (Exception e) {
            }
            HashMap gMethods = new HashMap();
            HashMap sMethods = new HashMap();
            HashMap pTypes = new HashMap();
            HashMap fMap = new HashMap();
            try {
                // start from the superclass entries, then add this class's own members
                if (!clazz.equals(Object.class)) {
                    Class superClass = clazz.getSuperclass();
                    if (superClass != null) {
                        Map _getters = (Map) getterMethods.get(superClass);
                        if (_getters == null) {
                            cacheClassInfo(superClass);
                            _getters = (Map) getterMethods.get(superClass);
                        }
                        gMethods.putAll(_getters);
                        Map _setters = (Map) setterMethods.get(superClass);
                        if (_setters == null) {
                            cacheClassInfo(superClass);
                            _setters = (Map) setterMethods.get(superClass);
                        }
                        sMethods.putAll(_setters);
                        pTypes.putAll(getPropertyTypes(superClass));
                        Map _fields = (Map) fields.get(superClass);
                        if (_fields == null) {
                            cacheClassInfo(superClass);
                            _fields = (Map) fields.get(superClass);
                        }
                        fMap.putAll(_fields);
                    }
                }
                Method[] methods = clazz.getDeclaredMethods();

                for (Method m : methods) {
                    // public methods only
                    if ((m.getModifiers() & 1) <= 0) {
                        continue;
                    }

                    Class returnType = m.getReturnType();
                    Class[] parameterTypes = m.getParameterTypes();
                    String methodName = m.getName();
                    Class parameterType;
                    // A setter must return void, take exactly one parameter and start with "set";
                    // its name loses those three letters, so "setName" gives "name".
                    if (returnType == void.class) {
                        if (parameterTypes.length != 1 || !methodName.startsWith("set")) {
                            continue;
                        }

                        parameterType = parameterTypes[0];
                        cacheGetter(sMethods, pTypes, m, methodName.substring(3));
                    } else {
                        if (parameterTypes.length != 0) {
                            continue;
                        }

                        // A getter takes no parameters and starts with "get" (except getClass), or
                        // returns primitive boolean and starts with "is". For example, "isActive"
                        // gives "active".
                        if (methodName.startsWith("get") && !methodName.equals("getClass")) {
                            cacheGetter(gMethods, pTypes, m, methodName.substring(3));
                        } else if (returnType == boolean.class && methodName.startsWith("is")) {
                            cacheGetter(gMethods, pTypes, m, methodName.substring(2));
                        }
                    }
                }

                // In member classes every field gets a property type entry; elsewhere only public
                // fields do.
                boolean ma = clazz.isMemberClass();
                Field[] ff = clazz.getDeclaredFields();

                for (Field field : ff) {
                    field.setAccessible(true);
                    String fn = field.getName();
                    if (ma || (field.getModifiers() & 1) > 0) {
                        // Fields are processed after methods, so a field's type replaces a
                        // getter's or setter's entry of the same name.
                        pTypes.put(fn, new Type[] {field.getGenericType(), clazz});
                    }

                    // Every declared field goes into the fields map whatever its visibility, which
                    // is what lets setProperty fall back to private fields.
                    fMap.put(fn, field);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Publishing in finally means a failure part way still stores maps, possibly
                // partial, so callers that re-read after calling this do not see null.
                getterMethods.put(clazz, Collections.unmodifiableMap(gMethods));
                setterMethods.put(clazz, Collections.unmodifiableMap(sMethods));
                propertyTypes.put(clazz, Collections.unmodifiableMap(pTypes));
                fields.put(clazz, Collections.unmodifiableMap(fMap));
            }
        }
    }

    /**
     * Despite its name, it records both getters and setters, into whichever method map is passed.
     * The name must start with an upper-case letter, which is then lowered: "Name" gives "name"
     * and "URL" gives "uRL". An empty name, or one such as "up" from setup, is skipped.
     */
    public static void cacheGetter(HashMap methods, HashMap types, Method method, String propName) {
        if (propName.length() > 0) {
            char c = propName.charAt(0);
            if (Character.isUpperCase(c)) {
                propName = Character.toLowerCase(c) + propName.substring(1);
                method.setAccessible(true);
                methods.put(propName, method);
                Type t = method.getGenericReturnType();
                // A setter returns void, so its type is taken from its single parameter's class
                // instead.
                if (t == void.class) {
                    t = method.getParameterTypes()[0];
                }

                Type[] arr = (Type[]) types.get(propName);
                if (arr != null) {
                    Type a = arr[0];
                }

                // Getters and setters share the types map, so for a property that has both, the
                // entry comes from whichever method getDeclaredMethods listed last.
                types.put(propName, new Type[] {t, method.getDeclaringClass()});
            }
        }
    }
}
