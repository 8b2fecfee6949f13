package com.amap.api.services.support;

/**
 * One text of a tab's carousel (TabItemModel.carouselTexts).
 */
public final class TabCarouselText {
}
