/*
 * Marks methods with one required string value; SOURCE retention drops it at compile time, so
 * reflection never sees it.
 */
package com.amap.bundle.utils.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(value = RetentionPolicy.SOURCE)
@Documented
public @interface Hide {
    String value();
}
