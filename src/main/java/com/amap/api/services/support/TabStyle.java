package com.amap.api.services.support;

/**
 * How a tab looks in one state: its badge and its centre content.
 */
public class TabStyle {
    public TabBadgeStyle badge;
    public CenterModel centerModel;
}
