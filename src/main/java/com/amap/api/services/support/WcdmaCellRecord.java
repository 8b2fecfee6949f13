package com.amap.api.services.support;

/**
 * The WCDMA cell record under its short name, as the new-API cell list extends it.
 */
public class WcdmaCellRecord extends WcdmaCellInfo {
}
