/*
 * Carries page parameters as string keys mapped to objects in an ArrayMap, plus action, package
 * name, size, flags and class loader. Typed getters return a default when a key is missing, maps
 * to null, or holds another type; put methods box primitives so the matching getters read them
 * back. The copy constructor and clone put the entries into a new ArrayMap, so later puts on a
 * copy do not reach the source.
 */
package unnamed;

import androidx.collection.ArrayMap;

import java.util.Map;

/**
 * 参数容器，用于存放页面接收的参数和跳转携带的参数
 */
public final class ValueStore {
    public static final ValueStore shared = new ValueStore();

    static {
        shared.values = new ArrayMap<String, Object>();
    }

    public ClassLoader classLoader;
    public ArrayMap<String, Object> values;
    public boolean cacheEnabled = false;
    public boolean visible = true;
    public int width = 0;
    public int height = 0;
    public String action;
    public String packageName;

    public ValueStore() {
        values = new ArrayMap<String, Object>();
        classLoader = ValueStore.class.getClassLoader();
    }

    /**
     * Every entry, including "action" and "packageName", also lands in the map; those two must be
     * Strings or the cast throws, and classLoader stays null unlike the no-argument constructor.
     */
    public ValueStore(Map<String, Object> data) {
        action = (String)data.get("action");
        packageName = (String)data.get("packageName");
        values = new ArrayMap<String, Object>();
        for (String key : data.keySet()) {
            values.put(key, data.get(key));
        }
    }

    public ValueStore(ValueStore data) {
        if (data.values != null) {
            values = new ArrayMap<String, Object>(data.values);
        } else {
            values = null;
        }

        // width and height are not copied, so the copy starts at 0 by 0 until setSize is called.
        cacheEnabled = data.cacheEnabled;
        visible = data.visible;
        classLoader = data.classLoader;
        action = data.getAction();
        packageName = data.getPackageName();
    }

    @Override
    public Object clone() {
        return new ValueStore(this);
    }

    public void setSize(int w, int h) {
        width = w;
        height = h;
    }

    public int getWidth() {
        return width;
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public String getString(String key) {
        Object obj = values.get(key);

        try {
            // A null value or missing key gives null; a non-String such as an Integer 5 fails the
            // cast and also ends in null.
            return (String)obj;
        } catch (ClassCastException e) {
            logTypeMismatch(key, obj, "String", e);
        }

        return null;
    }

    public String getAction() {
        return action;
    }

    public int getHeight() {
        return height;
    }

    public Object getValue(String str) {
        return values.get(str);
    }

    public Object getRaw(String aKey) {
        return this.values.get(aKey);
    }

    public boolean hasKey(String str) {
        return this.values.containsKey(str);
    }

    /**
     * Callers reach here only after a failed cast, so actualValue is never null.
     */
    public final void logTypeMismatch(String key, Object actualValue, String expectedType, Object defaultValue) {
        StringBuilder message = new StringBuilder();
        message.append("Key ").append(key).append(" expected ").append(expectedType)
            .append(" but value was a ").append(actualValue.getClass().getName())
            .append(".  The default value ").append(defaultValue)
            .append(" was returned.");
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean getBoolean(String key) {
        return getBooleanOr(key, false);
    }

    public boolean getBooleanOr(String key, boolean defaultValue) {
        Object obj = this.values.get(key);

        if (obj == null) {
            return defaultValue;
        }

        try {
            // Only a Boolean counts; the String "true" fails the cast and returns defaultValue.
            return ((Boolean) obj).booleanValue();
        } catch (ClassCastException e) {
            logTypeMismatch(key, obj, "Boolean", defaultValue);
            return defaultValue;
        }
    }

    public int getIntOr(String key, int value){
        Object obj = this.values.get(key);
        if (obj == null){
            return value;
        }

        try {
            // No widening: a Long 5L fails the Integer cast and returns value.
            return ((Integer) obj).intValue();
        } catch (ClassCastException e) {
            logTypeMismatch(key, obj, "Integer", value);
            return value;
        }
    }

    public String getStringOr(String key, String defaultValue) {
        String value = getString(key);
        // A wrong-typed value is treated like a missing one and gives defaultValue.
        return (value == null) ? defaultValue : value;
    }

    public int getIntOrZero(String key) {
        return getIntOr(key, 0);
    }

    public void putString(String aKey, String a) {
        this.values.put(aKey, a);
    }

    public void putBoolean(String aKey, boolean a) {
        this.values.put(aKey, a);
    }

    public void putStringArray(String aKey, String[] a) {
        this.values.put(aKey, a);
    }

    public void put(String aKey, Object a) {
        this.values.put(aKey, a);
    }
}
