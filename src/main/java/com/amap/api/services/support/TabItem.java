/*
 * Holds a normal and a selected style, each created on first access, so the style getters and the
 * two overrides never return null.
 */
package com.amap.api.services.support;

/**
 * 标签属性实体类
 * 包括「正常状态」和「选中状态」两种风格。
 */
public final class TabItem extends AbstractTabItem {

    public TabStyleModel normalStyle; //正常风格
    public TabStyleModel selectedStyle; //选中风格
    public boolean selected; //是否选中

    /**
     * 获取正常状态下的样式
     * @return 正常状态下的样式
     */
    public TabStyleModel getNormalStyle() {
        // The new instance is kept in the field, so changes made to the returned style persist on
        // this item.
        if (normalStyle == null) {
            normalStyle = new TabStyleModel();
        }
        return normalStyle;
    }

    /**
     * 获取选中状态下的样式
     * @return 选中状态下的样式
     */
    public TabStyleModel getSelectedStyle() {
        if (selectedStyle == null) {
            selectedStyle = new TabStyleModel();
        }
        return selectedStyle;
    }

    @Override
    public String toString() {
        return null ;
    }

    @Override
    public TabStyleModel selectedTabStyle() {
        return getSelectedStyle();
    }

    @Override
    public TabStyleModel normalTabStyle() {
        return getNormalStyle();
    }
}
