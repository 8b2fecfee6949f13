/*
 * Mutable name/value pair with an enabled flag and priority.
 */
package com.amap.api.services.support;

public final class ParamHolder {
    public String name = null;
    public String value = null;
    public boolean enabled = false;
    public int priority = 0;
}
