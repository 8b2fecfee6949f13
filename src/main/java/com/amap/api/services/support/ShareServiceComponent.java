package com.amap.api.services.support;

/**
 * A service component whose page the share service makes a share url for.
 */
public abstract class ShareServiceComponent {
}
