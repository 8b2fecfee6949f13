package com.amap.api.services.support;

/**
 * The NR cell record under its short name, as the new-API cell list extends it.
 */
public class NewApiNrCellBase extends NrCellInfo {
}
