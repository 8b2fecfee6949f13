/*
 * Binds one tab item's data to its layout. It chooses the normal or selected style according to
 * the item's selected flag, pushes that style to the layout, toggles selection, plays the slider
 * animation and clears badges. The layout is initialised in the constructor, and all view work
 * goes through it. updateTab can swap the tab reference.
 */
package com.amap.api.services.support;

import android.text.TextUtils;
import android.view.View;

import com.autonavi.bundle.uitemplate.tab.ITabItemViewController;
import com.autonavi.bundle.uitemplate.tab.view.ITabItemLayout;

import java.util.Objects;

public class TabItemController implements ITabItemViewController {
    public TabItem tab;
    public final ITabItemLayout layout;

    @Override
    public final void removeTabBadgeStyle() {
        // Badges are cleared from both the normal and the selected style, but the view is
        // refreshed only if one was actually removed, using the style that matches the current
        // selection.
        boolean changed = false;
        if (this.tab.getNormalStyle() != null && this.tab.getNormalStyle().badge != null) {
            this.tab.getNormalStyle().badge = null;
            changed = true;
        }
        if (this.tab.getSelectedStyle() != null && this.tab.getSelectedStyle().badge != null) {
            this.tab.getSelectedStyle().badge = null;
            changed = true;
        }
        if (changed) {
            TabItem tabItem = this.tab;
            updateTabStyle(tabItem.selected ? tabItem.getSelectedStyle() : tabItem.getNormalStyle());
        }
    }

    @Override
    public final void setTabBadgeStyle(TabBadgeStyle tabBadgeStyle) {
    }

    public TabItemController(TabItem tabItem, ITabItemLayout iTabItemLayout) {
        this.tab = tabItem;
        this.layout = iTabItemLayout;
        // The layout is initialised before any other method can reach it.
        this.layout.init();
    }

    @Override
    public final TabItem getTab() {
        return this.tab;
    }

    @Override
    public final TabStyleModel getShowedStyleModel() {
        if (this.layout != null) {
            return this.layout.getShowedTabStyleModel();
        }
        return null;
    }

    @Override
    public final void setSelectItem(boolean z, boolean z2) {
        // Compares the layout's current state with the requested one, so the style is pushed only
        // on a real change.
        boolean changed = this.layout.isTabSelected() != z2;
        if (z2) {
            // The slider animation plays on every select request, even when the tab is already
            // selected.
            this.layout.playTabSliderAnimation();
        }
        if (changed) {
            this.layout.setTabSelected(z2);
            if (z2) {
                TabItem tabItem = this.tab;
                TabStyleModel normalStyle = tabItem.getNormalStyle();
                TabStyleModel selectedStyle = tabItem.getSelectedStyle();
                CenterModel centerModel = normalStyle != null ? normalStyle.centerModel : null;
                if (centerModel != null) {
                    "carousel".equals(centerModel.type);
                    // On selection, a title-type center in the normal style loses its explicit
                    // colour and takes the unselected text token instead.
                    if ("title".equals(centerModel.type)) {
                        centerModel.color = "";
                        centerModel.colorToken = "@Color_Text_MainTabbar_Unselected";
                    }
                    if ("".equals(centerModel.type) && (!TextUtils.isEmpty(null) || !TextUtils.isEmpty(null))) {
                        centerModel.type = "title";
                        TextUtils.isEmpty(null);
                    }
                }
                CenterModel selectedCenter = selectedStyle.centerModel;
                // The selected style is pushed after the normal style has been adjusted;
                // deselecting pushes the normal style as is.
                updateTabStyle(this.tab.getSelectedStyle());
            } else {
                updateTabStyle(this.tab.getNormalStyle());
            }
        }
    }

    @Override
    public final boolean updateTab(AbstractTabItem item) {
        TabItem tabItem = (TabItem) item;
        // A null item is rejected before the stored tab is touched.
        if (tabItem == null) {
            return false;
        }
        if (!TextUtils.equals((CharSequence) null, (CharSequence) null)) {
            return false;
        }
        // Replaces the stored tab, then shows the style that matches its selected flag and returns
        // the layout's update result.
        this.tab = tabItem;
        TabStyleModel showedTabStyle = this.tab.selected ? this.tab.getSelectedStyle() : this.tab.getNormalStyle();
        return this.layout.updateView(showedTabStyle);
    }

    @Override
    public final boolean updateTabStyle(TabStyle tabStyleModel) {
        Objects.toString(tabStyleModel);
        // Returns whatever the layout reports for the update.
        return this.layout.updateView(tabStyleModel);
    }

    @Override
    public final View getTabItemView() {
        return this.layout.getTabItemView();
    }

    @Override
    public final TabBadgeStyle getTabBadgeStyleBean() {
        return null;
    }

    @Override
    public final boolean isDefaultTheme() {
        return this.layout.isDefaultTheme();
    }
}
