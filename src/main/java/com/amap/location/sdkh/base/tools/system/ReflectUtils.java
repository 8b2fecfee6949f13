/*
 * Wraps Java reflection to read and write fields, call instance and static methods, construct
 * objects and probe for classes by name. Non-public members are opened with setAccessible before
 * use. Parameter types for lookups come from the runtime classes of the arguments, with some
 * wrapper types mapped to primitives, so the argument values must line up exactly with the
 * target's declared signature. Lookup and invocation exceptions reach the caller, except in
 * testClassExistence.
 */
package com.amap.location.sdkh.base.tools.system;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectUtils {

    public static Object getFiledValue(Object obj, String fieldName) throws Exception {
        Class<?> clazz = obj.getClass();
        // Searches only the fields declared by the object's runtime class itself, so an inherited
        // field raises NoSuchFieldException.
        Field field = clazz.getDeclaredField(fieldName);
        field.setAccessible(true);
        return field.get(obj);
    }

    public static int getStaticIntProp(String className, String prop) throws Exception {
        // Unboxes the value; a value that is not an Integer throws ClassCastException.
        return (Integer) getStaticProp(className, prop);
    }

    public static Object getStaticProp(String className, String prop) throws Exception {
        Class<?> cls = Class.forName(className);
        // getField finds public fields only, inherited ones included. The object passed to get is
        // ignored for a static field.
        Field f = cls.getField(prop);
        f.setAccessible(true);
        return f.get(cls);
    }

    public static int invokeIntMethod(Object obj, String methodName, Object... args)
            throws Exception {
        Class<?> cls = obj.getClass();
        Class<?>[] paramTypes = new Class<?>[args.length];
        for (int i = 0, len = args.length; i < len; i++) {
            Object arg = args[i];
            // A null argument throws here. Integer maps to int so that methods taking int match;
            // other wrappers stay boxed, so a long or boolean parameter is not matched. Example:
            // arguments (5, "a") look up name(int, String).
            paramTypes[i] = arg.getClass();
            if (paramTypes[i] == Integer.class) {
                paramTypes[i] = int.class;
            }
        }
        // Searches only the methods declared by the runtime class; inherited methods are not
        // found.
        Method m = cls.getDeclaredMethod(methodName, paramTypes);
        if (!m.isAccessible()) {
            m.setAccessible(true);
        }
        return (Integer) m.invoke(obj, args);
    }

    public static Object invokeMethod(Object obj, String methodName, Object... args)
            throws Exception {
        Class<?> cls = obj.getClass();
        Class<?>[] paramTypes = new Class<?>[args.length];
        for (int i = 0, len = args.length; i < len; i++) {
            Object arg = args[i];
            paramTypes[i] = arg.getClass();
            if (paramTypes[i] == Integer.class) {
                paramTypes[i] = int.class;
            }
        }
        Method m = cls.getDeclaredMethod(methodName, paramTypes);
        if (!m.isAccessible()) {
            m.setAccessible(true);
        }
        return m.invoke(obj, args);
    }

    public static Object invokeStaticMethod(String className, String methodName, Object[] params, Class<?>[] paramTypes) throws Exception {
        Class<?> cls = Class.forName(className);
        // The caller supplies the exact parameter types, so primitive parameters and null
        // arguments need no inference here.
        Method m = cls.getDeclaredMethod(methodName, paramTypes);
        if (!m.isAccessible()) {
            m.setAccessible(true);
        }
        return m.invoke(null, params);
    }

    public static Object invokeStaticMethod(Class<?> obj, String methodName, Object... args) throws Exception {
        Class<?>[] paramTypes = new Class<?>[args.length];
        for (int i = 0, len = args.length; i < len; i++) {
            Object arg = args[i];
            paramTypes[i] = arg.getClass();
            if (paramTypes[i] == Integer.class) {
                paramTypes[i] = int.class;
            } else if (paramTypes[i] == Long.class) {
                paramTypes[i] = long.class;
            } else if (paramTypes[i] == Short.class) {
                paramTypes[i] = short.class;
            }
        }
        Method m = obj.getDeclaredMethod(methodName, paramTypes);
        if (!m.isAccessible()) {
            m.setAccessible(true);
        }
        // The null receiver requires the target method to be static.
        return m.invoke(null, args);
    }

    public static Object invokeVoidParameterStaticMethod(String className, String methodName) throws Exception {
        Class<?> cls = Class.forName(className);
        Method m = cls.getDeclaredMethod(methodName);
        if (!m.isAccessible()) {
            m.setAccessible(true);
        }
        return m.invoke(null);
    }

    /*获取对象*/
    public static Object newInstance(String className, Object... paramsValues) throws Exception {

        Class<?> clazz = Class.forName(className);
        Class<?>[] paramsType = new Class<?>[paramsValues.length];
        for (int i = 0; i < paramsValues.length; i++) {
            // There is no primitive mapping here, and getConstructor sees only public
            // constructors. The constructor must therefore declare exactly these runtime classes.
            paramsType[i] = paramsValues[i].getClass();
        }
        Constructor<?> constructor = clazz.getConstructor(paramsType);
        return constructor.newInstance(paramsValues);
    }

    public static void setFiledValue(Object obj, String fieldName, Object value) throws Exception {
        Class<?> clazz = obj.getClass();
        Field field = clazz.getDeclaredField(fieldName);
        field.setAccessible(true);
        field.set(obj, value);
    }

    public static final boolean testClassExistence(String className) {
        try {
            if (className == null) {
                return false;
            }
            // Loads through the system class loader without running static initializers. Any
            // lookup failure becomes false.
            Class.forName(className, false, ClassLoader.getSystemClassLoader());
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
