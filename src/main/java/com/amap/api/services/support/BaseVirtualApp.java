package com.amap.api.services.support;

/**
 * The virtual app base under its short name.
 */
public abstract class BaseVirtualApp extends VirtualAppBase {
}
