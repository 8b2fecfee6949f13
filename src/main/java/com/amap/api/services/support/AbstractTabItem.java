package com.amap.api.services.support;

/**
 * A tab of the tab bar: a tells whether it is selected; selectedTabStyle() is its selected style,
 * normalTabStyle() its normal style.
 */
public abstract class AbstractTabItem {
    public boolean a;

    public abstract TabStyle selectedTabStyle();

    public abstract TabStyle normalTabStyle();
}
