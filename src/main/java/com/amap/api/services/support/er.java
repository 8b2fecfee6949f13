package com.amap.api.services.support;

/**
 * The JS action qrScan (scan a QR code) of the map tool's action table; like EmptyJsAction it adds nothing to
 * AbstractJsAction.
 */
public final class er extends EmptyJsAction {
}
