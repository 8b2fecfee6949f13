package com.autonavi.map.fragmentcontainer.page;

/**
 * What a page is made of: native views or an AJX page.
 */
public enum PageType {
    Native,
    AJX
}
