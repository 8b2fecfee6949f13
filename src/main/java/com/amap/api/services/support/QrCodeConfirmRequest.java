/*
 * Builds a POST confirming a QR code by id, sent to the passport host plus a fixed path resolved
 * once at class load, with channel and qrcode_id signed. Set qrcodeId before calling buildRequest.
 */
package com.amap.api.services.support;

import com.amap.bundle.aosservice.request.AosPostRequest;
import com.autonavi.minimap.falcon.base.FalconHostHelper;

public final class QrCodeConfirmRequest extends AosPostRequest {
    public static final String CONFIRM_URL = StringBuilderUtil.concat(new StringBuilder(),
            FalconHostHelper.getHost("aos_passport_url"), "ws/pp/qrcode/confirm/");
    public String qrcodeId = null;

    public final void buildRequest() {
        setUrl(CONFIRM_URL);
        addSignParam("channel");
        addSignParam("qrcode_id");
        addReqParam("qrcode_id", this.qrcodeId);
    }
}
