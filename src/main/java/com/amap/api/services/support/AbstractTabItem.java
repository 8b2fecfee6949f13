package com.amap.api.services.support;

/**
 * A tab of the tab bar: id names it (the bar keeps its controller under it), a tells whether it
 * is selected; selectedTabStyle() is its selected style, normalTabStyle() its normal style.
 */
public abstract class AbstractTabItem {
    public String id;
    public boolean a;

    public abstract TabStyle selectedTabStyle();

    public abstract TabStyle normalTabStyle();
}
