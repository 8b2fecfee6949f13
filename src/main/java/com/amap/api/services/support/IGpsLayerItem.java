package com.amap.api.services.support;

/**
 * Item of the GPS layer: the point and label shown at the device's position.
 */
public interface IGpsLayerItem {
}
