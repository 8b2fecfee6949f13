package com.amap.api.services.support;

/**
 * The LTE cell record as the new-API cell list extends it.
 */
public class LteCellRecord extends LteCellInfo {
}
