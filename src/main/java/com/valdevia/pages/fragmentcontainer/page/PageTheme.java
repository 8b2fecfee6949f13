package com.valdevia.pages.fragmentcontainer.page;

/**
 * How a page is shown on the page stack, told by the marker interfaces its class implements.
 */
public interface PageTheme {

    /** Drawn over the page below it, which stays visible and is not stopped. */
    interface Transparent {
    }
}
