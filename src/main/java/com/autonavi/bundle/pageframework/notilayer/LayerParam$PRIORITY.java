/*
 * Five noti layer priority levels, declared so that the ordinal rises from veryLow to veryHigh.
 */
package com.autonavi.bundle.pageframework.notilayer;

public enum LayerParam$PRIORITY {
    veryLow,
    low,
    normal,
    high,
    veryHigh
}
