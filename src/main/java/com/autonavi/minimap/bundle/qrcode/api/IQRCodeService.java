/*
 * Declares the bundle service contract for opening the QR code scan screen, reporting back under a
 * request code.
 */
package com.autonavi.minimap.bundle.qrcode.api;

import android.content.Intent;

import com.autonavi.common.IPageContext;
import com.autonavi.wing.IBundleService;

public interface IQRCodeService extends IBundleService {
    /**
     * 启动扫一扫二维码界面
     */
    void startQRCodeScanActivityForResult(IPageContext pageContext, Intent data, int requestCode);
}
