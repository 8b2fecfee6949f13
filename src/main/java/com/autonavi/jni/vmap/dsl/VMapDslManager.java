package com.autonavi.jni.vmap.dsl;

/**
 * Java peer of the vmap DSL engine: map views, the page life cycle and the map widgets of each
 * page run in the engine.
 */
public class VMapDslManager {

    private static final VMapDslManager INSTANCE = new VMapDslManager();

    private VMapDslManager() {
    }

    public static VMapDslManager getInstance() {
        return INSTANCE;
    }

    public native void init(boolean isFirst);

    public native void newMapView(int engineId, String pageTag, boolean skipAnimation);

    public native void destroyMapView(int engineId);

    public native String getTopPageId(int engineId);

    public native void updateDsl(MapSceneObjDef.BundleToken bundleToken, int engineId, String styleId, String dsl);

    public native long nativeGenerateUniqueId();

    public native String nativeGetMainMapPageID();

    public native String nativeGetGlobalPageID();

    public native String nativeGetCurVmapPageID(int engineId);

    public native boolean nativeIsSupportVmap(int engineId, String pageId);

    public native void nativeOpen(int engineId, String pageId, String staticDsl, String dsl, boolean isShowMap,
                                  String data, int dataType);

    public native void nativeOnAppear(int engineId, String pageId, boolean isShowMap, String data, String stackData,
                                      int stackDataType);

    public native void nativeWillShow(int engineId, String pageId, boolean isAnimate);

    public native void nativeShow(int engineId, String pageId, boolean isAnimate);

    public native void nativeWillHide(int engineId, String pageId, boolean isAnimate);

    public native void nativeHide(int engineId, String pageId, boolean isAnimate);

    public native void nativeDestroy(int engineId, String pageId);

    public native void nativeOnThemeChange(int engineId, String pageId, String theme, int themeDataVersion);

    public native String nativeGetMapWidget(int engineId, String styleId, String widgetType);

    public native String nativeGetMapWidgetContainer(int engineId, String styleId);

    public native boolean nativeHasMapWidget(int engineId, String styleId, String widgetType);
}
