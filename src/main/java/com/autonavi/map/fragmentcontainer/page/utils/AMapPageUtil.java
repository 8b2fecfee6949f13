package com.autonavi.map.fragmentcontainer.page.utils;

import android.content.Context;

import com.autonavi.common.IPageContext;
import com.autonavi.map.mvp.framework.IMvpActivityContext;
import com.valdevia.global.AMapAppGlobal;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Where code outside the pages finds them: the host's page stack, the top page, and the
 * app context. The host activity registers its page stack with setMvpActivityContext.
 */
public final class AMapPageUtil {
    private static IMvpActivityContext sMvpActivityContext;
    private static String sCurrentVMapPageId;
    private static Class<?> sHomePageClass;
    private static final Map<Object, IPageStateListener> sPageStateListeners = new WeakHashMap<>();

    private AMapPageUtil() {
    }

    public static void setMvpActivityContext(IMvpActivityContext context) {
        sMvpActivityContext = context;
    }

    public static IMvpActivityContext getMVPActivityContext() {
        return sMvpActivityContext;
    }

    /** The page on top of the stack, or null if no host is registered or the stack is empty. */
    public static IPageContext getPageContext() {
        IMvpActivityContext context = sMvpActivityContext;
        return context == null ? null : context.getTopPageContext();
    }

    public static Context getAppContext() {
        return AMapAppGlobal.getApplication();
    }

    /** Id of the map scene the top map page shows. */
    public static String getCurrentVMapPageId() {
        return sCurrentVMapPageId;
    }

    public static void setCurrentVMapPageId(String id) {
        sCurrentVMapPageId = id;
    }

    public static void setHomePageClass(Class<?> homePageClass) {
        sHomePageClass = homePageClass;
    }

    /** True if the top page is the home page. */
    public static boolean isHomePage() {
        IPageContext top = getPageContext();
        return top != null && sHomePageClass != null && sHomePageClass.isInstance(top);
    }

    /** Registers a listener to the appearing and covering of a page (null: the top page). */
    public static void setPageStateListener(IPageContext page, IPageStateListener listener) {
        Object key = page != null ? page : getPageContext();
        if (key == null) {
            return;
        }
        synchronized (sPageStateListeners) {
            if (listener == null) {
                sPageStateListeners.remove(key);
            } else {
                sPageStateListeners.put(key, listener);
            }
        }
    }

    public static IPageStateListener getPageStateListener(IPageContext page) {
        synchronized (sPageStateListeners) {
            return page == null ? null : sPageStateListeners.get(page);
        }
    }
}
