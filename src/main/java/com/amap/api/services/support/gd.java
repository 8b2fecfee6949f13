package com.amap.api.services.support;

/**
 * The JS action H5jumpWxXcx (jump from a web page to a mini program) of the map tool's action table; like EmptyJsAction it adds nothing to
 * AbstractJsAction.
 */
public final class gd extends EmptyJsAction {
}
