/*
 * Empty request-parameter entity whose annotation maps it to the QR-code verify path on the
 * passport host, with AosURLBuilder building the URL.
 */
package com.amap.api.services.support;

import com.amap.bundle.network.request.param.builder.AosURLBuilder;
import com.amap.bundle.network.request.param.builder.ParamEntity;
import com.amap.bundle.network.request.param.builder.URLBuilder;

@URLBuilder.Path(
        host = "aos_passport_url",
        url = "/ws/pp/qrcode/verify/?", sign = "redirect_url", builder = AosURLBuilder.class)
public final class QrCodeVerifyParam implements ParamEntity {

}
