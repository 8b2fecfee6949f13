/*
 * Returns an object implementing the given bundle interface type.
 */
package com.autonavi.inter;

import proguard.annotation.KeepImplementations;
import proguard.annotation.KeepName;

@KeepName
@KeepImplementations
public interface IBundleInterfaceLoader {

    <T> T getBundle(Class<T> clazz);
}
