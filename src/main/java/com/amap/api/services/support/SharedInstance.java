/*
 * Class that holds one static reference to its own type, null until assigned.
 */
package com.amap.api.services.support;

public final class SharedInstance {
    public static SharedInstance instance;
}
