/*
 * Builds an IMainService by loading the class named in BuildConst.PACKAGE_MAIN_SERVICE through
 * reflection. If that fails, it falls back to NoneMainServiceImpl. Either way, callers get a
 * dynamic proxy that forwards each call to the chosen object.
 */
package com.valdevia.android.main.api;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 功能：IMainService 类的工厂
 * <pre>
 *     最好不要修改此类
 * </pre>
 */
public class MainServiceFactory {

    public static IMainService newInstance() {
        Object delegate;
        // 1.最优先加载 Main
        try {
            Class<?> clazz = Class.forName(BuildConst.PACKAGE_MAIN_SERVICE);
            // The class needs an accessible no-arg constructor. Any Throwable here, including a
            // missing class, selects the fallback.
            delegate = clazz.newInstance();
        } catch (Throwable e) {
            // 2.找不到Main的实现类，使用保底实现类
            delegate = new NoneMainServiceImpl();
        }
        // This is copied into a final local so the anonymous handler can capture it.
        final Object finalDelegate = delegate;

        // 3.使用动态代理作为包装类，将调用转发给实现类
        return (IMainService) Proxy.newProxyInstance(MainServiceFactory.class.getClassLoader(),
                new Class[]{IMainService.class},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        // The Method comes from IMainService, so the delegate must implement that
                        // interface. Exceptions thrown by the delegate come back wrapped by
                        // Method.invoke.
                        return method.invoke(finalDelegate, args);
                    }
                });
    }

    private MainServiceFactory() {
    }

}
