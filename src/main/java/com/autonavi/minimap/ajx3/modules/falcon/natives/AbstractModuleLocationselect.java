package com.autonavi.minimap.ajx3.modules.falcon.natives;

/**
 * Native side of the AJX "locationselect" module: the base that the location-select bundle's
 * module (LocationSelectModule) extends.
 */
public abstract class AbstractModuleLocationselect {
}
