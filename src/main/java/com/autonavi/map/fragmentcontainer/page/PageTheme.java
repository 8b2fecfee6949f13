package com.autonavi.map.fragmentcontainer.page;

/**
 * Themes a page declares by implementing them.
 */
public interface PageTheme {
    /** The page is drawn over the one below, which stays visible. */
    interface Transparent {
    }
}
