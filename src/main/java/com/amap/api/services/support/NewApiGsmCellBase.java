package com.amap.api.services.support;

/**
 * The CDMA-form cell record under its short name, as the new-API cell list extends it.
 */
public class NewApiGsmCellBase extends CdmaCellInfo {
}
