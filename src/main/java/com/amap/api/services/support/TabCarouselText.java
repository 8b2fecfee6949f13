package com.amap.api.services.support;

/**
 * One text of a tab's carousel (TabItemModel.e).
 */
public final class TabCarouselText {
}
