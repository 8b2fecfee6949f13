package com.amap.api.services.support;

/**
 * The GSM-form cell record under its short name, as the new-API CDMA cell extends it for its
 * mcc, mnc, cell id, lac, signal and age.
 */
public class NewApiCdmaCellBase extends WifiBlock {
}
