/*
 * Bundle service contract for map open layers. It lists layers and their checked state, shows or
 * hides layers by id, by list or all at once, and toggles the traffic layer. It also notifies
 * registered listeners when layer or skin data changes. The two constants hold JSON layer configs
 * for traffic events. Each is built once, when the interface initializes, by splicing the traffic
 * event engine URL from ConfigerHelper into a fixed JSON template.
 */
package com.autonavi.bundle.openlayer.api;

import com.amap.bundle.blutils.app.ConfigerHelper;
import com.autonavi.bundle.openlayer.entity.LayerItem;
import com.autonavi.wing.IBundleService;

import java.util.ArrayList;
import java.util.List;

public interface IOpenLayerService extends IBundleService {
    /**
     * This is the faster-refreshing variant, with an update_period of 90 where the full config
     * uses 300. It uses layer id 9003 and sublayer sid 9000003, and it has no version, renderlevel
     * or styleconfig fields.
     */
    public static final String TRAFFIC_EVENT_FAST_LAYER_CONFIG = "{\"update_period\": 90, \"cachemode\":2,\"url\": \"" + ConfigerHelper.getInstance().getTrafficEventEngineUrl() + "\",\"bounds\":[{\"y1\": 122421247,\"x2\": 235405312, \"x1\": 188874751, \"y2\": 85065727}], \"sublyr\": [{\"type\": 4, \"sid\": 9000003}], \"minzoom\": 6, \"maxzoom\": 20, \"id\":9003}";
    /**
     * This is the full traffic event layer, with id 9001 and sublayer sid 9000004 at zlevel 2. It
     * adds three styleconfig entries, for modes 0, 1 and 2, which differ only in mode.
     */
    public static final String TRAFFIC_EVENT_LAYER_CONFIG = "{\"update_period\": 300,\"cachemode\":2, \"url\": \"" + ConfigerHelper.getInstance().getTrafficEventEngineUrl() + "\",\"bounds\":[{\"y1\": 122421247,\"x2\": 235405312, \"x1\": 188874751, \"y2\": 85065727}], \"sublyr\": [{\"type\": 4, \"sid\": 9000004, \"zlevel\": 2,\"priority\":1}], \"minzoom\": 6, \"maxzoom\": 20,\"version\":1,\"renderlevel\":1, \"id\":9001,\"styleconfig\":[{\"mode\":0,\"chanelid\":0,\"skin\":0,\"lyrstyle\":\"style_101_\",\"time\":1,\"state\":4},{\"mode\":1,\"chanelid\":0,\"skin\":0,\"lyrstyle\":\"style_101_\",\"time\":1,\"state\":4},{\"mode\":2,\"chanelid\":0,\"skin\":0,\"lyrstyle\":\"style_101_\",\"time\":1,\"state\":4}]}";

    void addLayerDataListener(LayerDataListener layerDataListener);

    void addSkinDataListener(SkinDataListener skinDataListener);

    void append(String str);

    void changeTrafficLayerSwitch(boolean z);

    void delete(int i);

    void disable();

    void enable();

    ArrayList<Integer> getLayerCheckedId();

    ArrayList<LayerItem> getLayerList();

    long getLayerListUpdateTime();

    void hide(int i);

    void hide(List<Integer> list);

    void hideAll();

    @Deprecated
    void hideTrafficLayer();

    void hideTrafficLayerNew();

    void initTrafficsOpenLayer();

    boolean isDefaultTrafficShow();

    boolean isLayerChecked(int i);

    boolean isOpenLayer();

    boolean isTafficEventShow();

    boolean isTrafficLayerChecked();

    boolean isTrafficSubLayerID(int i);

    void removeLayerDataListener(LayerDataListener layerDataListener);

    void removeSkinDataListener(SkinDataListener skinDataListener);

    void requestLayerData();

    void saveLayerChecked(int i, boolean z);

    void setIsEnvironmentMap(boolean z);

    void show(int i);

    void show(List<Integer> list);

    @Deprecated
    void showTrafficLayer();

    void showTrafficLayerNew();

    /**
     * onChanged carries no data, so a listener has to read the new state back from the service.
     */
    public interface LayerDataListener {
        void onChanged();
    }

    public interface SkinDataListener {
        void onChanged();
    }
}
