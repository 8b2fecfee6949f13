/*
 * Holds a volatile shared instance slot and an initialization flag.
 */
package com.amap.api.services.support;

public final class SingletonState {
    public static volatile SingletonState singleInstance;
    public boolean initialized;
}
