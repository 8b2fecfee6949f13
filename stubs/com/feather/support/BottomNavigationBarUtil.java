// Stand-in for the outside SDK class BottomNavigationBarUtil (not served by any registry reached here): only the members the project calls.
package com.feather.support;

public interface BottomNavigationBarUtil {
    static void addNavigationBarListener(java.lang.Object a0) {
    }
    static void removeNavigationBarListener(java.lang.Object a0) {
    }
    public static interface BottomNavigationBarChangeListener {
    }
}
