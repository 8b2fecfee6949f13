package com.autonavi.map;

/**
 * The slide panels of a map page (the POI detail card and the like), one per page delegate.
 */
public class SlidePanelManager {
}
