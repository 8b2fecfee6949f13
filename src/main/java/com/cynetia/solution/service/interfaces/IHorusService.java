/*
 * Singleton service that takes typed set and get calls and holds INaviEvent listeners. It also
 * manages custom overlay scenes per layer id, either as CustomOverlayScene objects or as XML
 * strings through the FromAjx variants.
 */
package com.cynetia.solution.service.interfaces;

import com.cynetia.solution.overlay.CustomOverlayScene;

public interface IHorusService extends ISingletonService {
    /**
     * Overloads of set: this one takes a data string, the next takes an extra string with an int
     * value.
     */
    void set(int type, String data);

    void set(int type, String extra, int value);

    String get(int type, String data);

    void addEventListener(INaviEvent listener);

    void removeAllEventListener();

    void removeEventListener(INaviEvent listener);

    String getRoutePathById(String routeID);

    void addCustomOverlayScene(int layerId, CustomOverlayScene scene); //添加JSON导航内容层

    void addCustomOverlaySceneFromAjx(int layerId, String xml);

    void updateCustomOverlayScene(int layerId, CustomOverlayScene scene);  //更新JSON导航内容层

    void updateCustomOverlaySceneFromAjx(int layerId, String xml);

    void removeCustomOverlayScene(int layerId, CustomOverlayScene scene); //移除JSON导航内容层

    void removeCustomOverlaySceneFromAjx(int layerId, int sceneId); //移除JSON导航内容层

    void drawCustomOverlay(int layerId, String data); //全量推送JSON内容层数据

    void setCustomXMLContent(String content);
}
