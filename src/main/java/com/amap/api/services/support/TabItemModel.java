package com.amap.api.services.support;

import java.util.List;

/**
 * What one bottom tab shows: a its kind ("title", "normalIcon", "bigIcon", "lottie" or
 * "carousel"), b the title colour, c the title text, d 1 while an icon change is still to be
 * animated (-1 once it ran), e the texts of a carousel.
 */
public final class TabItemModel {
    public String a;
    public String b;
    public String c;
    public int d;
    public List<TabCarouselText> e;
}
