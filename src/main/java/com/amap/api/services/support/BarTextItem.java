package com.amap.api.services.support;

/**
 * One text of a tab's rolling title: the words and their colour.
 */
public final class BarTextItem {
    public String text;
    public String color;

    @Override
    public String toString() {
        return "BarTextItem{text='" + text + "', color='" + color + "'}";
    }
}
