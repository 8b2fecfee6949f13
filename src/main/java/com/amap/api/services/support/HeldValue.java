package com.amap.api.services.support;

/**
 * A value that a value callback starts out holding.
 */
public class HeldValue {
}
