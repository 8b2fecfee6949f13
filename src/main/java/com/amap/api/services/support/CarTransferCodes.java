/*
 * Maps integer ids received from the car-transfer API onto its error-code and data-type enums by
 * comparing them with each constant's getId, so no id is ever left unmapped.
 */
package com.amap.api.services.support;

import com.autonavi.amapcartransfer.constant.AMapCarTransferDataErrorCode;
import com.autonavi.amapcartransfer.constant.AMapCarTransferDataType;

/**
 * Utility for converting car-transfer API codes.
 */
public final class CarTransferCodes {

    /**
     * The checks run top to bottom and return the first constant whose id matches. An id that
     * matches none falls through to ERROR_CODE_OTHER, the same result as an exact match on that
     * constant.
     */
    public static AMapCarTransferDataErrorCode toErrorCode(int boutId) {
		if (boutId == AMapCarTransferDataErrorCode.ERROR_CODE_SUCCESS.getId()) return AMapCarTransferDataErrorCode.ERROR_CODE_SUCCESS;
		if (boutId == AMapCarTransferDataErrorCode.ERROR_CODE_UNSUPPORTED_SCENE.getId()) return AMapCarTransferDataErrorCode.ERROR_CODE_UNSUPPORTED_SCENE;
		if (boutId == AMapCarTransferDataErrorCode.ERROR_CODE_ROUTE_ERROR.getId()) return AMapCarTransferDataErrorCode.ERROR_CODE_ROUTE_ERROR;
		if (boutId == AMapCarTransferDataErrorCode.ERROR_CODE_DATA_UPLOAD.getId()) return AMapCarTransferDataErrorCode.ERROR_CODE_DATA_UPLOAD;
		if (boutId == AMapCarTransferDataErrorCode.ERROR_CODE_OTHER.getId()) return AMapCarTransferDataErrorCode.ERROR_CODE_OTHER;
		return AMapCarTransferDataErrorCode.ERROR_CODE_OTHER;
	}

    /**
     * Uses the same scheme as toErrorCode, with UNNKOW as the result for unknown ids.
     */
    public static AMapCarTransferDataType toDataType(int boutId) {
		if (boutId == AMapCarTransferDataType.SEARCH_ROUTE.getId()) return AMapCarTransferDataType.SEARCH_ROUTE;
		if (boutId == AMapCarTransferDataType.SEARCH_POI.getId()) return AMapCarTransferDataType.SEARCH_POI;
		if (boutId == AMapCarTransferDataType.START_NAVI.getId()) return AMapCarTransferDataType.START_NAVI;
		if (boutId == AMapCarTransferDataType.UNNKOW.getId()) return AMapCarTransferDataType.UNNKOW;
		return AMapCarTransferDataType.UNNKOW;
	}
}
