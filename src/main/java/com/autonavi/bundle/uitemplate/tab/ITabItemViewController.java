/*
 * Controls the view of one tab item: its selected state, its item data and style, a default-theme
 * check, and the badge shown on it.
 */
package com.autonavi.bundle.uitemplate.tab;

import android.view.View;

import com.amap.api.services.support.AbstractTabItem;
import com.amap.api.services.support.TabBadgeStyle;
import com.amap.api.services.support.TabStyle;

public interface ITabItemViewController {
    void setSelectItem(boolean selectEnabled, boolean reload);

    boolean updateTab(AbstractTabItem item);

    /**
     * 更新Tab Item Style
     */
    boolean updateTabStyle(TabStyle tabStyle);

    /**
     * Returns the TabStyle currently shown, which updateTabStyle replaces.
     */
    TabStyle getShowedStyleModel();

    View getTabItemView();

    AbstractTabItem getTab();

    boolean isDefaultTheme();

    //添加角标
    void setTabBadgeStyle(TabBadgeStyle tabBadgeStyleBean);

    //移除角标
    void removeTabBadgeStyle();

    /**
     * Returns the badge set through setTabBadgeStyle.
     */
    TabBadgeStyle getTabBadgeStyleBean();
}
