/*
 * Declares the operations a bottom tab bar offers its host. These cover adding tabs at an index,
 * selecting tabs, enabling or disabling clicks, and applying a theme. It also routes clicks, long
 * presses, touches and dynamic view additions to the nested callback interfaces, and manages
 * per-tab badges and container padding. Work on a single tab's view goes through the
 * ITabItemViewController that findTabItemControllerById returns for an id.
 */
package com.autonavi.bundle.uitemplate.tab;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.services.support.AbstractTabItem;
import com.amap.api.services.support.TabBadgeStyle;

/**
 * Tab bar contract. Tabs are AbstractTabItem items, addressed by string id for lookup, selection and badge
 * styles.
 */
public interface ITabBar {


    interface OnTabClickListener {
        //OnTabClickListener 按位置点击
        void onTabItemClick(final int i, AbstractTabItem tabItem);

        //OnTabClickListener 点击
        void onTabClick(AbstractTabItem item);

        //OnTabClickListener 点击前调用
        void onTabClickBefore(AbstractTabItem item);
    }

    //给TabBar的tab添加长按事件
    interface OnTabLongClickListener {
        //OnTabLongClickListener 处理监听
        boolean onTabLongClick(AbstractTabItem item);
    }

    /**
     * TabBar本身需要动态添加View的接口
     */
    interface OnTabViewAddListener {
        //OnTabViewAddListener 添加View
        void onAdd(String viewTag);
    }


    //给TabBar的tab添加触摸事件
    interface OnTabTouchListener {
        //OnTabTouchListener 监听事件
        boolean onTabTouch(AbstractTabItem item, View view, MotionEvent event);
    }

    void updateThemeMode(String theme, int mode);

    boolean isTabSelected(String id);

    void setSelectItem(AbstractTabItem item);

    void setTabClickable(boolean selectEnabled);

    void addTab(int index, AbstractTabItem item);

    /**
     * Returns the controller for the tab with this id; that controller has its own badge and style
     * methods.
     */
    ITabItemViewController findTabItemControllerById(String id);

    /**
     * Lets code trigger a click on an item directly rather than waiting for a touch.
     */
    void performTabClick(AbstractTabItem item);

    boolean verifyData(Object data);

    void setOnTabTouchListener(OnTabTouchListener onTabTouchListener);

    void setOnTabClickListener(OnTabClickListener onTabClickListener);

    /**
     * Alongside the single-listener setter above, click listeners can also be added and removed
     * one by one.
     */
    void addOnTabClickListener(OnTabClickListener onTabClickListener);

    void removeOnTabClickListener(OnTabClickListener onTabClickListener);

    /**
     * The id-based badge methods mirror the badge methods on ITabItemViewController.
     */
    TabBadgeStyle getTabBadgeStyle(String id);

    void removeTabBadgeStyle(String id);

    void setTabBadgeStyle(String id, TabBadgeStyle style);

    void setOnTabAddListener(OnTabViewAddListener onTabViewAddListener);

    View getContentView();

    /**
     * The Rect carries the container's left, top, right and bottom padding in its four fields.
     */
    Rect getTabContainerPadding();

    void setTabContainerPadding(Rect rect);
}
