package com.amap.api.services.support;

/**
 * One text of a tab's carousel (q6.e).
 */
public final class TabCarouselText {
}
