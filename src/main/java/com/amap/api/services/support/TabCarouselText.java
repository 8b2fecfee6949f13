package com.amap.api.services.support;

/**
 * One text of a tab's carousel (TabItemModel.carouselTexts): the words and their colour.
 */
public final class TabCarouselText {
    public String text;
    public String color;
}
