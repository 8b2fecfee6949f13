package com.amap.api.services.support;

/**
 * A tab of the tab bar: a tells whether it is selected; a() is its selected style, b() its normal
 * style.
 */
public abstract class AbstractTabItem {
    public boolean a;

    public abstract TabStyle a();

    public abstract TabStyle b();
}
