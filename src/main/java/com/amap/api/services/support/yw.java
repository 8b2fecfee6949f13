package com.amap.api.services.support;

/**
 * The JS action shareToFriends of the map tool's action table; like EmptyJsAction it adds nothing to
 * AbstractJsAction.
 */
public final class yw extends EmptyJsAction {
}
