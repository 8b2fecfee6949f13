/*
 * Pairs a reflected Method with the names of its parameters.
 */
package unnamed;

import java.lang.reflect.Method;

/**
 * 反射方法信息
 */
public class ReflectMethodInfo {
    public Method method;
    public String[] parameterNames;
}
