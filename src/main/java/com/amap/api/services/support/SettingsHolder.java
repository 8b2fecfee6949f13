/*
 * Plain holder for one text value, empty by default, plus a static instance slot.
 */
package com.amap.api.services.support;

public final class SettingsHolder {
    public static SettingsHolder sInstance;
    public String text = "";
}
