/*
 * Marker annotation with no members, kept only in source, not at runtime.
 */
package com.autonavi.bundle.uitemplate.page;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AbstractSlidablePage$PageSlideMode {
}
