/*
 * Implements LottieDownloadUtil.LottieCallback with no members, relying only on the interface's
 * defaults.
 */
package com.amap.api.services.support;

import com.autonavi.bundle.uitemplate.util.LottieDownloadUtil;

public class EmptyLottieCallback implements LottieDownloadUtil.LottieCallback {
}
