package com.amap.api.services.support;

import java.util.List;

/**
 * What one bottom tab shows: its kind ("title", "normalIcon", "bigIcon", "lottie" or
 * "carousel"), the title colour, the title text, iconChange 1 while an icon change is still to be
 * animated (-1 once it ran), the texts of a carousel, the url of a big icon, and the animation
 * file (below the assets) and its images folder of a lottie.
 */
public final class TabItemModel {
    public String kind;
    public String titleColor;
    public String title;
    public int iconChange;
    public List<TabCarouselText> carouselTexts;
    public String bigIconUrl;
    public String lottieName;
    public String lottieFolder;
}
