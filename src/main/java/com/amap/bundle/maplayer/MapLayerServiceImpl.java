package com.amap.bundle.maplayer;

import com.autonavi.annotation.BundleInterface;

import unnamed.ib;

/**
 * The map layer bundle's service; the layers themselves go through OverlayManagerImpl.
 */
@BundleInterface(ib.class)
public class MapLayerServiceImpl implements ib {
}
