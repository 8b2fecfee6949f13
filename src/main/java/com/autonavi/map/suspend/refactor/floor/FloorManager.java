/*
 * Tracks which indoor building the map is showing and drives a floor-picker widget from it.
 * Building changes arrive through onIndoorBuildingActive and indoorBuildingActivity, which shift
 * the current building into previous and earlier, keep a lastIndoorBuilding, store the POI id,
 * rebuild the widget when the building differs, and end with updateFloorWidgetVisibility. The
 * widget can only be built after setFloorWidgetParent, because createFloorWidget returns early
 * while locationTipLayout is null. Floor changes from the widget go through changingListener into
 * setIndoorBuildingToBeActive, which writes the chosen floor onto the current building, the map
 * view and a matching lastIndoorBuilding. init must run first, since suspendController is used
 * without null checks.
 */
package com.autonavi.map.suspend.refactor.floor;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.amap.api.services.support.FloorWidgetHost;
import com.amap.api.services.a.MapIndoorFloor;
import com.amap.api.services.support.FloorListAdapter;
import com.amap.api.services.support.FloorWidgetVisibilityNotifier;
import com.amap.api.services.support.FloorChangeNotifier;
import com.amap.api.services.support.UiThreadPoster;
import com.amap.bundle.blutils.log.DebugLog;
import com.amap.bundle.mapstorage.MapSharePreference;
import com.autonavi.ae.gmap.indoor.IndoorBuilding;
import com.autonavi.amap.manager.AMapServiceManager;
import com.autonavi.map.core.IndoorOrScenicManager;
import com.autonavi.map.suspend.refactor.ISuspendEventController;
import com.autonavi.map.suspend.refactor.ISuspendManagerHost;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.WeakObjectPool;

/**
 * 当前控件管理类
 *
 */
public final class FloorManager implements IFloorManager {

    // 当前室内建筑
    public IndoorBuilding currentIndoorBuilding;
    // 前一个室内Building，主要用于，楼层控件展示时需要，古楼层不展示
    public IndoorBuilding previousIndoorBuilding;
    // 更前一个室内Building，用来恢复当前楼层控件上一次展示中的室内Building的当前楼的位置，之后与当前同POI时不能主动跳楼层时有用
    public IndoorBuilding earlierIndoorBuilding;
    // 最近一个室内Building(尽量与当前Building有区别)，不置空，用来恢复当前地图Indoor的当前楼层
    public IndoorBuilding lastIndoorBuilding;

    /* ----------------------------- 以下是楼层展示相关 ----------------------------- */
    public FloorWidgetHost suspendController;

    /**
     * Null until createFloorWidget builds it, and set back to null when the map leaves indoor
     * while locationTipLayout exists; most methods below do nothing while it is null.
     */
    public FloorWidgetView floorWidgetView; // 楼层展示控件
    // 当前楼层控件，包括过程提示控件之外的父控件
    public FloorWidgetLayoutWithLocationTip locationTipLayout;

    /**
     * Taken from guildTipLayout in setFloorWidgetParent; its visibility follows the
     * SHOW_MAP_INDOOR_GUIDE preference.
     */
    public View guideTipView; // 首次使用提示

    /**
     * After setFloorWidgetParent this is the same object as guildTipLayout; it is handed to
     * locationTipLayout.setFloorView on each rebuild.
     */
    public FloorWidgetLayoutWithGuildTip guildTipHost;
    /**
     * Built once in setFloorWidgetParent and reused; locationTipLayout and guideTipView are both
     * taken from it.
     */
    public FloorWidgetLayoutWithGuildTip guildTipLayout;

    /**
     * Never null, because updateCurrentLocationFloor maps null or empty input to ""; each newly
     * built widget is seeded with this value.
     */
    public String currentLocationFloor = ""; // 当前定位楼层

    //楼层滚动监听
    public final FloorScrollListener scrollingListener = new FloorScrollListener() {

        @Override
        public void onScrollingStarted(IFloorWidgetView view) {
            // Passes the scroll start straight to the host controller.
            suspendController.onScrollingStarted();
        }

        @Override
        public void onScrollingFinished(IFloorWidgetView view) {
            // When scrolling ends the guide tip is hidden and false is stored under
            // SHOW_MAP_INDOOR_GUIDE, so later visibility passes keep the guide hidden.
            if (currentIndoorBuilding != null) {
                String poiid = currentIndoorBuilding.poiid;
                String name = currentIndoorBuilding.name_cn;
                if (!TextUtils.isEmpty(poiid) && !TextUtils.isEmpty(name)) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("poiId", poiid);
                        jsonObject.put("poiName", name);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            }
            //隐藏切换楼层的tip
            showMapIndoorGuide(false);
        }
    };

    /**
     * Ignored while no building is current. Listeners first get the raw old and new values; the
     * new value is then resolved through the widget into a floor code and name, falling back to
     * newFloorIndex and "" when no floor matches. An empty name makes setIndoorBuildingToBeActive
     * look the name up again.
     */
    public final FloorChangedListener changingListener = new FloorChangedListener() {//滚动监听
        @Override
        public void onFloorChanged(final int oldFloorIndex, final int newFloorIndex) {
            //楼层切换加载楼层
            if (currentIndoorBuilding != null) {
                floorWidgetChangedListeners.notifyListeners(new FloorChangeNotifier(oldFloorIndex, newFloorIndex));
                MapIndoorFloor text = getMapIndoorFloorByFloorNum(newFloorIndex);
                int floorIndex = text != null ? text.floorNum : newFloorIndex;
                String floorName = text != null ? text.floorName : "";
                setIndoorBuildingToBeActive(currentIndoorBuilding.poiid, floorIndex, floorName);
                suspendController.getMapView().resetRenderTime(false);
                if (locationTipLayout != null) {
                    //当前正在滚动楼层时，如果定位楼层发生变化，那么则在滚动重新设置框图信息
                    if (floorWidgetView != null) {
                        floorWidgetView.requestLayout();
                    }
                    locationTipLayout.requestLayout();
                }
            }
        }
    };

    /**
     * Listeners added by addFloorWidgetChangedListener; they get a FloorChangeNotifier on each
     * floor change and a FloorWidgetVisibilityNotifier when visibility or the indoor state flips.
     */
    public final WeakObjectPool<FloorWidgetChangedListener> floorWidgetChangedListeners = new WeakObjectPool<>();

    /**
     * Latches to true once the preference says no guide and the tip is not visible; from then on
     * updateFloorWidgetVisibility leaves guideTipView alone. Nothing in this class sets it back to
     * false.
     */
    public boolean guideDismissed = false;

    /**
     * POI id of the building last entered; reset to null when leaving indoor, so coming back to
     * the same building counts as a new entry.
     */
    public String lastPoiId = null;

    /**
     * 室内配置的偏好数据名
     */
    private final static String MAP_SHARE_PREFERENCE_INDOOR_NAME = "indoor_config";

    /**
     * Weak reference to the ViewGroup that guildTipLayout was added to, so setFloorWidgetParent
     * can detach it from the old parent before adding it to a new one.
     */
    public WeakReference<ViewGroup> floorWidgetParentRef = null;

    @Override
    public void init(ISuspendManagerHost suspendManagerHost) {
        // 初始化控制类
        suspendController = new FloorWidgetHost(suspendManagerHost);
        // Registers this object for floor-state, reset-view and building-active events; if the
        // service is absent, none of these callbacks arrive and the class is only driven by direct
        // calls.
        ISuspendEventController eventController = AMapServiceManager.getService(ISuspendEventController.class);
        if (eventController != null) {
            eventController.addFloorStateUpdateListener(this);
            eventController.addResetViewStateListener(this);
            eventController.setOnIndoorBuildingActiveListener(this);
        }
    }

    /**
     * 室内地图 、 重置 后，控件显示、如果有其他需求可以添加到方法中
     */
    @Override
    public void onResetViewState() {
        // 全屏 不显示懂
        ISuspendEventController eventController = AMapServiceManager.getService(ISuspendEventController.class);
        // In full screen the widget keeps whatever visibility it already has.
        if (eventController != null && eventController.isFullScreen()) {
            return;
        }
        updateFloorWidgetVisibility();
    }

    @Override
    public boolean onIndoorBuildingActive(IndoorBuilding building) {
        // Runs first so that isIndoor and isFloorWidgetVisible below reflect the new building; the
        // return value is the widget visibility after the update.
        indoorBuildingActivity(building);

        //发布室内通知事件
        if (IndoorOrScenicManager.sInstance == null) {
            // Creates the shared IndoorOrScenicManager lazily with a second null check inside the
            // lock, so concurrent callers still end with a single instance.
            synchronized (IndoorOrScenicManager.class) {
                if (IndoorOrScenicManager.sInstance == null) {
                    IndoorOrScenicManager.sInstance = new IndoorOrScenicManager();
                }
            }
        }
        IndoorOrScenicManager indoorOrScenicManager = IndoorOrScenicManager.sInstance;
        boolean isIndoor = isIndoor();
        indoorOrScenicManager.listeners.notifyListeners(new com.autonavi.map.core.IndoorChangedNotifier(isIndoor));
        return isFloorWidgetVisible();
    }

    /**
     * 设置当前的室内楼层
     */
    @Override
    public final void setIndoorCurrentFloor(String floorName) {
        // The location floor is stored only while a widget exists, otherwise it is cleared. When
        // following GPS, the name is parsed as an integer floor code and selected; a name such as
        // "B1" throws NumberFormatException, which is logged and leaves the selection as it was.
        if (!TextUtils.isEmpty(floorName) && floorWidgetView != null) {
            updateCurrentLocationFloor(floorName);
            if (suspendController.isGpsFollowed()) {
                try {
                    setCurrentValue(Integer.parseInt(floorName));
                } catch (Throwable e) {
                    DebugLog.e("FloorManager", "setIndoorCurrentFloor error.", e);
                }
            }
        } else {
            updateCurrentLocationFloor("");
        }
    }

    /**
     * 更新控件及状态
     */
    @Override
    public void indoorBuildingActivity(IndoorBuilding currentIndoorBuilding) {

        // 老的当前建筑替换为前一个
        this.previousIndoorBuilding = this.currentIndoorBuilding;
        // previous always takes the old current, even null, but earlier only changes for a
        // non-null previous, so it keeps the last real building across an outdoor gap. Example A,
        // null, A: after null, previous=A and earlier=A; after A again, previous=null and
        // earlier=A, so the widget is rebuilt but the location floor is kept.
        if (this.previousIndoorBuilding != null) {
            this.earlierIndoorBuilding = this.previousIndoorBuilding;
        }
        this.currentIndoorBuilding = currentIndoorBuilding;
        // 存储当前建筑的 POI
        MapSharePreference sharePreference = new MapSharePreference(MAP_SHARE_PREFERENCE_INDOOR_NAME);
        if (this.currentIndoorBuilding != null) {
            //存储
            if (this.lastIndoorBuilding == null || isDifferentBuilding(currentIndoorBuilding, this.lastIndoorBuilding)) {
                this.lastIndoorBuilding = currentIndoorBuilding;
            }
            // The POI id is kept under "indoor_building_poiid"; leaving indoor writes "" there.
            sharePreference.putStringValue("indoor_building_poiid", this.currentIndoorBuilding.poiid);
            //进入室内记录
            String poiId = this.currentIndoorBuilding.poiid;
            // A new entry is recorded only when the POI differs from the last one entered.
            if (TextUtils.isEmpty(lastPoiId) || !lastPoiId.equals(poiId)) {
                JSONObject jo2 = new JSONObject();
                try {
                    jo2.put("poiId", poiId);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                lastPoiId = poiId;
            }

            // Widget work happens only when the host allows the widget. On a switch,
            // updateFloorWidgetVisibility(false) hides the layout before the rebuild. The location
            // floor and tip type are cleared only when the building differs from the earlier one,
            // so returning to the same building keeps them.
            if (suspendController.isShowWidget()) {
                boolean isSwitchIndoorBuilding = isDifferentBuilding(currentIndoorBuilding, previousIndoorBuilding);
                if (isSwitchIndoorBuilding) {
                    updateFloorWidgetVisibility(false);
                }
                if (isDifferentBuilding(currentIndoorBuilding, earlierIndoorBuilding)) {
                    if (locationTipLayout != null) {
                        locationTipLayout.clearLocationType();
                    }
                    updateCurrentLocationFloor("");
                }
                // Rebuilds when there is no widget yet or the building changed.
                if (floorWidgetView == null || isSwitchIndoorBuilding) {
                    createFloorWidget(currentIndoorBuilding);
                }
            }
        } else {

            // On leaving indoor, listeners are detached from the old widget so it can no longer
            // call back, and its views are cleared; if locationTipLayout is null the widget
            // reference is kept.
            lastPoiId = null;
            sharePreference.putStringValue("indoor_building_poiid", "");
            if (locationTipLayout != null) {
                if (floorWidgetView != null) {
                    floorWidgetView.removeChangingListener(changingListener);
                    floorWidgetView.removeScrollingListener(scrollingListener);
                }
                locationTipLayout.removeAllViews(); // 清除已添加的子控件
                floorWidgetView = null;
            }
        }
        // Final visibility pass with resetDefaultState true, so a widget hidden during a switch
        // can be shown again.
        updateFloorWidgetVisibility();
    }

    @Override
    public IndoorBuilding getIndoorBuilding() {
        return currentIndoorBuilding;
    }

    @Override
    public IndoorBuilding getLastIndoorBuilding() {
        return lastIndoorBuilding;
    }

    @Override
    public boolean isFloorWidgetVisible() {
        // INVISIBLE and GONE both count as hidden, as does a layout that does not exist yet.
        return locationTipLayout != null && locationTipLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void updateFloorWidgetVisibility() {
        updateFloorWidgetVisibility(true);
    }

    @Override
    public boolean isShowFloorWidget() {
        return suspendController.isShowWidget() && currentIndoorBuilding != null;
    }

    @Override
    public boolean isIndoor() {
        return currentIndoorBuilding != null;
    }

    @Override
    public void updateStateWhenCompassPaint() {
        updateFloorWidgetVisibility();
    }

    @Override
    public String getCurOrLastPoiid() {
        // Falls back to the last remembered building, then to "" when neither exists.
        if (currentIndoorBuilding != null) {
            return currentIndoorBuilding.poiid;
        } else if (lastIndoorBuilding != null) {
            return lastIndoorBuilding.poiid;
        }
        return "";
    }

    @Override
    public void setLastIndoorBuildingCurrentFloor(String lastIndoorBuilding, int indoorFloorCode, boolean switchType) {
        // Acts only when lastIndoorBuilding has a non-empty POI and either switchType is true or
        // the POI matches. The code is applied only if it appears in floor_indexs, e.g. {1,2,3}
        // takes 2 but ignores 5; activeFloorName is left unchanged.
        if (this.lastIndoorBuilding != null && !TextUtils.isEmpty(this.lastIndoorBuilding.poiid)) {
            if (switchType || this.lastIndoorBuilding.poiid.equals(lastIndoorBuilding)) {
                IndoorBuilding b = this.lastIndoorBuilding;
                if (b != null && null != b.floor_indexs) {
                    for (int i = 0; i < b.floor_indexs.length; i++) {
                        if (indoorFloorCode == b.floor_indexs[i]) {
                            b.activeFloorIndex = indoorFloorCode;
                            //找到后直接返回
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * @param lastIndoorBuilding 前一个室内建筑
     * @param floorName          新要设定的楼层名称
     */
    @Override
    public void setLastIndoorBuildingCurrentFloor(String lastIndoorBuilding, String floorName, boolean switchType) {
        // Finds the name's position in floor_names and takes floor_indexs at that position; e.g.
        // names {"B1","1F"} and indexes {-1,1} turn "1F" into 1. The search stops once it passes
        // the end of floor_indexs, and an empty name changes nothing.
        if (this.lastIndoorBuilding != null && !TextUtils.isEmpty(this.lastIndoorBuilding.poiid)) {
            if (switchType || this.lastIndoorBuilding.poiid.equals(lastIndoorBuilding)) {
                IndoorBuilding b = this.lastIndoorBuilding;
                if (b != null && null != b.floor_names && null != b.floor_indexs
                        && !TextUtils.isEmpty(floorName)) {
                    int length = b.floor_indexs.length;
                    for (int i = 0; i < b.floor_names.length; i++) {
                        if (i >= length) {
                            return;
                        }
                        if (floorName.equals(b.floor_names[i])) {
                            b.activeFloorIndex = b.floor_indexs[i];
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * 判断建筑物是否不同
     */
    public static boolean isDifferentBuilding(IndoorBuilding building1, IndoorBuilding building2) {
        // A null building and an empty POI both become "", so two nulls, or null against a
        // building with an empty POI, count as the same; otherwise it is a case-sensitive string
        // compare.
        String poi1 = building1 == null ? null : building1.poiid;
        String poi2 = building2 == null ? null : building2.poiid;
        poi1 = TextUtils.isEmpty(poi1) ? "" : poi1;
        poi2 = TextUtils.isEmpty(poi2) ? "" : poi2;
        return !poi1.equals(poi2);
    }

    @Override
    public void setIndoorBuildingToBeActive(String indoorBuildingId, int code, String floor) {
        // Does nothing unless the current building has a non-empty POI equal to indoorBuildingId.
        // An empty floor name is filled from the widget, or "" if no floor matches. The choice is
        // pushed to the map view and copied onto lastIndoorBuilding when it has the same POI, so a
        // later restore uses it.
        IndoorBuilding c = currentIndoorBuilding;
        if (c != null) {
            if (!TextUtils.isEmpty(c.poiid) && c.poiid.equals(indoorBuildingId)) {
                c.activeFloorIndex = code;
                if (TextUtils.isEmpty(floor)) {
                    MapIndoorFloor text = getMapIndoorFloorByFloorNum(code);
                    floor = text != null ? text.floorName : "";
                }
                c.activeFloorName = floor;
                suspendController.getMapView().setIndoorBuildingToBeActive(floor, code, indoorBuildingId);

                if (lastIndoorBuilding != null) {
                    if (!TextUtils.isEmpty(lastIndoorBuilding.poiid)) {
                        if (lastIndoorBuilding.poiid.equals(indoorBuildingId)) {
                            lastIndoorBuilding.activeFloorIndex = code;
                            lastIndoorBuilding.activeFloorName = floor;
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns without effect before setFloorWidgetParent has created locationTipLayout. The layout
     * stays INVISIBLE during the rebuild and gets its final state from
     * updateFloorWidgetVisibility. The building must not be null, since its fields are read
     * directly; listeners on the old widget are removed so only the new one reports changes.
     */
    public void createFloorWidget(IndoorBuilding currentIndoorBuilding) {
        if (locationTipLayout == null) {
            return;
        }
        String floorNames[] = currentIndoorBuilding.floor_names;
        int floorIndexs[] = currentIndoorBuilding.floor_indexs;
        int activeFloorIndex = currentIndoorBuilding.activeFloorIndex;
        String defaultName = currentIndoorBuilding.activeFloorName;
        locationTipLayout.setVisibility(View.INVISIBLE);
        locationTipLayout.removeAllViews(); // 清除已添加的子控件
        if (floorWidgetView != null) {
            floorWidgetView.removeChangingListener(changingListener);
            floorWidgetView.removeScrollingListener(scrollingListener);
        }
        Context context = suspendController.host.getContext();
        //setwidget
        floorWidgetView = new FloorWidgetView(context);
        //set param
        floorWidgetView.setCurrentLocationFloor(currentLocationFloor);
        floorWidgetView.setBuildingPoiId(currentIndoorBuilding.poiid);
        floorWidgetView.setBuildingName(currentIndoorBuilding.name_cn);
        floorWidgetView.setBuildingType(currentIndoorBuilding.mIndoorBuildType);
        floorWidgetView.setBuildingFloor(currentIndoorBuilding.activeFloorIndex + "");
        //add view
        locationTipLayout.setFloorView(floorWidgetView, guildTipHost);

        // 楼层转适配器数据
        ArrayList<MapIndoorFloor> list = new ArrayList<>();
        // Names and codes are paired by position and the loop runs over floor_names, so
        // floor_indexs must be at least as long.
        for (int i = 0; i < floorNames.length; i++) {
            MapIndoorFloor taggedText = new MapIndoorFloor();
            taggedText.floorName = floorNames[i];
            taggedText.floorNum = floorIndexs[i];
            list.add(taggedText);
        }
        // 设置adapter
        floorWidgetView.setAdapter(new FloorListAdapter(list));
        floorWidgetView.setCyclic(false);
        floorWidgetView.setCurrentValue(activeFloorIndex, false);
        floorWidgetView.addChangingListener(changingListener);
        floorWidgetView.addScrollingListener(scrollingListener);
        // Same POI as the earlier building but a different active floor (earlier 2, new object 1)
        // makes the new object's floor, 1, active on the map.
        if (earlierIndoorBuilding != null && !isDifferentBuilding(currentIndoorBuilding, earlierIndoorBuilding)
                && currentIndoorBuilding.activeFloorIndex != earlierIndoorBuilding.activeFloorIndex) {
            setIndoorBuildingToBeActive(currentIndoorBuilding.poiid, activeFloorIndex, defaultName);
        }
        // Tapping the guide tip hides it and stores false, like the end of a scroll.
        if (guideTipView != null) {
            guideTipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMapIndoorGuide(false);
                }
            });
        }
    }

    /**
     * 更新楼层相关控件的显示、隐藏状态
     */
    @Override
    public void updateFloorWidgetVisibility(boolean resetDefaultState) {
        // Visibility is computed, not toggled: shown only when the host allows the widget, a
        // building is current, the host is not hiding it and resetDefaultState is true, so passing
        // false always hides it. A missing widget is built before it is shown.
        final boolean prevFloorVisible = isFloorWidgetVisible();
        boolean showFloorWidget = isShowFloorWidget();
        if (showFloorWidget && !suspendController.isHideWidget() && resetDefaultState) {
            showFloorWidget = true; //最终
        } else {
            showFloorWidget = false; //最终
        }
        if (showFloorWidget && floorWidgetView == null) {
            createFloorWidget(currentIndoorBuilding);
        }
        if (locationTipLayout != null) {
            locationTipLayout.setVisibility(showFloorWidget ? View.VISIBLE : View.GONE);
        }

        final boolean floorVisible = isFloorWidgetVisible();
        final IndoorBuilding b = currentIndoorBuilding;
        final boolean indoorBuildingEnter = b != null;
        // By Java precedence this is (entered from outdoor) or (left to outdoor); moving directly
        // between two buildings does not count, though a visibility flip still notifies. With no
        // building the floor index sent is 1.
        final boolean indoorBuildingChanged
                = b != null && previousIndoorBuilding == null
                || b == null && previousIndoorBuilding != null;

        if (prevFloorVisible != floorVisible || indoorBuildingChanged) {
            int floorIdx = b == null
                    ? 1 : b.activeFloorIndex;
            floorWidgetChangedListeners.notifyListeners(new FloorWidgetVisibilityNotifier(b,
                    indoorBuildingEnter, floorIdx));
        }

        // The preference defaults to true when absent. The tip shows only if that allows it, a
        // building is current, the widget has at least one visible item and the layout is VISIBLE.
        if (guideTipView != null && !guideDismissed) {
            MapSharePreference sharePreference = new MapSharePreference(
                    MapSharePreference.SharePreferenceName.SharedPreferences);
            boolean showGuide = sharePreference.getBooleanValue(
                    SHOW_MAP_INDOOR_GUIDE, true);
            if (!showGuide && guideTipView.getVisibility() != View.VISIBLE) {
                guideDismissed = true;
            }
            boolean found = (showGuide && currentIndoorBuilding != null && floorWidgetView != null
                    && floorWidgetView.getVisibleItems() >= 1
                    && locationTipLayout != null && locationTipLayout.getVisibility() == View.VISIBLE);
            guideTipView.setVisibility(found ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setTipPosition(boolean inRight) {
        // Does nothing before setFloorWidgetParent has built the layout.
        FloorWidgetLayoutWithGuildTip fwltService = guildTipLayout;
        if (fwltService != null) {
            fwltService.setTipInRight(inRight);
        }
    }

    @Override
    public void removeFloorWidgetLayoutWithGuildTip() {
        // Detaches from whatever parent it has now and drops the stored reference, so the next
        // setFloorWidgetParent adds it again even to the same parent.
        if (guildTipLayout != null) {
            ViewParent parent = guildTipLayout.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(guildTipLayout);
            }
            floorWidgetParentRef = null;
        }
    }

    @Override
    public MapIndoorFloor getCurrentMapIndoorFloor() {
        return floorWidgetView != null ? floorWidgetView.getCurrentMapIndoorFloor() : null;
    }

    @Override
    public MapIndoorFloor getMapIndoorFloorByFloorNum(int floorCode) {
        return floorWidgetView != null ? floorWidgetView.getMapIndoorFloorByFloorNum(floorCode) : null;
    }

    @Override
    public void setCurrentValue(int floorCode) {
        if (floorWidgetView != null) {
            MapIndoorFloor current = floorWidgetView.getCurrentMapIndoorFloor();
            // Scrolls only when the requested code differs from the one shown, or nothing is
            // shown, so repeated location updates do not re-scroll.
            if (current == null || floorCode != current.floorNum) {
                floorWidgetView.setCurrentValue(floorCode, true);
            }
        }
    }

    @Override
    public void setCurrentValueByFloorName(String floorName) {
        if (floorWidgetView != null) {
            floorWidgetView.setCurrentValueByFloorName(floorName);
        }
    }

    @Override
    public void addFloorWidgetChangedListener(FloorWidgetChangedListener listener) {
        floorWidgetChangedListeners.addWeak(listener);
    }

    @Override
    public void removeFloorWidgetChangedListener(FloorWidgetChangedListener listener) {
        floorWidgetChangedListeners.removeValue(listener);
    }

    @Override
    public void setFloorWidgetAlpha(float alpha) {
        // Clamps into [0,1]: 1.5 becomes 1 and -0.2 becomes 0.
        if (alpha < 0) {
            alpha = 0;
        }
        if (alpha > 1) {
            alpha = 1;
        }
        if (this.locationTipLayout != null) {
            locationTipLayout.setAlpha(alpha);
        }
    }

    /**
     * Null is treated as "", and an unchanged value returns early, so the widget and layout are
     * touched only on a real change.
     */
    public void updateCurrentLocationFloor(String currentLocationFloor) {
        if (TextUtils.isEmpty(currentLocationFloor)) {
            currentLocationFloor = "";
        }
        // 防止重复调用
        if (!TextUtils.equals(currentLocationFloor, this.currentLocationFloor)) {
            this.currentLocationFloor = currentLocationFloor;
            if (floorWidgetView != null) {
                floorWidgetView.setCurrentLocationFloor(currentLocationFloor);
                if (locationTipLayout != null) {
                    // Layout is requested via UiThreadPoster.post instead of inline; the Runnable reads the
                    // fields when it runs, not when posted.
                    UiThreadPoster.post(new Runnable() {
                        @Override
                        public void run() {
                            if (floorWidgetView != null) {
                                floorWidgetView.requestLayout();
                            }
                            locationTipLayout.requestLayout();
                        }
                    });
                }
            }
        }
    }

    @Override
    public void setFloorWidgetParent(ViewGroup viewGroup) {
        // The layout, its inner floor layout and guide tip are created on the first call and
        // reused afterwards.
        if (guildTipLayout == null) {
            guildTipLayout = new FloorWidgetLayoutWithGuildTip(suspendController.host.getContext());
            locationTipLayout = guildTipLayout.getFloorWidgetViewLayout();
            guideTipView = guildTipLayout.getGuideTipView();
            guildTipHost = guildTipLayout;
        }

        if (guildTipLayout != null) {
            // Re-parents only when there is no recorded parent, it has been collected, or a
            // different group is passed; the old parent is emptied first because Android throws
            // when adding a view that already has a parent.
            if (floorWidgetParentRef == null || floorWidgetParentRef.get() == null || floorWidgetParentRef.get() != viewGroup) {
                //先移除之前已经添加再其他父控件的自身，防止重复添加的情况
                if (floorWidgetParentRef != null && floorWidgetParentRef.get() != null) {
                    floorWidgetParentRef.get().removeView(guildTipLayout);
                    floorWidgetParentRef = null;
                }
                //再其他父控件添加自身
                viewGroup.addView(guildTipLayout);
                //记录父控件引用，为了退出时候在remove掉控件
                floorWidgetParentRef = new WeakReference<>(viewGroup);
            }
        }
    }

    /**
     * Preference key read by updateFloorWidgetVisibility and written by showMapIndoorGuide.
     */
    public static final String SHOW_MAP_INDOOR_GUIDE = "show_map_indoor_guide";

    /**
     * Writes the flag before changing the view; within this class it is only called with false.
     */
    private void showMapIndoorGuide(boolean showGuideTip) {
        new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences)
                .putBooleanValue(SHOW_MAP_INDOOR_GUIDE, showGuideTip);
        if (guideTipView != null) {
            guideTipView.setVisibility(showGuideTip ? View.VISIBLE : View.GONE);
        }
    }
}
