/*
 * Implements the floor-widget interface by forwarding calls to one FloorManager, which the adapter
 * creates and initialises with the host when it is constructed. Queries return null or false when
 * the manager reference is null, and commands are then skipped. Several interface methods collapse
 * onto one underlying call: the no-argument visibility update and the compass-paint update both
 * forward updateFloorWidgetVisibility(true). The two building getters read manager fields directly
 * instead of calling methods.
 */
package com.amap.api.services.a;

import android.view.ViewGroup;

import com.autonavi.ae.gmap.indoor.IndoorBuilding;
import com.autonavi.map.suspend.refactor.ISuspendManagerHost;
import com.autonavi.map.suspend.refactor.floor.FloorManager;
import com.autonavi.map.suspend.refactor.floor.FloorWidgetChangedListener;
import com.autonavi.map.suspend.refactor.floor.IFloorManager;

public final class FloorManagerAdapter implements IFloorManager{

    /**
     * Created together with the adapter and owned by it; the constructor runs its init, so the
     * manager is ready before any other method is called.
     */
    public final FloorManager floorManager = new FloorManager();

    /**
     * The host passed here is the only host the manager receives, because the interface's init
     * method below does not forward.
     */
    public FloorManagerAdapter(ISuspendManagerHost iSuspendManagerHost) {
        this.floorManager.init(iSuspendManagerHost);
    }

    @Override
    public void addFloorWidgetChangedListener(FloorWidgetChangedListener floorWidgetChangedListener) {
        if(floorManager != null){
            floorManager.addFloorWidgetChangedListener(floorWidgetChangedListener);
        }
    }

    @Override
    public String getCurOrLastPoiid() {
        if(floorManager != null) {
            return floorManager.getCurOrLastPoiid();
        }
        return null;
    }

    @Override
    public MapIndoorFloor getCurrentMapIndoorFloor() {
        if(floorManager != null) {
            return floorManager.getCurrentMapIndoorFloor();
        }
        return null;
    }

    /**
     * Reads the manager's current-building field directly, so it returns whatever the manager last
     * stored there, which may be null.
     */
    @Override
    public IndoorBuilding getIndoorBuilding() {
        if(floorManager != null) {
            return floorManager.currentIndoorBuilding;
        }
        return null;
    }

    /**
     * Returns the previously active building as stored in the manager's field; it can differ from
     * the current one or be null.
     */
    @Override
    public IndoorBuilding getLastIndoorBuilding() {
        if(floorManager != null) {
            return floorManager.lastIndoorBuilding;
        }
        return null;
    }
    @Override
    public MapIndoorFloor getMapIndoorFloorByFloorNum(int i) {
        if(floorManager != null){
            return floorManager.getMapIndoorFloorByFloorNum(i);
        }
        return null;
    }

    @Override
    public void indoorBuildingActivity(IndoorBuilding indoorBuilding) {
        if(floorManager != null){
            floorManager.indoorBuildingActivity(indoorBuilding);
        }
    }

    /**
     * Does nothing: the manager was already initialised with the constructor's host, and a host
     * passed here is ignored.
     */
    @Override
    public void init(ISuspendManagerHost iSuspendManagerHost) {

    }

    @Override
    public boolean isFloorWidgetVisible() {
        if(floorManager != null) {
            return floorManager.isFloorWidgetVisible();
        }
        return false;
    }

    @Override
    public boolean isIndoor() {
        if(floorManager != null) {
            return floorManager.isIndoor();
        }
        return false;
    }

    @Override
    public boolean isShowFloorWidget() {
        if(floorManager != null) {
            return floorManager.isShowFloorWidget();
        }
        return false;
    }
    @Override
    public boolean onIndoorBuildingActive(IndoorBuilding indoorBuilding) {
        if(floorManager != null) {
            return floorManager.onIndoorBuildingActive(indoorBuilding);
        }
        return false;
    }

    @Override
    public void onResetViewState() {
        if(floorManager != null){
            floorManager.onResetViewState();
        }
    }

    @Override
    public void removeFloorWidgetChangedListener(FloorWidgetChangedListener floorWidgetChangedListener) {
        if(floorManager != null){
            floorManager.removeFloorWidgetChangedListener(floorWidgetChangedListener);
        }
    }

    @Override
    public void removeFloorWidgetLayoutWithGuildTip() {
        if(floorManager != null){
            floorManager.removeFloorWidgetLayoutWithGuildTip();
        }
    }

    @Override
    public void setCurrentValue(int i) {
        if(floorManager != null){
            floorManager.setCurrentValue(i);
        }
    }

    @Override
    public void setCurrentValueByFloorName(String s) {
        if(floorManager != null){
            floorManager.setCurrentValueByFloorName(s);
        }
    }

    /**
     * No range check is done on alpha here; the value reaches the manager as given.
     */
    @Override
    public void setFloorWidgetAlpha(float alpha) {
        if(floorManager != null){
            floorManager.setFloorWidgetAlpha(alpha);
        }
    }

    @Override
    public void setFloorWidgetParent(ViewGroup viewGroup) {
        if(floorManager != null){
            floorManager.setFloorWidgetParent(viewGroup);
        }
    }

    @Override
    public void setIndoorBuildingToBeActive(String s, int i, String s1) {
        if(floorManager != null){
            floorManager.setIndoorBuildingToBeActive(s, i, s1);
        }
    }

    @Override
    public void setIndoorCurrentFloor(String s) {
        if(floorManager != null){
            floorManager.setIndoorCurrentFloor(s);
        }
    }

    /**
     * This overload and the next differ only in whether the floor is given as an int or a String;
     * both pass the flag through unchanged.
     */
    @Override
    public void setLastIndoorBuildingCurrentFloor(String s, int i, boolean b) {
        if(floorManager != null){
            floorManager.setLastIndoorBuildingCurrentFloor(s, i, b);
        }
    }

    @Override
    public void setLastIndoorBuildingCurrentFloor(String s, String s1, boolean b) {
        if(floorManager != null){
            floorManager.setLastIndoorBuildingCurrentFloor(s, s1, b);
        }
    }

    @Override
    public void setTipPosition(boolean b) {
        if(floorManager != null){
            floorManager.setTipPosition(b);
        }
    }

    /**
     * The no-argument form forwards true, so it behaves exactly like
     * updateFloorWidgetVisibility(true).
     */
    @Override
    public void updateFloorWidgetVisibility() {
        if(floorManager != null){
            floorManager.updateFloorWidgetVisibility(true);
        }
    }

    @Override
    public void updateFloorWidgetVisibility(boolean b) {
        if(floorManager != null){
            floorManager.updateFloorWidgetVisibility(b);
        }
    }

    /**
     * Compass repaints trigger the same visibility refresh with true; no compass-specific state is
     * touched here.
     */
    @Override
    public void updateStateWhenCompassPaint() {
        if(floorManager != null){
            floorManager.updateFloorWidgetVisibility(true);
        }
    }
}
