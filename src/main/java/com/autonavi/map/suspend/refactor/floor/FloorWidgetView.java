package com.autonavi.map.suspend.refactor.floor;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.services.a.MapIndoorFloor;

import java.util.ArrayList;
import java.util.List;

/**
 * 楼层选择控件：一列楼层名，点击或滚动选中一层，选中层与定位层用不同颜色标出。
 * Floor codes (MapIndoorFloor.floorNum) are what the changing listeners hear; indexes are positions in the adapter.
 */
public final class FloorWidgetView extends LinearLayout implements IFloorWidgetView {
    private static final int COLOR_NORMAL = Color.DKGRAY;
    private static final int COLOR_SELECTED = Color.WHITE;
    private static final int COLOR_SELECTED_BG = Color.rgb(0x33, 0x88, 0xFF);
    private static final int COLOR_LOCATED = Color.rgb(0x00, 0x99, 0x44);

    private BaseFloorAdapter adapter;
    private String label;
    private String buildingName;
    private String buildingPoiId;
    private String buildingType;
    private String buildingFloor;
    private String currentLocationFloor = "";
    private int currentItem = -1;
    private int visibleItems = 3;
    private boolean cyclic;
    private Interpolator interpolator;
    private IContainer container;
    private final List<FloorScrollListener> scrollingListeners = new ArrayList<>();
    private final List<FloorChangedListener> changingListeners = new ArrayList<>();

    public FloorWidgetView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
    }

    @Override
    public void setAdapter(BaseFloorAdapter adapter) {
        this.adapter = adapter;
        currentItem = -1;
        removeAllViews();
        int count = adapter == null ? 0 : adapter.getItemsCount();
        for (int i = 0; i < count; i++) {
            final int index = i;
            TextView item = new TextView(getContext());
            item.setGravity(Gravity.CENTER);
            item.setText(getTextItem(i));
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectItem(index, true);
                }
            });
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        refreshItems();
    }

    @Override
    public BaseFloorAdapter getAdapter() {
        return adapter;
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /**
     * Selects the item at index; a scroll is heard by the scrolling listeners and tells the
     * changing listeners the old and new floor codes, a plain selection tells nobody.
     */
    private void selectItem(int index, boolean isScroll) {
        if (index < 0 || index >= getItemsCount() || index == currentItem) {
            return;
        }
        MapIndoorFloor old = getMapIndoorFloorByIndex(currentItem);
        currentItem = index;
        refreshItems();
        if (isScroll) {
            for (FloorScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingStarted(this);
            }
            MapIndoorFloor now = getMapIndoorFloorByIndex(index);
            int oldFloor = old != null ? old.floorNum : 0;
            for (FloorChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onFloorChanged(oldFloor, now != null ? now.floorNum : 0);
            }
            for (FloorScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingFinished(this);
            }
        }
    }

    private void refreshItems() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView item = (TextView) getChildAt(i);
            boolean selected = i == currentItem;
            boolean located = !TextUtils.isEmpty(currentLocationFloor)
                    && currentLocationFloor.equals(getTextItem(i));
            item.setTextColor(selected ? COLOR_SELECTED : located ? COLOR_LOCATED : COLOR_NORMAL);
            item.setBackgroundColor(selected ? COLOR_SELECTED_BG : Color.TRANSPARENT);
        }
    }

    private int indexOfFloorNum(int floorNum) {
        for (int i = 0; i < getItemsCount(); i++) {
            MapIndoorFloor floor = getMapIndoorFloorByIndex(i);
            if (floor != null && floor.floorNum == floorNum) {
                return i;
            }
        }
        return -1;
    }

    private int indexOfFloorName(String floorName) {
        for (int i = 0; i < getItemsCount(); i++) {
            if (TextUtils.equals(floorName, getTextItem(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void setCurrentValue(int index, boolean isScroll) {
        selectItem(indexOfFloorNum(index), isScroll);
    }

    @Override
    public void setCurrentValueByFloorName(String floorName) {
        selectItem(indexOfFloorName(floorName), true);
    }

    @Override
    public void setCurrentValue(String currentFloor) {
        selectItem(indexOfFloorName(currentFloor), false);
    }

    @Override
    public MapIndoorFloor getCurrentMapIndoorFloor() {
        return getMapIndoorFloorByIndex(currentItem);
    }

    @Override
    public MapIndoorFloor getMapIndoorFloorByFloorNum(int floorNum) {
        return getMapIndoorFloorByIndex(indexOfFloorNum(floorNum));
    }

    @Override
    public MapIndoorFloor getMapIndoorFloorByIndex(int currentItem) {
        Object item = adapter != null ? adapter.getItem(currentItem) : null;
        return item instanceof MapIndoorFloor ? (MapIndoorFloor) item : null;
    }

    @Override
    public String getTextItem(int index) {
        Object item = adapter != null ? adapter.getItem(index) : null;
        return item != null ? item.toString() : null;
    }

    @Override
    public int getVisibleItems() {
        return Math.min(visibleItems, getItemsCount());
    }

    @Override
    public void setVisibleItems(int desiredVisibleItems) {
        visibleItems = desiredVisibleItems;
    }

    @Override
    public void setCurrentLocationFloor(String floor) {
        currentLocationFloor = floor == null ? "" : floor;
        refreshItems();
    }

    @Override
    public String getCurrentLocationFloor() {
        return currentLocationFloor;
    }

    @Override
    public boolean isFirstItem() {
        return currentItem == 0;
    }

    @Override
    public boolean isLastItem() {
        return currentItem == getItemsCount() - 1;
    }

    @Override
    public void addScrollingListener(FloorScrollListener listener) {
        scrollingListeners.add(listener);
    }

    @Override
    public void removeScrollingListener(FloorScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    @Override
    public void addChangingListener(FloorChangedListener listener) {
        changingListeners.add(listener);
    }

    @Override
    public void removeChangingListener(FloorChangedListener listener) {
        changingListeners.remove(listener);
    }

    /** Moves the selection by delta items, wrapping round when cyclic, else stopping at an end. */
    @Override
    public void scroll(int delta, int duration) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int target = Math.max(currentItem, 0) + delta;
        target = cyclic ? ((target % count) + count) % count : Math.max(0, Math.min(count - 1, target));
        selectItem(target, true);
    }

    @Override
    public boolean isCyclic() {
        return cyclic;
    }

    @Override
    public void setCyclic(boolean isCyclic) {
        cyclic = isCyclic;
    }

    @Override
    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    /** Selects the last floor. */
    @Override
    public void setLastDay() {
        selectItem(getItemsCount() - 1, false);
    }

    @Override
    public void setContainer(IContainer container) {
        this.container = container;
    }

    /** A container that wants it is told to hide the widget while it is shorter than its items. */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (container != null && container.invisibleWhenSmallerThanDesiredHeight()) {
            int desired = 0;
            for (int i = 0; i < getChildCount() && i < visibleItems; i++) {
                desired += getChildAt(i).getMeasuredHeight();
            }
            container.setDesireVisibilty(h < desired ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public String getBuildingName() {
        return buildingName;
    }

    @Override
    public String getBuildingPoiId() {
        return buildingPoiId;
    }

    @Override
    public String getBuildingType() {
        return buildingType;
    }

    @Override
    public String getBuildingFloor() {
        return buildingFloor;
    }

    @Override
    public void setBuildingType(String buildingType) {
        this.buildingType = buildingType;
    }

    /** The building type as the indoor building holds it, a number. */
    public void setBuildingType(int buildingType) {
        setBuildingType(String.valueOf(buildingType));
    }

    @Override
    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    @Override
    public void setBuildingPoiId(String buildingPoiId) {
        this.buildingPoiId = buildingPoiId;
    }

    @Override
    public void setBuildingFloor(String buildingFloor) {
        this.buildingFloor = buildingFloor;
    }
}
