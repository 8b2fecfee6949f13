/*
 * Forwards page lifecycle events to native code for an engine id given directly by the caller,
 * without resolving it through VMapJniInit or checking that an engine is registered. It keeps no
 * page sets, no widget binding and no lastPageId, so each method only applies the null, empty-id
 * and stack-clear guards and then calls VMapDslManager. It also creates and destroys map views for
 * any engine id it is given.
 */
package com.autonavi.jni.vmap.dsl;

import android.text.TextUtils;

public class VMapPageLifeManagerEx implements IVMapPageLifeManagerEx {

    /**
     * null and "{}" both become "", matching VMapPageLifeManager.
     */
    private String checkStaticDSL(String staticDsl) {
        if (staticDsl == null)
            return "";
        return TextUtils.equals(staticDsl, "{}") ? "" : staticDsl;
    }

    @Override
    public void open(int pageEngineId, String newPageId, String staticDsl, String dsl, boolean isShowMap, boolean afterClearStack, String data, int dataType) {
        VMapDslAlcLogService.debug("basemap.vmap", "lifeCircle", "pageOnCreate engineId:" + pageEngineId + " ignore=" + afterClearStack + " toPageID= " + newPageId + " isShowMap=" + isShowMap + " afterClearStack=" + false);
        // Pages that are unnamed or opened after a stack clear are never sent to native code.
        if (TextUtils.isEmpty(newPageId) || afterClearStack) {
            return;
        }

        if (data == null) {
            data = "";
            dataType = 0;
        }
        // With the close switch off, the map is always reported as shown.
        if (!VMapJniInit.getShowMapCloseSwitch()) {
            isShowMap = true;
        }
        VMapDslManager.getInstance().nativeOpen(pageEngineId, newPageId, checkStaticDSL(staticDsl), dsl == null ? "" : dsl, isShowMap, data, dataType);
    }

    @Override
    public void hide(int pageEngineId, String pageId, boolean isAnimate, boolean afterClearStack) {
        if (TextUtils.isEmpty(pageId) || afterClearStack) {
            return;
        }
        // willHide always precedes hide for the same page.
        VMapDslManager.getInstance().nativeWillHide(pageEngineId, pageId, isAnimate);
        VMapDslManager.getInstance().nativeHide(pageEngineId, pageId, isAnimate);
    }

    @Override
    public void show(int pageEngineId, String pageId, boolean isAnimate, boolean afterClearStack) {
        if (!TextUtils.isEmpty(pageId) && !afterClearStack) {
            VMapDslManager.getInstance().nativeWillShow(pageEngineId, pageId, isAnimate);
            VMapDslManager.getInstance().nativeShow(pageEngineId, pageId, isAnimate);
        }
    }

    @Override
    public void destroy(int pageEngineId, String destroyPageId, boolean isAnimate) {
        VMapDslAlcLogService.debug("basemap.vmap", "lifeCircle", "pageOnDestroy ignore=" + isAnimate + " toPageID= " + destroyPageId);
        // A true isAnimate skips the native destroy.
        if (TextUtils.isEmpty(destroyPageId) || isAnimate)
            return;
        VMapDslManager.getInstance().nativeDestroy(pageEngineId, destroyPageId);
    }


    @Override
    public void newMapView(int pageEngineId) {
        // An untagged view is the same as tag "".
        newMapView(pageEngineId, "");
    }

    @Override
    public void newMapView(int pageEngineId, String pageTag) {
        // Created with skipAni false, so the animation is not skipped.
        VMapDslManager.getInstance().newMapView(pageEngineId, pageTag, false);
    }

    @Override
    public void destroyMapView(int pageEngineId) {
        VMapDslManager.getInstance().destroyMapView(pageEngineId);
    }

    @Override
    public boolean isSupportDsl(int pageEngineId, String pageId) {
        // Always false, because this manager tracks no DSL pages.
        return false;
    }

    @Override
    public void onThemeChange(int pageEngineId, String pageId, String theme, int themeDataVersion) {
        VMapDslAlcLogService.debug("basemap.vmap", "lifeCircle", "onThemeChange engineId:" + pageEngineId + " pageId=" + pageId + " theme= " + theme + " mode=" + themeDataVersion);
        if (theme == null) {
            theme = "";
            themeDataVersion = 0;
        }
        VMapDslManager.getInstance().nativeOnThemeChange(pageEngineId, pageId, theme, themeDataVersion);
    }

    @Override
    public void onAppear(int pageEngineId, String newPageId, boolean isShowMap, String data, boolean afterClearStack, String stackData, int dataType) {
        VMapDslAlcLogService.debug("basemap.vmap", "lifeCircle", "pageReAppear engineId:" + pageEngineId + " ignore=" + afterClearStack + " toPageID= " + newPageId + " isShowMap=" + isShowMap);
        if (TextUtils.isEmpty(newPageId) || afterClearStack) {
            return;
        }

        // Only a null stackData resets the type to 0; a null data is replaced by "" separately
        // below.
        if (stackData == null) {
            stackData = "";
            dataType = 0;
        }
        if (!VMapJniInit.getShowMapCloseSwitch()) {
            isShowMap = true;
        }
        VMapDslManager.getInstance().nativeOnAppear(pageEngineId, newPageId, isShowMap, data == null ? "" : data, stackData, dataType);
    }
}
