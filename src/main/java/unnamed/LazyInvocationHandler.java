/*
 * Proxy handler that, on its first call, builds the target from its class name through the public
 * no-argument constructor, then forwards every call to it. Double-checked locking on the volatile
 * field creates only one instance, even when first calls are concurrent.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class LazyInvocationHandler implements InvocationHandler {
    public final String className;
    public volatile Object target;

    public LazyInvocationHandler(String className) {
        this.className = className;
    }

    @Override
    public Object invoke(Object obj, Method method, Object[] objArr) throws Throwable {
        if (this.target == null) {
            synchronized (this) {
                if (this.target == null) {
                    this.target = Class.forName(this.className).getConstructor(new Class[0]).newInstance(new Object[0]);
                }
            }
        }
        return method.invoke(this.target, objArr);
    }
}
