/*
 * Reads Android system properties by reflection, resolving SystemProperties.get(String) once in
 * the constructor for a single shared instance. getProperty then invokes that static method and
 * returns an empty string whenever the lookup is unavailable or fails.
 */
package unnamed;

import java.lang.reflect.Method;

public class SystemPropertyReader {
    public Class<?> systemPropertiesClass;
    public Method getMethod;

    public static final class SingletonHolder {
        public static final SystemPropertyReader instance = new SystemPropertyReader();

        public static SystemPropertyReader getInstance() {
            return instance;
        }
    }

    public static SystemPropertyReader getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * If either lookup fails, both fields are cleared, so getProperty sees no method. The method
     * lookup runs only once the class has been resolved.
     */
    public final void initReflection() {
        if (systemPropertiesClass == null) {
            try {
                systemPropertiesClass = Class.forName("android.os.SystemProperties");
            } catch (Exception e) {
                systemPropertiesClass = null;
                getMethod = null;
            }
        }

        if (systemPropertiesClass != null && getMethod == null) {
            try {
                getMethod = systemPropertiesClass.getMethod("get", String.class);
            } catch (Exception e) {
                systemPropertiesClass = null;
                getMethod = null;
            }
        }
    }

    public SystemPropertyReader() {
        initReflection();
    }

    /**
     * Returns "" when the method is missing, when invoke throws (the exception is logged) or when
     * the property value is null. invoke is passed a null target because get is static.
     */
    public String getProperty(String key) {
        String result = "";

        if (getMethod != null) {
            try {
                Object value = getMethod.invoke(null, key);
                if (value != null) result = value.toString();
            } catch (Exception e) {
                Logger7.logException(e);
            }
        }

        return result;
    }
}
