/*
 * Declares an empty annotation that exists only in source, with no target limit.
 */
package com.amap.bundle.utils.app;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value = RetentionPolicy.SOURCE)
public @interface LaunchRecord$LaunchOption {
}
