/*
 * Forwards page lifecycle events for pages hosted on an activity's main map engine to native code
 * via VMapDslManager, resolving the engine through VMapJniInit.getMainEngineID. For each page
 * engine key it keeps two sets: pages opened with a static DSL while showing the map, and map
 * pages opened without one. open fills these sets; show and hide use them to decide whether to
 * bind the page's widget callback; destroy removes pages from them. lastPageId remembers the last
 * page opened or reappeared, so leaving a page from the unsupported set dispatches a widget reset
 * for it. Most entry points return early when the activity has no registered engine.
 */
package com.autonavi.jni.vmap.dsl;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class VMapPageLifeManager implements IVMapPageLifeManagerInner {
    /**
     * Callback types arriving from native: 1 carries a widget diff and 2 requests a widget reset;
     * any other value is ignored.
     */
    private static final int VMAP_CALL_BACK_DATA_TYPE_WIDGET = 1;
    private static final int VMAP_CALL_BACK_RESET_WIDGET = 2;

    /**
     * Last page id seen by open or onAppear; it starts empty and is compared with the incoming
     * page to decide on resets.
     */
    private String lastPageId = "";
    /**
     * Page ids that open saw with a non-empty static DSL and isShowMap, plus any id passed to
     * registerGlobalPageId.
     */
    private final HashMap<Integer, Set<String>> supportDslMapPageMap = new HashMap<>();  // 注册，首次进入，销毁时使用
    /**
     * Page ids that open saw with isShowMap but no static DSL; leaving one of these triggers a
     * widget reset.
     */
    private final HashMap<Integer, Set<String>> unSupportDslMapPageMap = new HashMap<>();

    /**
     * Callback bound in show for a supported page, keyed by page id; it is removed on hide or
     * destroy.
     */
    private final Map<String, IWidgetEventCallback> mCallbackMap = new HashMap<>();
    /**
     * Accessed only under its own monitor, unlike the page sets above.
     */
    private final Map<Integer, Set<IVMapPageLifeListener>> mPageLifeListenerMap = new HashMap<>();

    /**
     * Both null and "{}" become "", so native code receives a single empty form for "no static
     * DSL".
     */
    private String checkStaticDSL(String staticDsl) {
        if (staticDsl == null)
            return "";
        return TextUtils.equals(staticDsl, "{}") ? "" : staticDsl;
    }

    private void dispatchResetWidgetCallbacks(String pageId) {
        VMapDslAlcLogService.debug("basemap.vmap", "mapWidget", "resetMapWidget toPageID= " + pageId);
        VMapLocalService.get(IVMapWidgetManagerInner.class).dispatchResetWidgetCallbacks(pageId);
    }

    @Override
    public void onNativeDiffCallbacks(String pageId, int callbackDataType, String diffBuffer) {
        if (callbackDataType == VMAP_CALL_BACK_DATA_TYPE_WIDGET) {
            VMapDslAlcLogService.debug("basemap.vmap", "diffResult", "onDiffResult" + " toPageID= " + pageId + " diffResult=" + diffBuffer);
            VMapLocalService.get(IVMapWidgetManagerInner.class).dispatchDiffCallbacks(pageId, callbackDataType, diffBuffer);
        } else if (callbackDataType == VMAP_CALL_BACK_RESET_WIDGET) {
            dispatchResetWidgetCallbacks(pageId);
        }
    }

    @Override
    public void open(int pageEngineId, String newPageId, String staticDsl, String dsl, boolean isShowMap, boolean afterClearStack, String data, int dataType) {
        // A negative id means createMainVMapView has not run for this activity, or it has been
        // destroyed.
        if (VMapJniInit.getMainEngineID(pageEngineId) < 0)
            return;

        VMapDslAlcLogService.debug("basemap.vmap", "lifeCircle", "pageOnCreate ignore=" + afterClearStack + " toPageID= " + newPageId + " isShowMap=" + isShowMap + " afterClearStack=" + false);
        // The reset is checked before the stack-clear return, so a stack-clear reopen of a map
        // page with no static DSL still resets its widgets even though nothing else is recorded.
        if (!TextUtils.isEmpty(newPageId) && afterClearStack && isShowMap && TextUtils.isEmpty(staticDsl)) {
            dispatchResetWidgetCallbacks(newPageId);
        }
        if (TextUtils.isEmpty(newPageId) || afterClearStack) {
            return;
        }
        Set<String> unSupportList = unSupportDslMapPageMap.get(pageEngineId);
        // Example: lastPageId "A" is in the unsupported set and newPageId is "B", so A's widgets
        // are reset; reopening "A" itself does not trigger a reset.
        if (unSupportList != null && unSupportList.contains(lastPageId) && !TextUtils.equals(lastPageId, newPageId)) {
            dispatchResetWidgetCallbacks(lastPageId);
        }
        // Updated even when the new page does not show the map.
        lastPageId = newPageId;

        // A page with isShowMap false falls into neither set.
        boolean isSupportDsl = !TextUtils.isEmpty(staticDsl) && isShowMap;
        boolean isUnSupportDsl = TextUtils.isEmpty(staticDsl) && isShowMap;
        Set<String> set = supportDslMapPageMap.get(pageEngineId);

        if (isSupportDsl) {
            if (set == null) {
                set = new HashSet<>();
            }
            set.add(newPageId);
            supportDslMapPageMap.put(pageEngineId, set);
        }

        if (isUnSupportDsl) {
            if (unSupportList == null) {
                unSupportList = new HashSet<>();
            }
            unSupportList.add(newPageId);
            unSupportDslMapPageMap.put(pageEngineId, unSupportList);
        }
        // A null payload also forces its type to 0.
        if (data == null) {
            data = "";
            dataType = 0;
        }
        // Set membership above used the caller's isShowMap, but with the close switch off native
        // code is always told to show the map.
        if (!VMapJniInit.getShowMapCloseSwitch()) {
            isShowMap = true;
        }
        // The engine id is resolved again here, and null DSL strings are passed as "".
        VMapDslManager.getInstance().nativeOpen(VMapJniInit.getMainEngineID(pageEngineId), newPageId, checkStaticDSL(staticDsl), dsl == null ? "" : dsl, isShowMap, data, dataType);
    }

    @Override
    public void show(int pageEngineId, final String pageId, boolean isAnimate, IWidgetEventCallback callback, boolean afterClearStack) {
        if (VMapJniInit.getMainEngineID(pageEngineId) < 0)
            return;

        if (!TextUtils.isEmpty(pageId) && !afterClearStack) {
            Set<String> set = supportDslMapPageMap.get(pageEngineId);
            // Only supported pages bind and remember the caller's callback; other pages bind null.
            if (set != null && set.contains(pageId)) {
                mCallbackMap.put(pageId, callback);
                VMapLocalService.get(IVMapWidgetManagerInner.class).dispatchBind(pageEngineId, callback);
            } else {
                VMapLocalService.get(IVMapWidgetManagerInner.class).dispatchBind(pageEngineId, null);
            }
            // willShow is always sent before show, both with the resolved engine id.
            VMapDslManager.getInstance().nativeWillShow(VMapJniInit.getMainEngineID(pageEngineId), pageId, isAnimate);
            VMapDslManager.getInstance().nativeShow(VMapJniInit.getMainEngineID(pageEngineId), pageId, isAnimate);
        }
    }

    @Override
    public void hide(int pageEngineId, final String pageId, boolean isAnimate, boolean afterClearStack) {
        if (VMapJniInit.getMainEngineID(pageEngineId) < 0)
            return;

        if (TextUtils.isEmpty(pageId) || afterClearStack) {
            return;
        }
        Set<String> set = supportDslMapPageMap.get(pageEngineId);
        if (set != null && set.contains(pageId)) {
            // Unbinds the callback remembered in show, so hide must follow show for the same page
            // id to pass the right object.
            IWidgetEventCallback bindCallback = mCallbackMap.get(pageId);
            VMapLocalService.get(IVMapWidgetManagerInner.class).dispatchUnBind(pageEngineId, bindCallback);
            mCallbackMap.remove(pageId);
        } else {
            VMapLocalService.get(IVMapWidgetManagerInner.class).dispatchUnBind(pageEngineId, null);
        }
        VMapDslManager.getInstance().nativeWillHide(VMapJniInit.getMainEngineID(pageEngineId), pageId, isAnimate);
        VMapDslManager.getInstance().nativeHide(VMapJniInit.getMainEngineID(pageEngineId), pageId, isAnimate);
    }

    @Override
    public void destroy(int pageEngineId, String destroyPageId, boolean isAnimate) {
        if (VMapJniInit.getMainEngineID(pageEngineId) < 0)
            return;

        VMapDslAlcLogService.debug("basemap.vmap", "lifeCircle", "pageOnDestroy ignore=" + isAnimate + " toPageID= " + destroyPageId);
        // A true isAnimate skips all cleanup, so the page stays in its sets and keeps any stored
        // callback.
        if (TextUtils.isEmpty(destroyPageId) || isAnimate)
            return;

        Set<String> set = supportDslMapPageMap.get(pageEngineId);
        if (set != null) {
            set.remove(destroyPageId);
        }

        Set<String> unSet = unSupportDslMapPageMap.get(pageEngineId);
        if (unSet != null) {
            unSet.remove(destroyPageId);
        }

        mCallbackMap.remove(destroyPageId);
        VMapDslManager.getInstance().nativeDestroy(VMapJniInit.getMainEngineID(pageEngineId), destroyPageId);
    }

    /**
     * No engine check; this is a purely local lookup.
     */
    @Override
    public boolean isSupportDsl(int pageEngineId, String pageId) {
        Set<String> set = supportDslMapPageMap.get(pageEngineId);
        return set != null && set.contains(pageId);
    }

    @Override
    public void onThemeChange(int pageEngineId, String pageId, String theme, int themeDataVersion) {
        if (VMapJniInit.getMainEngineID(pageEngineId) < 0)
            return;

        VMapDslAlcLogService.debug("basemap.vmap", "mapWidget", "onThemeChange" + " pageId= " + pageId);
        // A null theme is sent as "" with version 0.
        if (theme == null) {
            theme = "";
            themeDataVersion = 0;
        }
        VMapDslManager.getInstance().nativeOnThemeChange(VMapJniInit.getMainEngineID(pageEngineId), pageId, theme, themeDataVersion);
    }

    @Override
    public void onNativeThemeChangeCallback(String pageId, String theme, int themeDataVersion) {
        VMapDslAlcLogService.debug("basemap.vmap", "themeChange", "onNativeThemeChangeCallback" + " pageId= " + pageId + " theme=" + theme + " mode=" + themeDataVersion);
        VMapLocalService.get(IVMapWidgetManagerInner.class).dispatchThemeChangeCallbacks(pageId, theme, themeDataVersion);
    }

    @Override
    public void onAppear(int pageEngineId, String newPageId, boolean isShowMap, String data, boolean afterClearStack, String stackData, int stackDataType) {
        if (VMapJniInit.getMainEngineID(pageEngineId) < 0)
            return;

        VMapDslAlcLogService.debug("basemap.vmap", "lifeCircle", "pageReAppear ignore=" + afterClearStack + " toPageID= " + newPageId + " isShowMap=" + isShowMap);
        // Same stack-clear reset as in open, but without the empty-static-DSL condition.
        if (!TextUtils.isEmpty(newPageId) && afterClearStack && isShowMap) {
            dispatchResetWidgetCallbacks(newPageId);
        }

        if (TextUtils.isEmpty(newPageId) || afterClearStack) {
            return;
        }

        // Same leave-an-unsupported-page rule as in open, but onAppear never changes the page
        // sets.
        Set<String> unSet = unSupportDslMapPageMap.get(pageEngineId);
        if (unSet != null && unSet.contains(lastPageId) && !TextUtils.equals(lastPageId, newPageId)) {
            dispatchResetWidgetCallbacks(lastPageId);
        }
        lastPageId = newPageId;
        if (stackData == null) {
            stackData = "";
            stackDataType = 0;
        }
        if (!VMapJniInit.getShowMapCloseSwitch()) {
            isShowMap = true;
        }
        // A null data is sent as "" without touching stackDataType; only a null stackData zeroes
        // the type.
        VMapDslManager.getInstance().nativeOnAppear(VMapJniInit.getMainEngineID(pageEngineId), newPageId, isShowMap, data == null ? "" : data, stackData, stackDataType);
    }

    @Override
    public void noNativePageWillCreateNotify(int pageEngineId, String pageId, String pageName, String pageUrl, String extParams, int pageRootSplit) {
        // Listeners are called on a copy of the set but still under the lock, so a listener may
        // add or remove listeners without disturbing this loop.
        Set<IVMapPageLifeListener> pageLifeListeners = null;
        synchronized (mPageLifeListenerMap) {
            pageLifeListeners = mPageLifeListenerMap.get(pageEngineId);
            if (pageLifeListeners == null || pageLifeListeners.isEmpty()) {
                return;
            }
            Set<IVMapPageLifeListener> listeners = new HashSet<>(pageLifeListeners);
            for (IVMapPageLifeListener pageLifeListener : listeners) {
                pageLifeListener.pageWillCreate(pageId, pageName, pageUrl, extParams, pageRootSplit);
            }
        }
    }

    @Override
    public boolean isSupportVmap(int pageEngineId, final String pageId) {
        // No engine check, so an unregistered activity reaches native code with engine id -1.
        return VMapDslManager.getInstance().nativeIsSupportVmap(VMapJniInit.getMainEngineID(pageEngineId), pageId);
    }

    @Override
    public void registerGlobalPageId(int pageEngineId, String newGlobalPageId) {
        // Files the id as supported without an engine check; createMainVMapView calls this with
        // the activity id.
        Set<String> set = supportDslMapPageMap.get(pageEngineId);
        if (set == null) {
            set = new HashSet<>();
        }
        set.add(newGlobalPageId);
        supportDslMapPageMap.put(pageEngineId, set);
    }

    @Override
    public String getTopPageId(int pageEngineId) {
        // Unlike its neighbours, passes pageEngineId through without resolving it to a main engine
        // id.
        return VMapDslManager.getInstance().getTopPageId(pageEngineId);
    }

    @Override
    public String getCurVmapPageId(int pageEngineId) {
        return VMapDslManager.getInstance().nativeGetCurVmapPageID(VMapJniInit.getMainEngineID(pageEngineId));
    }

    @Override
    public void addVMapLifeCycleListener(int pageEngineId, IVMapPageLifeListener listener) {
        // A null listener is ignored, and because the storage is a set, adding the same listener
        // twice keeps one entry.
        if (listener == null) {
            return;
        }
        synchronized (mPageLifeListenerMap) {
            Set<IVMapPageLifeListener> pageLifeListeners = mPageLifeListenerMap.get(pageEngineId);
            if (pageLifeListeners == null) {
                pageLifeListeners = new HashSet<>();
            }
            pageLifeListeners.add(listener);
            mPageLifeListenerMap.put(pageEngineId, pageLifeListeners);
        }
    }

    @Override
    public void removeVMapLifeCycleListener(int pageEngineId, IVMapPageLifeListener listener) {
        if (listener == null) {
            return;
        }

        synchronized (mPageLifeListenerMap) {
            Set<IVMapPageLifeListener> pageLifeListeners = mPageLifeListenerMap.get(pageEngineId);
            if (pageLifeListeners != null) {
                pageLifeListeners.remove(listener);
                // Empty sets are dropped so that page-create notification returns early for that
                // engine.
                if (pageLifeListeners.isEmpty()) {
                    mPageLifeListenerMap.remove(pageEngineId);
                }
            }
        }
    }
}
