package com.autonavi.jni.vmap.dsl;

/**
 * Reads and changes the map widgets of a page style.
 */
public interface IVMapWidgetOperator {
    String getMapWidgetByType(int activityHashCode, String styleId, String widgetType);

    String getMapWidgetContainer(int activityHashCode, String styleId);

    boolean hasMapWidget(int activityHashCode, String styleId, String widgetType);

    void removeMapWidget(MapSceneObjDef.BundleToken bundleToken, int activityHashCode, String styleId, String... widgets);

    void removeMapWidgetByType(MapSceneObjDef.BundleToken bundleToken, int activityHashCode, String styleId, String... widgetType);

    void updateMapWidget(MapSceneObjDef.BundleToken bundleToken, int activityHashCode, String styleId, String... widgets);

    void updateMapWidgetContainer(MapSceneObjDef.BundleToken bundleToken, int activityHashCode, String styleId, String container);
}
