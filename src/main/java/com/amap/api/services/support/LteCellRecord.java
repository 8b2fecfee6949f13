package com.amap.api.services.support;

/**
 * The LTE cell record under its short name, as the new-API cell list extends it.
 */
public class LteCellRecord extends LteCellInfo {
}
