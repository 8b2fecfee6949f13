package com.amap.api.services.support;

/**
 * Badge shown on a tab: its kind, text and how long it stays.
 */
public class TabBadgeStyle {
    public String type;
    public String text;
    public long expireTime;
}
