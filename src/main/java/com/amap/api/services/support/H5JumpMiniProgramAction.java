package com.amap.api.services.support;

import unnamed.ShareMiniProgramAction;

/**
 * The JS action H5jumpWxXcx (jump from a web page to a mini program) of the map tool's action
 * table: ShareMiniProgramAction's jump through the share service, answered to the page.
 */
public final class H5JumpMiniProgramAction extends ShareMiniProgramAction {
}
