/*
 * Answers calls on a dynamic proxy by reading and writing SharedPreferences. invoke looks up a
 * MethodInvoker by method name, builds one through createInvocationHandler on first use and caches
 * it. Getters, is-methods and setters map to preference keys through keyMap or the derived
 * property name. toString, reset and methods declared on KeyValueStorage get their own invokers.
 * All invokers share the same preferences object and the one-slot editors array.
 */
package com.amap.api.services.a;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.amap.api.services.support.PreferenceInvocationHandler;
import com.amap.api.services.support.PreferencesVersionInvoker;
import com.amap.api.services.support.PrefsInvocationHandler;
import com.amap.bundle.location.locator.module.LocationStorage;
import com.autonavi.common.KeyValueStorage;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import unnamed.MethodInvoker;
import unnamed.ReflectionCache;

public final class PreferenceProxyHandler implements InvocationHandler { // implements InvocationHandler
    public final SharedPreferences preferences;
    /**
     * Maps property names to preference keys; a name not present falls back to the property name
     * itself.
     */
    public final Map keyMap;
    public final HashMap<String, MethodInvoker> invokers;
    /**
     * A single-element array handed by reference to the reset, storage and setter invokers, so
     * they all see the same editor slot.
     */
    public final SharedPreferences.Editor[] editors;
    /**
     * Always LocationStorage.class; only the toString invoker receives it.
     */
    public final Class storageType;

    public PreferenceProxyHandler(final HashMap map, final SharedPreferences preferences) {
        this.storageType = LocationStorage.class;
        this.keyMap = map;
        this.preferences = preferences;
        this.invokers = new HashMap<String, MethodInvoker>();
        this.editors = new SharedPreferences.Editor[1];
    }

    @Override
    public final Object invoke(final Object proxy, final Method method, final Object[] emptyArgs) throws Throwable {
        final Object[] hasArgs;
        // A proxy receives null args for no-argument methods; substitute PreferenceProxyDefaults.NO_ARGS so invokers never
        // see null.
        if (emptyArgs == null) {
            hasArgs = PreferenceProxyDefaults.NO_ARGS;
        }
        else {
            hasArgs = emptyArgs;
        }
        final String name = method.getName();
        // Invokers are cached by name alone, so overloads that share a name use whichever invoker
        // was built first.
        MethodInvoker invoker = this.invokers.get(name);
        if (invoker == null) {
            invoker = createInvocationHandler(this.storageType, this.keyMap, this.preferences, this.editors, method);
            this.invokers.put(name, invoker);
        }
        return invoker.invoke(proxy, hasArgs);
    }

    /**
     * Chooses an invoker from the method's name, parameter count and return type; anything
     * unmatched gets NoOpMethodInvoker.
     */
    private static MethodInvoker createInvocationHandler(final Class cls, final Map keyMap, final SharedPreferences sharedPreferences, final SharedPreferences.Editor[] editors, final Method method) {
        KeyValueStorage.DefaultValue defaultValue = null;
        final Type genericReturnType = method.getGenericReturnType();
        final String methodName = method.getName();
        final Class<?>[] parameterTypes = method.getParameterTypes();
        // Property name: accessor prefix stripped, first letter lower-cased
        String name;
        if (!TextUtils.isEmpty(methodName)) {
            // Example: getUserName becomes UserName and then userName, and isEnabled becomes
            // enabled. getter stays getter because the letter after get is lower-case.
            name = methodName.replaceAll("^(?:get|set|is)([A-Z])", "$1");
            if (!TextUtils.isEmpty(name) && !Character.isLowerCase(name.charAt(0))) {
                name = Character.toLowerCase(name.charAt(0)) + name.substring(1);
            }
        }
        else {
            name = methodName;
        }
        MethodInvoker methodInvoker;
        // An unchanged name means no prefix was stripped and the first letter was already
        // lower-case, so the method is handled as a plain call, not a property.
        if (name.equals(methodName)) {
            if (methodName.equals("toString") && parameterTypes.length == 0) {
                methodInvoker = new PreferenceToStringInvoker(cls, sharedPreferences);
            }
            else if (methodName.equals("reset") && parameterTypes.length == 0) {
                // The flag tells the reset invoker whether the method declares a return value.
                methodInvoker = new PreferencesVersionInvoker(editors, sharedPreferences, genericReturnType != Void.TYPE);
            }
            else if (method.getDeclaringClass() == KeyValueStorage.class) {
                methodInvoker = new PrefsInvocationHandler(genericReturnType, sharedPreferences, editors);
            }
            else {
                methodInvoker = new NoOpMethodInvoker();
            }
        }
        else {
            String key = (String) keyMap.get(name);
            if (key == null) {
                // Here name already starts lower-case, so the fallback key is the property name
                // unchanged; for example, getUserName with no map entry uses the key userName.
                key = Character.toLowerCase(name.charAt(0)) + name.substring(1);
            }
            // Dispatch uses the first letter of the raw method name: g means getter and i means
            // is-method. Anything else means setter, including a capitalised name such as Foo,
            // whose property became foo.
            final char prefix = methodName.charAt(0);
            if (prefix != 'g') {
                if (prefix != 'i') {
                    if (parameterTypes.length == 1) {
                        // PreferenceSetterInvoker is told whether the setter returns a value, so it can return
                        // something for non-void signatures.
                        final boolean hasReturnValue = genericReturnType != Void.TYPE;
                        Class wrapperClass = parameterTypes[0];
                        if (wrapperClass instanceof Class) {
                            // Primitive parameter types go through ReflectionCache.toWrapperClass,
                            // so setCount(int) builds a setter for key count with the type it
                            // returns for int.
                            wrapperClass = ReflectionCache.toWrapperClass(wrapperClass);
                        }
                        methodInvoker = new PreferenceSetterInvoker(editors, sharedPreferences, wrapperClass, key, hasReturnValue);
                    }
                    else {
                        // Setters must take exactly one parameter; setA(x, y) gets
                        // NoOpMethodInvoker.
                        methodInvoker = new NoOpMethodInvoker();
                    }
                }
                else if (genericReturnType == Boolean.class || genericReturnType == Boolean.TYPE) {
                    // An is-method must return boolean or Boolean. One that takes parameters still
                    // gets an invoker, but with a null defaultValue.
                    if (parameterTypes.length == 0) {
                        // A missing DefaultValue annotation falls back to PreferenceProxyDefaults.DEFAULT_VALUE.
                        defaultValue = method.getAnnotation(KeyValueStorage.DefaultValue.class);
                        if (defaultValue == null) {
                            defaultValue = PreferenceProxyDefaults.DEFAULT_VALUE;
                        }
                    }
                    Type wrapperClass2 = genericReturnType;
                    // Generic return types such as List<String> are not Class instances and are
                    // passed on unchanged.
                    if (genericReturnType instanceof Class) {
                        wrapperClass2 = ReflectionCache.toWrapperClass((Class) genericReturnType);
                    }
                    methodInvoker = new PreferenceInvocationHandler(wrapperClass2, sharedPreferences, key, defaultValue);
                }
                else {
                    // An is-method returning anything but a boolean, such as String isReady(),
                    // gets NoOpMethodInvoker.
                    methodInvoker = new NoOpMethodInvoker();
                }
            }
            else if (parameterTypes.length == 0) {
                if (parameterTypes.length == 0) {
                    defaultValue = method.getAnnotation(KeyValueStorage.DefaultValue.class);
                    if (defaultValue == null) {
                        defaultValue = PreferenceProxyDefaults.DEFAULT_VALUE;
                    }
                }
                Type wrapperClass3 = genericReturnType;
                if (genericReturnType instanceof Class) {
                    wrapperClass3 = ReflectionCache.toWrapperClass((Class) genericReturnType);
                }
                // Example: int getCount() with no annotation reads the key count, with the type
                // ReflectionCache.toWrapperClass gives for int and
                // PreferenceProxyDefaults.DEFAULT_VALUE as its default.
                methodInvoker = new PreferenceInvocationHandler(wrapperClass3, sharedPreferences, key, defaultValue);
            }
            else {
                // A get-method that takes parameters is not treated as a getter and gets
                // NoOpMethodInvoker.
                methodInvoker = new NoOpMethodInvoker();
            }
        }
        return methodInvoker;
    }
}
