package com.autonavi.minimap.ajx3;

/**
 * A page that shows an ajx page; its url names which one.
 */
public interface Ajx3PageInterface {
    String getAjx3Url();
}
