/*
 * WeChat helper that reports whether the app is installed and opens it.
 */
package com.autonavi.minimap.bundle.share.api;

import com.autonavi.minimap.HostKeep;

@HostKeep
public interface IWeixinShareController {
    boolean openWxApp();

    boolean isWXAppInstalled();
}
