/*
 * Finds Method objects by name and exact parameter types, first through the Restriction helper
 * when its class loaded, then by invoking Class.getDeclaredMethods or getMethods through handles
 * resolved once in the static initializer. If neither route matches, NoSuchMethodException is
 * thrown.
 */
package com.amap.api.services.support;

import com.taobao.keepalive.reflect.Restriction;

import java.lang.reflect.Method;
import java.util.Arrays;

public final class ReflectUtil {
    public static volatile boolean reflectionAvailable;
    public static volatile boolean restrictionAvailable;

    /**
     * Null when any of the static-initializer lookups failed.
     */
    public static final Method getDeclaredMethodsMethod;

    public static final Method getMethodsMethod;

    public static final Method getConstructorsMethod;

    /**
     * Searches only methods declared on cls itself; parameter types must match in count, order and
     * exact class, so no clsArr matches only zero-argument methods. A null from Restriction falls
     * through to the second route.
     */
    public static Method findDeclaredMethod(Class cls, String str, Class... clsArr) throws Exception {
        Method method = null;
        if (restrictionAvailable) {
            method = Restriction.getDeclaredMethod(cls, str, clsArr);
            if (method != null) {
                return method;
            }
        }
        if (reflectionAvailable) {
            // Invoking with cls as receiver is the same as calling cls.getDeclaredMethods().
            Method[] methodArr = (Method[]) getDeclaredMethodsMethod.invoke(cls);
            for (Method method2 : methodArr) {
                if (method2.getName().equals(str) && Arrays.deepEquals(method2.getParameterTypes(), clsArr)) {
                    return method2;
                }
            }
        }
        throw new NoSuchMethodException();
    }

    /**
     * Same search over getMethods, so only public methods, inherited ones included, can match.
     */
    public static Method findMethod(Class cls, String str, Class... clsArr) throws Exception {
        Method method = null;
        if (restrictionAvailable) {
            method = Restriction.getMethod(cls, str, clsArr);
            if (method != null) {
                return method;
            }
        }
        if (reflectionAvailable) {
            Method[] methodArr = (Method[]) getMethodsMethod.invoke(cls);
            for (Method method2 : methodArr) {
                if (method2.getName().equals(str) && Arrays.deepEquals(method2.getParameterTypes(), clsArr)) {
                    return method2;
                }
            }
        }
        throw new NoSuchMethodException();
    }

    static {
        boolean z = false;
        boolean z2 = false;
        try {
            // Only probes that the class can load; any Throwable leaves the flag false.
            Class.forName("com.taobao.keepalive.reflect.Restriction");
            z = true;
        } catch (Throwable th) {
        }
        restrictionAvailable = z;
        Method declaredMethod = null;
        Method methods = null;
        Method constructors = null;
        try {
            declaredMethod = Class.class.getDeclaredMethod("getDeclaredMethods", new Class[0]);
            methods = Class.class.getDeclaredMethod("getMethods", new Class[0]);
            // Its result is discarded, but this lookup must still succeed for reflectionAvailable
            // to become true.
            Class.class.getDeclaredMethod("getDeclaredFields", new Class[0]);
            constructors = Class.class.getDeclaredMethod("getConstructors", new Class[0]);
            z2 = true;
        } catch (Throwable th2) {
        }
        getDeclaredMethodsMethod = declaredMethod;
        getMethodsMethod = methods;
        getConstructorsMethod = constructors;
        // If any lookup threw, the flag stays false, though handles resolved before the failure
        // are still stored.
        reflectionAvailable = z2;
    }
}
