/*
 * Returns an object providing the service for the given interface type.
 */
package com.autonavi.inter;

import proguard.annotation.KeepImplementations;
import proguard.annotation.KeepName;

@KeepName
@KeepImplementations
public interface IServiceLoader {
    <T> T getService(Class<T> clazz);
}
